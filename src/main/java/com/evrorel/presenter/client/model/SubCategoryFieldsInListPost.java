/*
 * Carries one field id with the values given for it, held in two list forms. fieldValuesList is
 * bound by Gson to a fixed snake_case key and is covered by equals, hashCode and toString.
 * fieldValuesObjList has no @SerializedName and is left out of all three methods.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "")
public class SubCategoryFieldsInListPost  {
  
  @SerializedName("field_id")
  private Integer fieldId = null;
  @SerializedName("field_values_list")
  private List<FieldValue> fieldValuesList = null;
  private List<FieldValueObj> fieldValuesObjList=null;
  public List<FieldValueObj> getFieldValuesObjList() {
        return fieldValuesObjList;
  }
    public void setFieldValuesObjList(List<FieldValueObj> fieldValuesObjList) {
        this.fieldValuesObjList = fieldValuesObjList;
    }

  @ApiModelProperty(value = "")
  public Integer getFieldId() {
    return fieldId;
  }
  public void setFieldId(Integer fieldId) {
    this.fieldId = fieldId;
  }

  @ApiModelProperty(value = "")
  public List<FieldValue> getFieldValuesList() {
    return fieldValuesList;
  }
  public void setFieldValuesList(List<FieldValue> fieldValuesList) {
    this.fieldValuesList = fieldValuesList;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubCategoryFieldsInListPost subCategoryFieldsInListPost = (SubCategoryFieldsInListPost) o;
    // Null-safe per member: two nulls match, and null never matches a value. The lists compare by
    // List.equals, so element order matters.
    return (this.fieldId == null ? subCategoryFieldsInListPost.fieldId == null : this.fieldId.equals(subCategoryFieldsInListPost.fieldId)) &&
        (this.fieldValuesList == null ? subCategoryFieldsInListPost.fieldValuesList == null : this.fieldValuesList.equals(subCategoryFieldsInListPost.fieldValuesList));
  }

  /**
   * Seeds 17, then folds in fieldId and fieldValuesList, multiplying by 31 each time and counting
   * null as 0. With fieldId = 1 and a null list, 31*17+1 = 528, then 528*31 = 16368.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.fieldId == null ? 0: this.fieldId.hashCode());
    result = 31 * result + (this.fieldValuesList == null ? 0: this.fieldValuesList.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubCategoryFieldsInListPost {\n");
    
    sb.append("  fieldId: ").append(fieldId).append("\n");
    sb.append("  fieldValuesList: ").append(fieldValuesList).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

}

/*
 * Holds a short summary of a subcategory field (id, name, icon URL and order value), each bound to
 * a snake_case JSON key by Gson. Getters and setters assign without checks. equals, hashCode and
 * toString are all value-based over the same four members.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class SubCategoryFieldsResponse  {
  
  @SerializedName("field_id")
  private Integer fieldId = null;
  @SerializedName("field_name")
  private String fieldName = null;
  @SerializedName("icon_url")
  private String iconUrl = null;
  /**
   * A boxed Integer that stays null when the key is absent; nothing here sorts by it or checks its
   * range.
   */
  @SerializedName("field_order")
  private Integer fieldOrder = null;

  @ApiModelProperty(value = "")
  public Integer getFieldId() {
    return fieldId;
  }
  public void setFieldId(Integer fieldId) {
    this.fieldId = fieldId;
  }

  @ApiModelProperty(value = "")
  public String getFieldName() {
    return fieldName;
  }
  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  @ApiModelProperty(value = "")
  public String getIconUrl() {
    return iconUrl;
  }
  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  @ApiModelProperty(value = "")
  public Integer getFieldOrder() {
    return fieldOrder;
  }
  public void setFieldOrder(Integer fieldOrder) {
    this.fieldOrder = fieldOrder;
  }


  /**
   * Only the exact same class can match. Each of the four members must be both null or equal by
   * equals, so null never matches a value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubCategoryFieldsResponse subCategoryFieldsResponse = (SubCategoryFieldsResponse) o;
    return (this.fieldId == null ? subCategoryFieldsResponse.fieldId == null : this.fieldId.equals(subCategoryFieldsResponse.fieldId)) &&
        (this.fieldName == null ? subCategoryFieldsResponse.fieldName == null : this.fieldName.equals(subCategoryFieldsResponse.fieldName)) &&
        (this.iconUrl == null ? subCategoryFieldsResponse.iconUrl == null : this.iconUrl.equals(subCategoryFieldsResponse.iconUrl)) &&
        (this.fieldOrder == null ? subCategoryFieldsResponse.fieldOrder == null : this.fieldOrder.equals(subCategoryFieldsResponse.fieldOrder));
  }

  /**
   * With fieldId = 1 and the rest null: 31*17+1 = 528, then 16368, 507408 and 15729648 as each of
   * the three null members multiplies by 31.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.fieldId == null ? 0: this.fieldId.hashCode());
    result = 31 * result + (this.fieldName == null ? 0: this.fieldName.hashCode());
    result = 31 * result + (this.iconUrl == null ? 0: this.iconUrl.hashCode());
    result = 31 * result + (this.fieldOrder == null ? 0: this.fieldOrder.hashCode());
    return result;
  }

  /**
   * A null member prints as the text null, one "name: value" line per member.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubCategoryFieldsResponse {\n");
    
    sb.append("  fieldId: ").append(fieldId).append("\n");
    sb.append("  fieldName: ").append(fieldName).append("\n");
    sb.append("  iconUrl: ").append(iconUrl).append("\n");
    sb.append("  fieldOrder: ").append(fieldOrder).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

}

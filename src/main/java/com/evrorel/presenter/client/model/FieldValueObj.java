/*
 * Carries one id and name pair that Gson binds from lov_detail_id and lov_detail_name, each left
 * null when its key is absent. equals, hashCode and toString cover exactly these two fields in the
 * same order, so they stay consistent with each other.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class FieldValueObj {
  
  @SerializedName("lov_detail_id")
  private Integer lovDetailId = null;

  @SerializedName("lov_detail_name")
  private String lovDetailName = null;

  @ApiModelProperty(value = "")
  public Integer getLovDetailId() {
    return lovDetailId;
  }
  public void setLovDetailId(Integer lovDetailId) {
    this.lovDetailId = lovDetailId;
  }

  @ApiModelProperty(value = "")
  public String getLovDetailName() {
    return lovDetailName;
  }
  public void setLovDetailName(String lovDetailName) {
    this.lovDetailName = lovDetailName;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FieldValueObj fieldValueObj = (FieldValueObj) o;
    // Two instances match only if both the id and the name match. The same id with a different
    // name counts as unequal, and two null ids are treated as equal.
    return Objects.equals(lovDetailId, fieldValueObj.lovDetailId) &&
        Objects.equals(lovDetailName, fieldValueObj.lovDetailName);
  }

  /**
   * With both fields null the value goes from 17 to 31 * 17 + 0 = 527, then 31 * 527 + 0 = 16337.
   * Swapping the two lines would change the numbers but not which objects are equal.
   */
  @Override
  public int hashCode() {
    // seed 17, multiplier 31
    int result = 17;
    result = 31 * result + Objects.hashCode(lovDetailId);
    result = 31 * result + Objects.hashCode(lovDetailName);
    return result;
  }


  /**
   * Null fields print as the text null. The output ends with a newline after the closing brace.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FieldValueObj {\n");
    
    sb.append("  lovDetailId: ").append(lovDetailId).append("\n");
    sb.append("  lovDetailName: ").append(lovDetailName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

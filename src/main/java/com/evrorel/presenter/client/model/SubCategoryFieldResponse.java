/*
 * Models one field of a subcategory as exchanged in JSON. Gson's @SerializedName binds each
 * private member to a fixed wire key, while the Swagger annotations only add documentation
 * metadata. Getters and setters read and assign members directly, with no validation and no
 * default beyond null, so any member may be absent. equals, hashCode and toString each walk the
 * same sixteen members in declaration order, so a member added later must go into all three for
 * equal objects to keep hashing alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "")
public class SubCategoryFieldResponse {
  
  /**
   * Every member is a boxed type that starts as null, so a key missing from the JSON stays
   * distinguishable from zero or false.
   */
  @SerializedName("field_id")
  private Integer fieldId = null;

  @SerializedName("subcategory_id")
  private Integer subcategoryId = null;

  /**
   * Holds another field's id as a plain number, not a reference; no lookup of that parent happens
   * in this class.
   */
  @SerializedName("parent_field_id")
  private Integer parentFieldId = null;

  @SerializedName("field_name")
  private String fieldName = null;

  @SerializedName("field_type_code")
  private String fieldTypeCode = null;

  @SerializedName("filter_field_type_code")
  private String filterFieldTypeCode = null;

  @SerializedName("icon_url")
  private String iconUrl = null;

  /**
   * lovId and secondaryLovId are kept beside the lists in lOVDetails and secondaryLOVDetails, and
   * nothing here checks that an id agrees with its list.
   */
  @SerializedName("lov_id")
  private Integer lovId = null;

  @SerializedName("secondary_lov_id")
  private Integer secondaryLovId = null;

  @SerializedName("field_order")
  private Integer fieldOrder = null;

  /**
   * Stored as a String rather than a Boolean, so whatever text the JSON carries is kept unchanged,
   * and callers compare that text themselves.
   */
  @SerializedName("is_mandatory")
  private String isMandatory = null;

  @SerializedName("field_max_length")
  private Integer fieldMaxLength = null;

  /**
   * Unlike the other snake_case keys, this key is camelCase, so the JSON must spell it exactly as
   * written for Gson to fill the member.
   */
  @SerializedName("isFieldSelected")
  private Boolean isFieldSelected = null;

  @SerializedName("units")
  private String units = null;

  /**
   * The wire key spells the acronym as separate letters, so a JSON key written as "lov_details"
   * would not bind to this member.
   */
  @SerializedName("l_o_v_details")
  private List<LOVDetailsResponse> lOVDetails = null;

  @SerializedName("secondary_l_o_v_details")
  private List<LOVDetailsResponse> secondaryLOVDetails = null;

  @ApiModelProperty(value = "")
  public Integer getFieldId() {
    return fieldId;
  }
  public void setFieldId(Integer fieldId) {
    this.fieldId = fieldId;
  }

  @ApiModelProperty(value = "")
  public Integer getSubcategoryId() {
    return subcategoryId;
  }
  public void setSubcategoryId(Integer subcategoryId) {
    this.subcategoryId = subcategoryId;
  }

  @ApiModelProperty(value = "")
  public Integer getParentFieldId() {
    return parentFieldId;
  }
  public void setParentFieldId(Integer parentFieldId) {
    this.parentFieldId = parentFieldId;
  }

  @ApiModelProperty(value = "")
  public String getFieldName() {
    return fieldName;
  }
  public void setFieldName(String fieldName) {
    this.fieldName = fieldName;
  }

  @ApiModelProperty(value = "")
  public String getFieldTypeCode() {
    return fieldTypeCode;
  }
  public void setFieldTypeCode(String fieldTypeCode) {
    this.fieldTypeCode = fieldTypeCode;
  }

  @ApiModelProperty(value = "")
  public String getFilterFieldTypeCode() {
    return filterFieldTypeCode;
  }
  public void setFilterFieldTypeCode(String filterFieldTypeCode) {
    this.filterFieldTypeCode = filterFieldTypeCode;
  }

  @ApiModelProperty(value = "")
  public String getIconUrl() {
    return iconUrl;
  }
  public void setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
  }

  @ApiModelProperty(value = "")
  public Integer getLovId() {
    return lovId;
  }
  public void setLovId(Integer lovId) {
    this.lovId = lovId;
  }

  @ApiModelProperty(value = "")
  public Integer getSecondaryLovId() {
    return secondaryLovId;
  }
  public void setSecondaryLovId(Integer secondaryLovId) {
    this.secondaryLovId = secondaryLovId;
  }

  @ApiModelProperty(value = "")
  public Integer getFieldOrder() {
    return fieldOrder;
  }
  public void setFieldOrder(Integer fieldOrder) {
    this.fieldOrder = fieldOrder;
  }

  @ApiModelProperty(value = "")
  public String getIsMandatory() {
    return isMandatory;
  }
  public void setIsMandatory(String isMandatory) {
    this.isMandatory = isMandatory;
  }

  @ApiModelProperty(value = "")
  public Integer getFieldMaxLength() {
    return fieldMaxLength;
  }
  public void setFieldMaxLength(Integer fieldMaxLength) {
    this.fieldMaxLength = fieldMaxLength;
  }

  @ApiModelProperty(value = "")
  public Boolean getIsFieldSelected() {
    return isFieldSelected;
  }
  public void setIsFieldSelected(Boolean isFieldSelected) {
    this.isFieldSelected = isFieldSelected;
  }

  @ApiModelProperty(value = "")
  public String getUnits() {
    return units;
  }
  public void setUnits(String units) {
    this.units = units;
  }

  /**
   * Returns the stored list itself, so a caller that modifies the returned list modifies this
   * object.
   */
  @ApiModelProperty(value = "")
  public List<LOVDetailsResponse> getLOVDetails() {
    return lOVDetails;
  }
  /**
   * Stores the caller's list itself rather than a copy, so later changes to that list also change
   * what equals and hashCode report for this object.
   */
  public void setLOVDetails(List<LOVDetailsResponse> lOVDetails) {
    this.lOVDetails = lOVDetails;
  }

  @ApiModelProperty(value = "")
  public List<LOVDetailsResponse> getSecondaryLOVDetails() {
    return secondaryLOVDetails;
  }
  public void setSecondaryLOVDetails(List<LOVDetailsResponse> secondaryLOVDetails) {
    this.secondaryLOVDetails = secondaryLOVDetails;
  }


  /**
   * Only an instance of exactly this class can match, because the getClass test rejects
   * subclasses. A member pair matches when both are null or when equals on the first returns true,
   * so null never matches a value, and the && chain stops at the first member that differs.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubCategoryFieldResponse subCategoryFieldResponse = (SubCategoryFieldResponse) o;
    // The two list members compare by List.equals, which is order-sensitive and compares elements
    // with their own equals.
    return (this.fieldId == null ? subCategoryFieldResponse.fieldId == null : this.fieldId.equals(subCategoryFieldResponse.fieldId)) &&
        (this.subcategoryId == null ? subCategoryFieldResponse.subcategoryId == null : this.subcategoryId.equals(subCategoryFieldResponse.subcategoryId)) &&
        (this.parentFieldId == null ? subCategoryFieldResponse.parentFieldId == null : this.parentFieldId.equals(subCategoryFieldResponse.parentFieldId)) &&
        (this.fieldName == null ? subCategoryFieldResponse.fieldName == null : this.fieldName.equals(subCategoryFieldResponse.fieldName)) &&
        (this.fieldTypeCode == null ? subCategoryFieldResponse.fieldTypeCode == null : this.fieldTypeCode.equals(subCategoryFieldResponse.fieldTypeCode)) &&
        (this.filterFieldTypeCode == null ? subCategoryFieldResponse.filterFieldTypeCode == null : this.filterFieldTypeCode.equals(subCategoryFieldResponse.filterFieldTypeCode)) &&
        (this.iconUrl == null ? subCategoryFieldResponse.iconUrl == null : this.iconUrl.equals(subCategoryFieldResponse.iconUrl)) &&
        (this.lovId == null ? subCategoryFieldResponse.lovId == null : this.lovId.equals(subCategoryFieldResponse.lovId)) &&
        (this.secondaryLovId == null ? subCategoryFieldResponse.secondaryLovId == null : this.secondaryLovId.equals(subCategoryFieldResponse.secondaryLovId)) &&
        (this.fieldOrder == null ? subCategoryFieldResponse.fieldOrder == null : this.fieldOrder.equals(subCategoryFieldResponse.fieldOrder)) &&
        (this.isMandatory == null ? subCategoryFieldResponse.isMandatory == null : this.isMandatory.equals(subCategoryFieldResponse.isMandatory)) &&
        (this.fieldMaxLength == null ? subCategoryFieldResponse.fieldMaxLength == null : this.fieldMaxLength.equals(subCategoryFieldResponse.fieldMaxLength)) &&
        (this.isFieldSelected == null ? subCategoryFieldResponse.isFieldSelected == null : this.isFieldSelected.equals(subCategoryFieldResponse.isFieldSelected)) &&
        (this.units == null ? subCategoryFieldResponse.units == null : this.units.equals(subCategoryFieldResponse.units)) &&
        (this.lOVDetails == null ? subCategoryFieldResponse.lOVDetails == null : this.lOVDetails.equals(subCategoryFieldResponse.lOVDetails)) &&
        (this.secondaryLOVDetails == null ? subCategoryFieldResponse.secondaryLOVDetails == null : this.secondaryLOVDetails.equals(subCategoryFieldResponse.secondaryLOVDetails));
  }

  /**
   * Starts at 17 and, for each member in order, multiplies by 31 and adds that member's hash, with
   * null counting as 0; int overflow simply wraps. With only fieldId = 1 set, the first step gives
   * 31*17+1 = 528, and each of the fifteen null members then multiplies by 31. Because it hashes
   * the same members that equals compares, equal objects get equal values.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.fieldId == null ? 0: this.fieldId.hashCode());
    result = 31 * result + (this.subcategoryId == null ? 0: this.subcategoryId.hashCode());
    result = 31 * result + (this.parentFieldId == null ? 0: this.parentFieldId.hashCode());
    result = 31 * result + (this.fieldName == null ? 0: this.fieldName.hashCode());
    result = 31 * result + (this.fieldTypeCode == null ? 0: this.fieldTypeCode.hashCode());
    result = 31 * result + (this.filterFieldTypeCode == null ? 0: this.filterFieldTypeCode.hashCode());
    result = 31 * result + (this.iconUrl == null ? 0: this.iconUrl.hashCode());
    result = 31 * result + (this.lovId == null ? 0: this.lovId.hashCode());
    result = 31 * result + (this.secondaryLovId == null ? 0: this.secondaryLovId.hashCode());
    result = 31 * result + (this.fieldOrder == null ? 0: this.fieldOrder.hashCode());
    result = 31 * result + (this.isMandatory == null ? 0: this.isMandatory.hashCode());
    result = 31 * result + (this.fieldMaxLength == null ? 0: this.fieldMaxLength.hashCode());
    result = 31 * result + (this.isFieldSelected == null ? 0: this.isFieldSelected.hashCode());
    result = 31 * result + (this.units == null ? 0: this.units.hashCode());
    result = 31 * result + (this.lOVDetails == null ? 0: this.lOVDetails.hashCode());
    result = 31 * result + (this.secondaryLOVDetails == null ? 0: this.secondaryLOVDetails.hashCode());
    return result;
  }

  /**
   * Builds a multi-line dump with one "name: value" line per member. StringBuilder.append prints a
   * null member as the text null and prints a list through its own toString.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SubCategoryFieldResponse {\n");
    
    sb.append("  fieldId: ").append(fieldId).append("\n");
    sb.append("  subcategoryId: ").append(subcategoryId).append("\n");
    sb.append("  parentFieldId: ").append(parentFieldId).append("\n");
    sb.append("  fieldName: ").append(fieldName).append("\n");
    sb.append("  fieldTypeCode: ").append(fieldTypeCode).append("\n");
    sb.append("  filterFieldTypeCode: ").append(filterFieldTypeCode).append("\n");
    sb.append("  iconUrl: ").append(iconUrl).append("\n");
    sb.append("  lovId: ").append(lovId).append("\n");
    sb.append("  secondaryLovId: ").append(secondaryLovId).append("\n");
    sb.append("  fieldOrder: ").append(fieldOrder).append("\n");
    sb.append("  isMandatory: ").append(isMandatory).append("\n");
    sb.append("  fieldMaxLength: ").append(fieldMaxLength).append("\n");
    sb.append("  isFieldSelected: ").append(isFieldSelected).append("\n");
    sb.append("  units: ").append(units).append("\n");
    sb.append("  lOVDetails: ").append(lOVDetails).append("\n");
    sb.append("  secondaryLOVDetails: ").append(secondaryLOVDetails).append("\n");
    sb.append("}\n");
    return sb.toString();
  }

}

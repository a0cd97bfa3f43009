/*
 * Describes a sub-category as Gson reads it: an id, a name, an image URL, a no_price string, and
 * two configurable fields, each given as a numeric field id plus a list of detail entries. Both
 * detail lists use SubCategoryResponseField1LovDetails as their element type, so entries under
 * field2_lov_details are read in the same id and detail_name shape as field1's. equals, hashCode
 * and toString cover all eight fields and pass the work on to the lists and their elements.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class SubCategoryResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    /**
     * Kept as the string the JSON sends; this class does not interpret it.
     */
    @SerializedName("no_price")
    private String noPrice = null;

    /**
     * Each field id is tied to its matching lov_details list only by naming, and nothing checks
     * that one is set when the other is.
     */
    @SerializedName("field1_field_id")
    private Integer field1FieldId = null;

    @SerializedName("field1_lov_details")
    private List<SubCategoryResponseField1LovDetails> field1LovDetails = null;

    @SerializedName("field2_field_id")
    private Integer field2FieldId = null;

    /**
     * Shares its element type with field1LovDetails, so changing that class's shape changes how
     * both lists are read.
     */
    @SerializedName("field2_lov_details")
    private List<SubCategoryResponseField1LovDetails> field2LovDetails = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getNoPrice() {
        return noPrice;
    }

    public void setNoPrice(String noPrice) {
        this.noPrice = noPrice;
    }

    @ApiModelProperty(value = "")
    public Integer getField1FieldId() {
        return field1FieldId;
    }

    public void setField1FieldId(Integer field1FieldId) {
        this.field1FieldId = field1FieldId;
    }

    @ApiModelProperty(value = "")
    public List<SubCategoryResponseField1LovDetails> getField1LovDetails() {
        return field1LovDetails;
    }

    /**
     * Keeps the passed list reference rather than a copy, so edits made to that list after the
     * call change this object's equality and hash.
     */
    public void setField1LovDetails(List<SubCategoryResponseField1LovDetails> field1LovDetails) {
        this.field1LovDetails = field1LovDetails;
    }

    @ApiModelProperty(value = "")
    public Integer getField2FieldId() {
        return field2FieldId;
    }

    public void setField2FieldId(Integer field2FieldId) {
        this.field2FieldId = field2FieldId;
    }

    @ApiModelProperty(value = "")
    public List<SubCategoryResponseField1LovDetails> getField2LovDetails() {
        return field2LovDetails;
    }

    public void setField2LovDetails(List<SubCategoryResponseField1LovDetails> field2LovDetails) {
        this.field2LovDetails = field2LovDetails;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SubCategoryResponse subCategoryResponse = (SubCategoryResponse) o;
        // List fields compare element by element in order using
        // SubCategoryResponseField1LovDetails.equals, and a null list differs from an empty one.
        return Objects.equals(id, subCategoryResponse.id) &&
                Objects.equals(name, subCategoryResponse.name) &&
                Objects.equals(imageUrl, subCategoryResponse.imageUrl) &&
                Objects.equals(noPrice, subCategoryResponse.noPrice) &&
                Objects.equals(field1FieldId, subCategoryResponse.field1FieldId) &&
                Objects.equals(field1LovDetails, subCategoryResponse.field1LovDetails) &&
                Objects.equals(field2FieldId, subCategoryResponse.field2FieldId) &&
                Objects.equals(field2LovDetails, subCategoryResponse.field2LovDetails);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(noPrice);
        result = 31 * result + Objects.hashCode(field1FieldId);
        // A list's hash combines each element's hash in order, so reordering the detail entries
        // changes this value just as it changes equality.
        result = 31 * result + Objects.hashCode(field1LovDetails);
        result = 31 * result + Objects.hashCode(field2FieldId);
        result = 31 * result + Objects.hashCode(field2LovDetails);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SubCategoryResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  noPrice: ").append(noPrice).append("\n");
        sb.append("  field1FieldId: ").append(field1FieldId).append("\n");
        sb.append("  field1LovDetails: ").append(field1LovDetails).append("\n");
        sb.append("  field2FieldId: ").append(field2FieldId).append("\n");
        // List fields print through the list's own toString, so each entry's multi-line block
        // appears inside the list's brackets.
        sb.append("  field2LovDetails: ").append(field2LovDetails).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

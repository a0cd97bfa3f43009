/*
 * Pairs a nested SubCategoryFieldsResponse object with the String value stored for it, read from
 * subcategory_field and field_value. Unlike PostField, which refers to a subcategory field by id,
 * this type embeds the whole field object.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class PostFieldsResponse {
    @SerializedName("subcategory_field")
    private SubCategoryFieldsResponse subcategoryField = null;

    @SerializedName("field_value")
    private String fieldValue = null;

    @ApiModelProperty(value = "")
    public SubCategoryFieldsResponse getSubcategoryField() {
        return subcategoryField;
    }

    public void setSubcategoryField(SubCategoryFieldsResponse subcategoryField) {
        this.subcategoryField = subcategoryField;
    }

    @ApiModelProperty(value = "")
    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    /**
     * Whether two instances match rests on SubCategoryFieldsResponse's own equals for the nested
     * object, and on plain string equality for fieldValue.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostFieldsResponse postFieldsResponse = (PostFieldsResponse) o;
        return Objects.equals(subcategoryField, postFieldsResponse.subcategoryField) &&
                Objects.equals(fieldValue, postFieldsResponse.fieldValue);
    }

    /**
     * The nested object's hashCode is folded in first and fieldValue second, matching the order
     * equals uses.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(subcategoryField);
        result = 31 * result + Objects.hashCode(fieldValue);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostFieldsResponse {\n");
        sb.append("  subcategoryField: ").append(subcategoryField).append("\n");
        sb.append("  fieldValue: ").append(fieldValue).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

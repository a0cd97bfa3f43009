/*
 * Pairs a subcategory field id with a value for that field, plus an optional lov_field_id, forming
 * one entry that Gson reads or writes under the keys shown. With no constructor arguments, every
 * value starts null and is filled through setters. When Gson writes an instance with its default
 * settings, fields still null are left out of the JSON.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class PostField {
    @SerializedName("subcategory_field_id")
    private Integer subcategoryFieldId = null;

    /**
     * Always a String, whatever kind of field the id refers to; no parsing or type check happens
     * here.
     */
    @SerializedName("field_value")
    private String fieldValue = null;

    @SerializedName("lov_field_id")
    private Integer lovFieldId = null;

    @ApiModelProperty(value = "")
    public Integer getSubcategoryFieldId() {
        return subcategoryFieldId;
    }

    public void setSubcategoryFieldId(Integer subcategoryFieldId) {
        this.subcategoryFieldId = subcategoryFieldId;
    }

    @ApiModelProperty(value = "")
    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @ApiModelProperty(value = "")
    public Integer getLovFieldId() {
        return lovFieldId;
    }

    public void setLovFieldId(Integer lovFieldId) {
        this.lovFieldId = lovFieldId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostField postField = (PostField) o;
        return Objects.equals(subcategoryFieldId, postField.subcategoryFieldId) &&
                Objects.equals(fieldValue, postField.fieldValue) &&
                Objects.equals(lovFieldId, postField.lovFieldId);
    }

    /**
     * With subcategoryFieldId 4 and the other two fields null: 31*17+4 = 531, then 31*531 = 16461,
     * then 31*16461 = 510291.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(subcategoryFieldId);
        result = 31 * result + Objects.hashCode(fieldValue);
        result = 31 * result + Objects.hashCode(lovFieldId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostField {\n");
        sb.append("  subcategoryFieldId: ").append(subcategoryFieldId).append("\n");
        sb.append("  fieldValue: ").append(fieldValue).append("\n");
        sb.append("  lovFieldId: ").append(lovFieldId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

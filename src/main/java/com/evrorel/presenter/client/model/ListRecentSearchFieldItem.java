/*
 * Pairs a subcategory field id with the list of values recorded for it, as Gson maps the
 * subcategory_field_id and field_values_list keys. The getter and setter pass the list reference
 * through unchanged. equals, hashCode and toString cover both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class ListRecentSearchFieldItem {
    @SerializedName("subcategory_field_id")
    private Integer subcategoryFieldId = null;

    /**
     * A null list and an empty list are different states. equals treats them as unequal, and
     * hashCode adds 0 for null but 1 for an empty list.
     */
    @SerializedName("field_values_list")
    private List<FieldValueObj> fieldValuesList = null;

    @ApiModelProperty(value = "")
    public Integer getSubcategoryFieldId() {
        return subcategoryFieldId;
    }

    public void setSubcategoryFieldId(Integer subcategoryFieldId) {
        this.subcategoryFieldId = subcategoryFieldId;
    }

    @ApiModelProperty(value = "")
    public List<FieldValueObj> getFieldValuesList() {
        return fieldValuesList;
    }

    public void setFieldValuesList(List<FieldValueObj> fieldValuesList) {
        this.fieldValuesList = fieldValuesList;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListRecentSearchFieldItem listRecentSearchFieldItem = (ListRecentSearchFieldItem) o;
        // List comparison is order-sensitive and uses FieldValueObj's equals for each element, so
        // the same values in another order do not match.
        return Objects.equals(subcategoryFieldId, listRecentSearchFieldItem.subcategoryFieldId) &&
                Objects.equals(fieldValuesList, listRecentSearchFieldItem.fieldValuesList);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(subcategoryFieldId);
        result = 31 * result + Objects.hashCode(fieldValuesList);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListRecentSearchFieldItem {\n");
        sb.append("  subcategoryFieldId: ").append(subcategoryFieldId).append("\n");
        sb.append("  fieldValuesList: ").append(fieldValuesList).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

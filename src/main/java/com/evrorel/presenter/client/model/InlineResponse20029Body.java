/*
 * Holds the nested body of a paged response: a list of ListNotificationResponse under the JSON key
 * items and a PaginationResponse under pagination. Gson fills both from those keys, and a key
 * absent from the JSON leaves its field null. equals, hashCode and toString use items first, then
 * pagination.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20029Body {

    @SerializedName("items")
    private List<ListNotificationResponse> items = null;

    @SerializedName("pagination")
    private PaginationResponse pagination = null;

    @ApiModelProperty(value = "")
    public List<ListNotificationResponse> getItems() {
        return items;
    }

    public void setItems(List<ListNotificationResponse> items) {
        this.items = items;
    }

    @ApiModelProperty(value = "")
    public PaginationResponse getPagination() {
        return pagination;
    }

    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20029Body inlineResponse20029Body = (InlineResponse20029Body) o;
        return Objects.equals(items, inlineResponse20029Body.items) &&
                Objects.equals(pagination, inlineResponse20029Body.pagination);
    }

    @Override
    public int hashCode() {
        // With both fields null the result goes 17, 527, 16337.
        int result = 17;
        result = 31 * result + Objects.hashCode(items);
        result = 31 * result + Objects.hashCode(pagination);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20029Body {\n");
        sb.append("  items: ").append(items).append("\n");
        sb.append("  pagination: ").append(pagination).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

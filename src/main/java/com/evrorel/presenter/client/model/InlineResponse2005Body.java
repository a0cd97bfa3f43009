/*
 * Holds a list of shop entries under "shops" and a separate object under "pagination", both bound
 * by Gson from JSON keys of those names. The two fields are independent: either can be null, or
 * set on its own. Equality, hashing and printing combine both fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse2005Body {

    @SerializedName("shops")
    private List<ShopResponse> shops = null;

    @SerializedName("pagination")
    private PaginationResponse pagination = null;

    @ApiModelProperty(value = "")
    public List<ShopResponse> getShops() {
        return shops;
    }

    public void setShops(List<ShopResponse> shops) {
        this.shops = shops;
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
        InlineResponse2005Body inlineResponse2005Body = (InlineResponse2005Body) o;
        return Objects.equals(shops, inlineResponse2005Body.shops) &&
                Objects.equals(pagination, inlineResponse2005Body.pagination);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(shops);
        result = 31 * result + Objects.hashCode(pagination);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse2005Body {\n");
        sb.append("  shops: ").append(shops).append("\n");
        sb.append("  pagination: ").append(pagination).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

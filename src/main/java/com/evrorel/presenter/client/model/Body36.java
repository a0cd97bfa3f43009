/*
 * Carries a post_id, a price and a currency_code with the nested headers object, and Gson fills
 * each field from its snake_case key. price is a BigDecimal, so Gson keeps the decimal digits as
 * written in the JSON instead of passing them through a double.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "")
public class Body36 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("post_id")
    private Integer postId = null;

    /**
     * BigDecimal equality counts scale, so 10.5 and 10.50 make unequal objects here.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    /**
     * The currency code is free text beside the price; nothing ties it to a known list or to the
     * price's scale.
     */
    @SerializedName("currency_code")
    private String currencyCode = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    @ApiModelProperty(value = "")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @ApiModelProperty(value = "")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body36 body36 = (Body36) o;
        return Objects.equals(headers, body36.headers) &&
                Objects.equals(postId, body36.postId) &&
                Objects.equals(price, body36.price) &&
                Objects.equals(currencyCode, body36.currencyCode);
    }

    /**
     * Uses BigDecimal.hashCode, which also depends on scale, so the hash stays consistent with the
     * scale-sensitive equals. For example, 10.5 and 10.50 hash differently.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(postId);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(currencyCode);
        return result;
    }

    /**
     * price is printed through BigDecimal.toString, which can switch to exponent notation for some
     * scales; a value parsed from 1E+3 prints as 1E+3, not 1000.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body36 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  postId: ").append(postId).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

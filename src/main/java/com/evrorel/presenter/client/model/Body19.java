/*
 * Holds a request body of a CustomHeaders object, a BigDecimal rate, a String review and a
 * nullable Integer, which Gson maps to JSON through the @SerializedName keys. Fields stay null
 * until set or read from JSON, and the setters accept any value. equals, hashCode and toString all
 * use the same four fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "")
public class Body19 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * BigDecimal keeps the exact decimal from the JSON; because BigDecimal.equals and hashCode
     * include scale, a rate of 4.0 and one of 4.00 make two otherwise identical Body19 objects
     * unequal.
     */
    @SerializedName("rate")
    private BigDecimal rate = null;

    @SerializedName("review")
    private String review = null;

    /**
     * Nullable Integer, so an absent to_shop key stays null rather than becoming 0.
     */
    @SerializedName("to_shop")
    private Integer toShop = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public BigDecimal getRate() {
        return rate;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    @ApiModelProperty(value = "")
    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    @ApiModelProperty(value = "")
    public Integer getToShop() {
        return toShop;
    }

    public void setToShop(Integer toShop) {
        this.toShop = toShop;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a Body19.
        if (o == null || getClass() != o.getClass()) return false;
        Body19 body19 = (Body19) o;
        return Objects.equals(headers, body19.headers) &&
                Objects.equals(rate, body19.rate) &&
                Objects.equals(review, body19.review) &&
                Objects.equals(toShop, body19.toShop);
    }

    @Override
    public int hashCode() {
        // With all four fields null the result is 17 * 31^4 = 15699857, since
        // Objects.hashCode(null) is 0.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(rate);
        result = 31 * result + Objects.hashCode(review);
        result = 31 * result + Objects.hashCode(toShop);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body19 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  rate: ").append(rate).append("\n");
        sb.append("  review: ").append(review).append("\n");
        sb.append("  toShop: ").append(toShop).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Describes one purchasable post package, as decoded by Gson: its id, a length in days, a
 * BigDecimal price with its currency code, and the google_iap_identifier string. All five values
 * are boxed or object types, so any can be null. equals, hashCode and toString use them in the
 * same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "")
public class PostPackageResponse {
    @SerializedName("id")
    private Integer id = null;

    /**
     * No check is made on the day count; zero, negative or null values are stored as given.
     */
    @SerializedName("number_of_days")
    private Integer numberOfDays = null;

    /**
     * BigDecimal keeps the decimal digits exactly as they appear in the JSON, with no binary
     * rounding. A price of 19.90 keeps its scale of 2.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    /**
     * price carries no currency of its own, so the amount is only meaningful together with this
     * code.
     */
    @SerializedName("currency_code")
    private String currencyCode = null;

    @SerializedName("google_iap_identifier")
    private String googleIapIdentifier = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public Integer getNumberOfDays() {
        return numberOfDays;
    }

    public void setNumberOfDays(Integer numberOfDays) {
        this.numberOfDays = numberOfDays;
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

    @ApiModelProperty(value = "")
    public String getGoogleIapIdentifier() {
        return googleIapIdentifier;
    }

    public void setGoogleIapIdentifier(String googleIapIdentifier) {
        this.googleIapIdentifier = googleIapIdentifier;
    }

    /**
     * BigDecimal.equals also compares scale, so prices 5.0 and 5.00 make two otherwise identical
     * packages unequal. hashCode differs in step, so the pair stays consistent.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostPackageResponse postPackageResponse = (PostPackageResponse) o;
        return Objects.equals(id, postPackageResponse.id) &&
                Objects.equals(numberOfDays, postPackageResponse.numberOfDays) &&
                Objects.equals(price, postPackageResponse.price) &&
                Objects.equals(currencyCode, postPackageResponse.currencyCode) &&
                Objects.equals(googleIapIdentifier, postPackageResponse.googleIapIdentifier);
    }

    /**
     * With only id 1 set: 31*17+1 = 528, then four more multiplications by 31, with a null field
     * adding 0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(numberOfDays);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(googleIapIdentifier);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostPackageResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  numberOfDays: ").append(numberOfDays).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  googleIapIdentifier: ").append(googleIapIdentifier).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

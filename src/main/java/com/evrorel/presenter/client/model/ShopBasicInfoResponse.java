/*
 * Maps nine JSON keys about a shop, from id through is_mobile_verified, onto fields through Gson's
 * SerializedName bindings, with one getter and one setter per field. Only id is numeric. Every
 * other value, including the registration date, the response time and the two verification flags,
 * is kept as the raw string the JSON supplies, and nothing here parses or checks it. equals,
 * hashCode and toString each walk all nine fields in the same order, which keeps equal objects at
 * equal hashes. UserBasicInfoResponse embeds this type as its shop field, so these methods also
 * feed into that class's comparison and printing.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ShopBasicInfoResponse {
    /**
     * The Integer type, rather than int, lets a missing id stay null instead of defaulting to 0.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("shop_name")
    private String shopName = null;

    @SerializedName("shop_url")
    private String shopUrl = null;

    @SerializedName("country_code")
    private String countryCode = null;

    @SerializedName("logo_image_url")
    private String logoImageUrl = null;

    @SerializedName("response_time")
    private String responseTime = null;

    /**
     * No date format is parsed or checked, so equals compares the text and two spellings of the
     * same date count as different.
     */
    @SerializedName("registration_date")
    private String registrationDate = null;

    /**
     * Kept as text exactly as received, so equals matches this flag by exact string, and null is
     * distinct from any text value.
     */
    @SerializedName("is_email_verified")
    private String isEmailVerified = null;

    @SerializedName("is_mobile_verified")
    private String isMobileVerified = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @ApiModelProperty(value = "")
    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    @ApiModelProperty(value = "")
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @ApiModelProperty(value = "")
    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    @ApiModelProperty(value = "")
    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    @ApiModelProperty(value = "")
    public String getIsEmailVerified() {
        return isEmailVerified;
    }

    public void setIsEmailVerified(String isEmailVerified) {
        this.isEmailVerified = isEmailVerified;
    }

    @ApiModelProperty(value = "")
    public String getIsMobileVerified() {
        return isMobileVerified;
    }

    public void setIsMobileVerified(String isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Matching on getClass() keeps equality symmetric: an instance of a subclass is never
        // equal to this type.
        if (o == null || getClass() != o.getClass()) return false;
        ShopBasicInfoResponse shopBasicInfoResponse = (ShopBasicInfoResponse) o;
        return Objects.equals(id, shopBasicInfoResponse.id) &&
                Objects.equals(shopName, shopBasicInfoResponse.shopName) &&
                Objects.equals(shopUrl, shopBasicInfoResponse.shopUrl) &&
                Objects.equals(countryCode, shopBasicInfoResponse.countryCode) &&
                Objects.equals(logoImageUrl, shopBasicInfoResponse.logoImageUrl) &&
                Objects.equals(responseTime, shopBasicInfoResponse.responseTime) &&
                Objects.equals(registrationDate, shopBasicInfoResponse.registrationDate) &&
                Objects.equals(isEmailVerified, shopBasicInfoResponse.isEmailVerified) &&
                Objects.equals(isMobileVerified, shopBasicInfoResponse.isMobileVerified);
    }

    @Override
    public int hashCode() {
        // All nine fields enter the hash in the same order as in equals. The int arithmetic wraps
        // silently on overflow, which does no harm because only agreement with equals matters.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(shopName);
        result = 31 * result + Objects.hashCode(shopUrl);
        result = 31 * result + Objects.hashCode(countryCode);
        result = 31 * result + Objects.hashCode(logoImageUrl);
        result = 31 * result + Objects.hashCode(responseTime);
        result = 31 * result + Objects.hashCode(registrationDate);
        result = 31 * result + Objects.hashCode(isEmailVerified);
        result = 31 * result + Objects.hashCode(isMobileVerified);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The output is a multi-line block that ends in a newline, which is why
        // UserBasicInfoResponse's toString shows this block unindented inside its own.
        sb.append("class ShopBasicInfoResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  shopName: ").append(shopName).append("\n");
        sb.append("  shopUrl: ").append(shopUrl).append("\n");
        sb.append("  countryCode: ").append(countryCode).append("\n");
        sb.append("  logoImageUrl: ").append(logoImageUrl).append("\n");
        sb.append("  responseTime: ").append(responseTime).append("\n");
        sb.append("  registrationDate: ").append(registrationDate).append("\n");
        sb.append("  isEmailVerified: ").append(isEmailVerified).append("\n");
        sb.append("  isMobileVerified: ").append(isMobileVerified).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

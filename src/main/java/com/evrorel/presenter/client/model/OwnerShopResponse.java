/*
 * Describes a shop and its owning user as Gson decodes it, with eleven fields bound to JSON keys
 * by @SerializedName. The ids are boxed Integers. Every other field, including the verification
 * and following flags and the dates, is kept as the String received, so no parsing or validation
 * happens here. equals, hashCode and toString each cover all eleven fields in declaration order,
 * so two shops are equal only when every value matches, down to the exact text of each flag.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class OwnerShopResponse {
    @SerializedName("id")
    private Integer id = null;

    /**
     * Held apart from id, and nothing in this class checks that either is set, so both may be
     * null.
     */
    @SerializedName("user_id")
    private Integer userId = null;

    @SerializedName("shop_name")
    private String shopName = null;

    @SerializedName("logo_image_url")
    private String logoImageUrl = null;

    /**
     * Stored next to logoImageUrl with no link between the two; setting one never updates the
     * other.
     */
    @SerializedName("logo_thump_image_url")
    private String logoThumpImageUrl = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * Kept as whatever text the JSON sends; it is never converted to a number or duration here.
     */
    @SerializedName("response_time")
    private String responseTime = null;

    /**
     * A date held as raw text, so equality and hashing compare the exact characters rather than
     * the moment they describe.
     */
    @SerializedName("subscription_date")
    private String subscriptionDate = null;

    /**
     * These three flags are Strings rather than Booleans, so "1" and "true" are different values
     * to equals. A missing key leaves the field null.
     */
    @SerializedName("is_email_verified")
    private String isEmailVerified = null;

    @SerializedName("is_mobile_verified")
    private String isMobileVerified = null;

    @SerializedName("is_following")
    private String isFollowing = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @ApiModelProperty(value = "")
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @ApiModelProperty(value = "")
    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getLogoThumpImageUrl() {
        return logoThumpImageUrl;
    }

    public void setLogoThumpImageUrl(String logoThumpImageUrl) {
        this.logoThumpImageUrl = logoThumpImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @ApiModelProperty(value = "")
    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    @ApiModelProperty(value = "")
    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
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

    @ApiModelProperty(value = "")
    public String getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OwnerShopResponse ownerShopResponse = (OwnerShopResponse) o;
        // Runs after an identity check and an exact runtime-class check, then compares fields in
        // declaration order and stops at the first mismatch. Objects.equals treats two nulls as
        // equal.
        return Objects.equals(id, ownerShopResponse.id) &&
                Objects.equals(userId, ownerShopResponse.userId) &&
                Objects.equals(shopName, ownerShopResponse.shopName) &&
                Objects.equals(logoImageUrl, ownerShopResponse.logoImageUrl) &&
                Objects.equals(logoThumpImageUrl, ownerShopResponse.logoThumpImageUrl) &&
                Objects.equals(mobile, ownerShopResponse.mobile) &&
                Objects.equals(responseTime, ownerShopResponse.responseTime) &&
                Objects.equals(subscriptionDate, ownerShopResponse.subscriptionDate) &&
                Objects.equals(isEmailVerified, ownerShopResponse.isEmailVerified) &&
                Objects.equals(isMobileVerified, ownerShopResponse.isMobileVerified) &&
                Objects.equals(isFollowing, ownerShopResponse.isFollowing);
    }

    @Override
    public int hashCode() {
        // Seeds with 17 and, for each of the eleven fields in equals' order, multiplies by 31 and
        // adds the field's hash, with 0 for null. Keeping this order and field set in step with
        // equals keeps equal shops hashing alike. With only id = 2 set, the first step gives 17 *
        // 31 + 2 = 529.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(userId);
        result = 31 * result + Objects.hashCode(shopName);
        result = 31 * result + Objects.hashCode(logoImageUrl);
        result = 31 * result + Objects.hashCode(logoThumpImageUrl);
        result = 31 * result + Objects.hashCode(mobile);
        result = 31 * result + Objects.hashCode(responseTime);
        result = 31 * result + Objects.hashCode(subscriptionDate);
        result = 31 * result + Objects.hashCode(isEmailVerified);
        result = 31 * result + Objects.hashCode(isMobileVerified);
        result = 31 * result + Objects.hashCode(isFollowing);
        return result;
    }

    @Override
    public String toString() {
        // Each field goes on its own indented line under a class-name header. StringBuilder.append
        // writes null fields as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("class OwnerShopResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  userId: ").append(userId).append("\n");
        sb.append("  shopName: ").append(shopName).append("\n");
        sb.append("  logoImageUrl: ").append(logoImageUrl).append("\n");
        sb.append("  logoThumpImageUrl: ").append(logoThumpImageUrl).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  responseTime: ").append(responseTime).append("\n");
        sb.append("  subscriptionDate: ").append(subscriptionDate).append("\n");
        sb.append("  isEmailVerified: ").append(isEmailVerified).append("\n");
        sb.append("  isMobileVerified: ").append(isMobileVerified).append("\n");
        sb.append("  isFollowing: ").append(isFollowing).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

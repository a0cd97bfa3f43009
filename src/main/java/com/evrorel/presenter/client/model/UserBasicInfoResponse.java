/*
 * Holds a user's summary as Gson maps it from fourteen JSON keys, including an embedded shop
 * object that is read into ShopBasicInfoResponse. Except for the Integer id and is_online, every
 * value is kept as a raw string, including the registration datetime and the other three is_
 * flags. equals, hashCode and toString visit all fourteen fields in declaration order and hand the
 * shop field to ShopBasicInfoResponse's own methods. As a result, a difference anywhere inside the
 * shop makes two users unequal.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class UserBasicInfoResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("user_name")
    private String userName = null;

    @SerializedName("user_url")
    private String userUrl = null;

    @SerializedName("country_code")
    private String countryCode = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("membership_type_name")
    private String membershipTypeName = null;

    @SerializedName("registration_datetime")
    private String registrationDatetime = null;

    @SerializedName("response_time")
    private String responseTime = null;

    @SerializedName("social_account_type")
    private String socialAccountType = null;

    /**
     * Typed as Integer while the other is_ flags are String, so code reading them must handle the
     * two types separately, and a null here is distinct from 0.
     */
    @SerializedName("is_online")
    private Integer isOnline = null;

    /**
     * Kept as text, so equals compares the exact string, and two users whose flag differs only in
     * spelling are unequal.
     */
    @SerializedName("is_email_verified")
    private String isEmailVerified = null;

    @SerializedName("is_mobile_verified")
    private String isMobileVerified = null;

    /**
     * Kept exactly as received; nothing in this class derives it from other fields or updates it.
     */
    @SerializedName("is_following")
    private String isFollowing = null;

    /**
     * Null when the JSON has no shop key. Otherwise it is a ShopBasicInfoResponse whose nine
     * fields are compared, hashed and printed as part of this user.
     */
    @SerializedName("shop")
    private ShopBasicInfoResponse shop = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @ApiModelProperty(value = "")
    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    @ApiModelProperty(value = "")
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getMembershipTypeName() {
        return membershipTypeName;
    }

    public void setMembershipTypeName(String membershipTypeName) {
        this.membershipTypeName = membershipTypeName;
    }

    @ApiModelProperty(value = "")
    public String getRegistrationDatetime() {
        return registrationDatetime;
    }

    public void setRegistrationDatetime(String registrationDatetime) {
        this.registrationDatetime = registrationDatetime;
    }

    @ApiModelProperty(value = "")
    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    @ApiModelProperty(value = "")
    public String getSocialAccountType() {
        return socialAccountType;
    }

    public void setSocialAccountType(String socialAccountType) {
        this.socialAccountType = socialAccountType;
    }

    @ApiModelProperty(value = "")
    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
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

    @ApiModelProperty(value = "")
    public ShopBasicInfoResponse getShop() {
        return shop;
    }

    /**
     * Stores the given ShopBasicInfoResponse by reference, so later changes to that object alter
     * this user's equals and hashCode results.
     */
    public void setShop(ShopBasicInfoResponse shop) {
        this.shop = shop;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Because this uses getClass() rather than instanceof, a subclass instance never equals a
        // plain UserBasicInfoResponse.
        if (o == null || getClass() != o.getClass()) return false;
        UserBasicInfoResponse userBasicInfoResponse = (UserBasicInfoResponse) o;
        // Makes fourteen null-tolerant comparisons in declaration order. The shop comparison at
        // the end calls ShopBasicInfoResponse.equals, so it runs only after every other field has
        // matched.
        return Objects.equals(id, userBasicInfoResponse.id) &&
                Objects.equals(userName, userBasicInfoResponse.userName) &&
                Objects.equals(userUrl, userBasicInfoResponse.userUrl) &&
                Objects.equals(countryCode, userBasicInfoResponse.countryCode) &&
                Objects.equals(imageUrl, userBasicInfoResponse.imageUrl) &&
                Objects.equals(membershipTypeName, userBasicInfoResponse.membershipTypeName) &&
                Objects.equals(registrationDatetime, userBasicInfoResponse.registrationDatetime) &&
                Objects.equals(responseTime, userBasicInfoResponse.responseTime) &&
                Objects.equals(socialAccountType, userBasicInfoResponse.socialAccountType) &&
                Objects.equals(isOnline, userBasicInfoResponse.isOnline) &&
                Objects.equals(isEmailVerified, userBasicInfoResponse.isEmailVerified) &&
                Objects.equals(isMobileVerified, userBasicInfoResponse.isMobileVerified) &&
                Objects.equals(isFollowing, userBasicInfoResponse.isFollowing) &&
                Objects.equals(shop, userBasicInfoResponse.shop);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(userName);
        result = 31 * result + Objects.hashCode(userUrl);
        result = 31 * result + Objects.hashCode(countryCode);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(membershipTypeName);
        result = 31 * result + Objects.hashCode(registrationDatetime);
        result = 31 * result + Objects.hashCode(responseTime);
        result = 31 * result + Objects.hashCode(socialAccountType);
        result = 31 * result + Objects.hashCode(isOnline);
        result = 31 * result + Objects.hashCode(isEmailVerified);
        result = 31 * result + Objects.hashCode(isMobileVerified);
        result = 31 * result + Objects.hashCode(isFollowing);
        // The shop's own hashCode (0 when shop is null) is the last term added, which keeps the
        // hash consistent with the equals check on the nested object.
        result = 31 * result + Objects.hashCode(shop);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserBasicInfoResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  userName: ").append(userName).append("\n");
        sb.append("  userUrl: ").append(userUrl).append("\n");
        sb.append("  countryCode: ").append(countryCode).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  membershipTypeName: ").append(membershipTypeName).append("\n");
        sb.append("  registrationDatetime: ").append(registrationDatetime).append("\n");
        sb.append("  responseTime: ").append(responseTime).append("\n");
        sb.append("  socialAccountType: ").append(socialAccountType).append("\n");
        // isOnline prints as its number or as null, and the string flags print their text
        // unquoted, so a null flag and the string "null" look the same in this output.
        sb.append("  isOnline: ").append(isOnline).append("\n");
        sb.append("  isEmailVerified: ").append(isEmailVerified).append("\n");
        sb.append("  isMobileVerified: ").append(isMobileVerified).append("\n");
        sb.append("  isFollowing: ").append(isFollowing).append("\n");
        // The nested shop's toString is a multi-line block that ends in its own newline, and it is
        // appended without indentation. The newline added here then leaves a blank line before
        // this object's closing brace, while a null shop prints as "shop: null".
        sb.append("  shop: ").append(shop).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

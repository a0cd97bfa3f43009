/*
 * Holds one user record that Gson decodes from JSON, filling each private field from the key named
 * in its @SerializedName. A key missing from the payload leaves that field at its null default.
 * Callers read and change values only through the getter and setter pairs. equals, hashCode and
 * toString all walk the same twelve fields in the same order, so a field added to one of them has
 * to be added to the other two to keep them consistent.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The Swagger annotations here carry empty descriptions and only feed generated API documentation;
 * Gson ignores them when mapping JSON.
 */
@ApiModel(description = "")
public class OwnerUserResponse {
    /**
     * Boxed Integer rather than int, so an absent or JSON null id stays null instead of becoming
     * 0.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("posted_username")
    private String postedUsername = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    /**
     * The Java name follows the JSON key as it stands; the field can be renamed freely only while
     * the annotation keeps the key thump_image_url, since Gson matches on the annotation.
     */
    @SerializedName("thump_image_url")
    private String thumpImageUrl = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * responseTime and subscriptionDate are kept as raw String values with no parsing, so their
     * format is whatever the JSON carries.
     */
    @SerializedName("response_time")
    private String responseTime = null;

    @SerializedName("subscription_date")
    private String subscriptionDate = null;

    /**
     * The status flags use three different types: Integer here, Boolean for is_blocked, and String
     * for the verification and following flags. Each must be tested in its own way, and none is
     * converted to another.
     */
    @SerializedName("is_online")
    private Integer isOnline = null;

    /**
     * Boxed Boolean, so getIsBlocked can return null. Unboxing it directly in a condition would
     * then throw a NullPointerException.
     */
    @SerializedName("is_blocked")
    private Boolean isBlocked = null;

    /**
     * Held as text rather than a boolean, so a check on it is a string comparison with no
     * normalising of case or spacing.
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
    public String getPostedUsername() {
        return postedUsername;
    }

    public void setPostedUsername(String postedUsername) {
        this.postedUsername = postedUsername;
    }

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getThumpImageUrl() {
        return thumpImageUrl;
    }

    public void setThumpImageUrl(String thumpImageUrl) {
        this.thumpImageUrl = thumpImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    @ApiModelProperty(value = "")
    public Boolean getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(Boolean isBlocked) {
        this.isBlocked = isBlocked;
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

    /**
     * Equal only to an instance of exactly this class, because getClass is compared rather than
     * instanceof. Every field must also match under Objects.equals, which counts two nulls as
     * equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OwnerUserResponse ownerUserResponse = (OwnerUserResponse) o;
        return Objects.equals(id, ownerUserResponse.id) &&
                Objects.equals(postedUsername, ownerUserResponse.postedUsername) &&
                Objects.equals(imageUrl, ownerUserResponse.imageUrl) &&
                Objects.equals(thumpImageUrl, ownerUserResponse.thumpImageUrl) &&
                Objects.equals(phone, ownerUserResponse.phone) &&
                Objects.equals(responseTime, ownerUserResponse.responseTime) &&
                Objects.equals(subscriptionDate, ownerUserResponse.subscriptionDate) &&
                Objects.equals(isOnline, ownerUserResponse.isOnline) &&
                Objects.equals(isBlocked, ownerUserResponse.isBlocked) &&
                Objects.equals(isEmailVerified, ownerUserResponse.isEmailVerified) &&
                Objects.equals(isMobileVerified, ownerUserResponse.isMobileVerified) &&
                Objects.equals(isFollowing, ownerUserResponse.isFollowing);
    }

    /**
     * Starts at 17 and folds in each field as 31 * result + hash, in the same order as equals; a
     * null field adds 0 and int overflow wraps silently. With only id = 5 set, the first step
     * gives 31*17+5 = 532, and eleven more multiplications by 31 follow. The fields are mutable,
     * so changing one after the object is placed in a hash-based set or map makes it unfindable
     * there.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(postedUsername);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(thumpImageUrl);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(responseTime);
        result = 31 * result + Objects.hashCode(subscriptionDate);
        result = 31 * result + Objects.hashCode(isOnline);
        result = 31 * result + Objects.hashCode(isBlocked);
        result = 31 * result + Objects.hashCode(isEmailVerified);
        result = 31 * result + Objects.hashCode(isMobileVerified);
        result = 31 * result + Objects.hashCode(isFollowing);
        return result;
    }

    /**
     * Builds a multi-line dump with one "name: value" line per field under a class header.
     * StringBuilder.append prints a null field as the text null, so an omitted key and an explicit
     * JSON null look the same.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OwnerUserResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  postedUsername: ").append(postedUsername).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  thumpImageUrl: ").append(thumpImageUrl).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  responseTime: ").append(responseTime).append("\n");
        sb.append("  subscriptionDate: ").append(subscriptionDate).append("\n");
        sb.append("  isOnline: ").append(isOnline).append("\n");
        sb.append("  isBlocked: ").append(isBlocked).append("\n");
        sb.append("  isEmailVerified: ").append(isEmailVerified).append("\n");
        sb.append("  isMobileVerified: ").append(isMobileVerified).append("\n");
        sb.append("  isFollowing: ").append(isFollowing).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

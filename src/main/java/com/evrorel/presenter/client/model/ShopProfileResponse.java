/*
 * Represents a full shop profile that Gson reads from thirteen JSON keys: two Integer ids (id and
 * category_id) and eleven strings covering names, text, contact details, call hours, images and a
 * registration timestamp. Compared with ShopBasicInfoResponse, it adds about, address, email,
 * mobile and call-hour fields, and it reads its logo from logo_image rather than logo_image_url.
 * No field is parsed or checked, so each getter returns exactly what was read or set. equals,
 * hashCode and toString all visit the thirteen fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ShopProfileResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("shop_name")
    private String shopName = null;

    @SerializedName("shop_url")
    private String shopUrl = null;

    @SerializedName("about_shop")
    private String aboutShop = null;

    @SerializedName("shop_address")
    private String shopAddress = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * callTimeFrom and callTimeTo are independent strings that nothing orders or compares, so a
     * from-time later than the to-time passes through unchanged.
     */
    @SerializedName("call_time_from")
    private String callTimeFrom = null;

    @SerializedName("call_time_to")
    private String callTimeTo = null;

    @SerializedName("logo_image")
    private String logoImage = null;

    @SerializedName("background_image_url")
    private String backgroundImageUrl = null;

    /**
     * The category is referred to by number only; no category object is embedded in this response.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    /**
     * Kept as the text received, with no time zone or format applied, so equals compares it
     * character by character.
     */
    @SerializedName("registration_timestamp")
    private String registrationTimestamp = null;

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
    public String getAboutShop() {
        return aboutShop;
    }

    public void setAboutShop(String aboutShop) {
        this.aboutShop = aboutShop;
    }

    @ApiModelProperty(value = "")
    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @ApiModelProperty(value = "")
    public String getCallTimeFrom() {
        return callTimeFrom;
    }

    public void setCallTimeFrom(String callTimeFrom) {
        this.callTimeFrom = callTimeFrom;
    }

    @ApiModelProperty(value = "")
    public String getCallTimeTo() {
        return callTimeTo;
    }

    public void setCallTimeTo(String callTimeTo) {
        this.callTimeTo = callTimeTo;
    }

    @ApiModelProperty(value = "")
    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    @ApiModelProperty(value = "")
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    @ApiModelProperty(value = "")
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @ApiModelProperty(value = "")
    public String getRegistrationTimestamp() {
        return registrationTimestamp;
    }

    public void setRegistrationTimestamp(String registrationTimestamp) {
        this.registrationTimestamp = registrationTimestamp;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Because the check uses getClass(), equal data held in a subclass instance still compares
        // unequal to this type.
        if (o == null || getClass() != o.getClass()) return false;
        ShopProfileResponse shopProfileResponse = (ShopProfileResponse) o;
        // Compares all thirteen fields with null-tolerant Objects.equals and stops at the first
        // mismatch. Two profiles that both have a null email still count as equal on that field.
        return Objects.equals(id, shopProfileResponse.id) &&
                Objects.equals(shopName, shopProfileResponse.shopName) &&
                Objects.equals(shopUrl, shopProfileResponse.shopUrl) &&
                Objects.equals(aboutShop, shopProfileResponse.aboutShop) &&
                Objects.equals(shopAddress, shopProfileResponse.shopAddress) &&
                Objects.equals(email, shopProfileResponse.email) &&
                Objects.equals(mobile, shopProfileResponse.mobile) &&
                Objects.equals(callTimeFrom, shopProfileResponse.callTimeFrom) &&
                Objects.equals(callTimeTo, shopProfileResponse.callTimeTo) &&
                Objects.equals(logoImage, shopProfileResponse.logoImage) &&
                Objects.equals(backgroundImageUrl, shopProfileResponse.backgroundImageUrl) &&
                Objects.equals(categoryId, shopProfileResponse.categoryId) &&
                Objects.equals(registrationTimestamp, shopProfileResponse.registrationTimestamp);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the field's hash, which is 0 for null. For a profile
        // whose only set field is id = 5, the first step gives 31*17+5 = 532, and each later null
        // field just multiplies by 31, wrapping on int overflow.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(shopName);
        result = 31 * result + Objects.hashCode(shopUrl);
        result = 31 * result + Objects.hashCode(aboutShop);
        result = 31 * result + Objects.hashCode(shopAddress);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(mobile);
        result = 31 * result + Objects.hashCode(callTimeFrom);
        result = 31 * result + Objects.hashCode(callTimeTo);
        result = 31 * result + Objects.hashCode(logoImage);
        result = 31 * result + Objects.hashCode(backgroundImageUrl);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(registrationTimestamp);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ShopProfileResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  shopName: ").append(shopName).append("\n");
        sb.append("  shopUrl: ").append(shopUrl).append("\n");
        sb.append("  aboutShop: ").append(aboutShop).append("\n");
        sb.append("  shopAddress: ").append(shopAddress).append("\n");
        // Contact fields such as email and mobile are printed in full, so any log output of this
        // object includes them.
        sb.append("  email: ").append(email).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  callTimeFrom: ").append(callTimeFrom).append("\n");
        sb.append("  callTimeTo: ").append(callTimeTo).append("\n");
        sb.append("  logoImage: ").append(logoImage).append("\n");
        sb.append("  backgroundImageUrl: ").append(backgroundImageUrl).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        // This is the last field line; the closing-brace line after it ends with a newline, so
        // objects printed one after another each start on a new line.
        sb.append("  registrationTimestamp: ").append(registrationTimestamp).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

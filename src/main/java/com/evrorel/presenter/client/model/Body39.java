/*
 * Carries the JSON body that describes a shop, together with a nested CustomHeaders object. The
 * shop data is a name, a category id, a description, an address, contact details and two image
 * strings. Gson maps each private field to the snake_case key in its SerializedName annotation, so
 * renaming a Java field leaves the JSON unchanged, but changing an annotation changes the wire
 * format. equals, hashCode and toString read the nine fields in one fixed order, and all three
 * must stay in step whenever a field is added or removed.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body39 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("shop_name")
    private String shopName = null;

    /**
     * Boxed Integer, so an unset category stays null instead of defaulting to 0. With Gson's
     * default settings, null fields are left out of the output JSON.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    @SerializedName("about_shop")
    private String aboutShop = null;

    @SerializedName("shop_address")
    private String shopAddress = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * Both image fields are plain strings, and the class does no checking of their content or
     * format.
     */
    @SerializedName("logo_image")
    private String logoImage = null;

    @SerializedName("background_image")
    private String backgroundImage = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @ApiModelProperty(value = "")
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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
    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    @ApiModelProperty(value = "")
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Compares by exact runtime class through getClass, so a subclass instance is never equal to a
     * Body39 even when the fields are identical. Each field is compared with Objects.equals, which
     * treats two nulls as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body39 body39 = (Body39) o;
        return Objects.equals(headers, body39.headers) &&
                Objects.equals(shopName, body39.shopName) &&
                Objects.equals(categoryId, body39.categoryId) &&
                Objects.equals(aboutShop, body39.aboutShop) &&
                Objects.equals(shopAddress, body39.shopAddress) &&
                Objects.equals(email, body39.email) &&
                Objects.equals(mobile, body39.mobile) &&
                Objects.equals(logoImage, body39.logoImage) &&
                Objects.equals(backgroundImage, body39.backgroundImage);
    }

    /**
     * Nine rounds of multiply-by-31 on a start of 17 overflow int well before the end. Java wraps
     * silently, so the result can be negative and that is expected. An all-null instance still
     * always yields the same value, because each null contributes 0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(shopName);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(aboutShop);
        result = 31 * result + Objects.hashCode(shopAddress);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(mobile);
        result = 31 * result + Objects.hashCode(logoImage);
        result = 31 * result + Objects.hashCode(backgroundImage);
        return result;
    }

    /**
     * Null fields print as the text null, and the headers object prints through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body39 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  shopName: ").append(shopName).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  aboutShop: ").append(aboutShop).append("\n");
        sb.append("  shopAddress: ").append(shopAddress).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  logoImage: ").append(logoImage).append("\n");
        sb.append("  backgroundImage: ").append(backgroundImage).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

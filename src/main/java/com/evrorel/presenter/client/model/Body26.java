/*
 * Holds the fields of one JSON request body about a shop and maps each field to its snake_case key
 * through Gson's SerializedName, so shop_name in the JSON fills shopName and the reverse. Every
 * field starts as null and each setter only stores its argument, so an instance can be filled in
 * any order and an unset field stays null. Under Gson's default settings, null fields are left out
 * of the written JSON. equals, hashCode and toString all walk the same fourteen fields in the same
 * order, so a new field must be added to all three to keep the equality and hash contract intact.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The Swagger annotations only describe the model for API documentation. Gson ignores them, so
 * they change nothing about how the JSON is read or written.
 */
@ApiModel(description = "")
public class Body26 {

    /**
     * headers is read and written as a nested JSON object of type CustomHeaders. It takes part in
     * equals and hashCode, so two bodies that differ only in headers are unequal.
     */
    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * A boxed Integer rather than an int, so a missing id stays null instead of turning into 0.
     * When reading, Gson rejects a JSON number that is fractional or outside the int range instead
     * of truncating it.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("shop_name")
    private String shopName = null;

    @SerializedName("shop_url")
    private String shopUrl = null;

    /**
     * category_id follows the same rule as id: it is null when absent and is never given a
     * default.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    @SerializedName("about_shop")
    private String aboutShop = null;

    @SerializedName("address")
    private String address = null;

    /**
     * email and mobile are stored exactly as given, with no format check, so case and surrounding
     * spaces count in equals.
     */
    @SerializedName("email")
    private String email = null;

    @SerializedName("mobile")
    private String mobile = null;

    @SerializedName("logo_image_url")
    private String logoImageUrl = null;

    @SerializedName("background_image_url")
    private String backgroundImageUrl = null;

    /**
     * The call window is kept as two plain strings. Nothing here parses or orders them, so a from
     * value later than the to value is stored as given.
     */
    @SerializedName("call_time_from")
    private String callTimeFrom = null;

    @SerializedName("call_time_to")
    private String callTimeTo = null;

    /**
     * The registration timestamp is also carried as text, so its format is whatever the JSON holds
     * and no date parsing happens on read.
     */
    @SerializedName("registration_timestamp")
    private String registrationTimestamp = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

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
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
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
    public String getRegistrationTimestamp() {
        return registrationTimestamp;
    }

    public void setRegistrationTimestamp(String registrationTimestamp) {
        this.registrationTimestamp = registrationTimestamp;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a Body26,
     * even with the same field values. Objects.equals treats two null fields as equal, so two
     * fresh instances with nothing set compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body26 body26 = (Body26) o;
        return Objects.equals(headers, body26.headers) &&
                Objects.equals(id, body26.id) &&
                Objects.equals(shopName, body26.shopName) &&
                Objects.equals(shopUrl, body26.shopUrl) &&
                Objects.equals(categoryId, body26.categoryId) &&
                Objects.equals(aboutShop, body26.aboutShop) &&
                Objects.equals(address, body26.address) &&
                Objects.equals(email, body26.email) &&
                Objects.equals(mobile, body26.mobile) &&
                Objects.equals(logoImageUrl, body26.logoImageUrl) &&
                Objects.equals(backgroundImageUrl, body26.backgroundImageUrl) &&
                Objects.equals(callTimeFrom, body26.callTimeFrom) &&
                Objects.equals(callTimeTo, body26.callTimeTo) &&
                Objects.equals(registrationTimestamp, body26.registrationTimestamp);
    }

    /**
     * Folds each field's hash into result as result = 31 * result + h, starting from 17, and int
     * overflow wraps silently. Objects.hashCode gives 0 for null, so an empty instance hashes to
     * 17 multiplied by 31 fourteen times, wrapped to an int. Because the same fields feed equals,
     * equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(shopName);
        result = 31 * result + Objects.hashCode(shopUrl);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(aboutShop);
        result = 31 * result + Objects.hashCode(address);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(mobile);
        result = 31 * result + Objects.hashCode(logoImageUrl);
        result = 31 * result + Objects.hashCode(backgroundImageUrl);
        result = 31 * result + Objects.hashCode(callTimeFrom);
        result = 31 * result + Objects.hashCode(callTimeTo);
        result = 31 * result + Objects.hashCode(registrationTimestamp);
        return result;
    }

    /**
     * Builds multi-line text with one "name: value" line per field in declaration order.
     * StringBuilder.append prints an unset field as the word null, and headers appears as whatever
     * its own toString returns.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body26 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  shopName: ").append(shopName).append("\n");
        sb.append("  shopUrl: ").append(shopUrl).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  aboutShop: ").append(aboutShop).append("\n");
        sb.append("  address: ").append(address).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  logoImageUrl: ").append(logoImageUrl).append("\n");
        sb.append("  backgroundImageUrl: ").append(backgroundImageUrl).append("\n");
        sb.append("  callTimeFrom: ").append(callTimeFrom).append("\n");
        sb.append("  callTimeTo: ").append(callTimeTo).append("\n");
        sb.append("  registrationTimestamp: ").append(registrationTimestamp).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

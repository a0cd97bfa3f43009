/*
 * Payload that combines a membership package id and a new membership type with a category id, a
 * shop name, address and description, a contact email and mobile, background and logo image
 * values, a call-time window, and order and transaction ids, next to the shared CustomHeaders.
 * Gson maps each field to its snake_case key. equals, hashCode and toString each walk all fifteen
 * fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body16 {

    /**
     * headers uses CustomHeaders' own equals and hashCode, so two Body16 values whose other fields
     * are identical still differ if their headers differ.
     */
    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * The Java name membershipPackageID differs in case from its neighbours, but Gson writes it
     * under membership_package_id, so only the getter and setter names carry the capital ID.
     */
    @SerializedName("membership_package_id")
    private Integer membershipPackageID = null;

    /**
     * newMembershipType is a bare Integer; this class gives its values no meaning and accepts any
     * number or null.
     */
    @SerializedName("new_membership_type")
    private Integer newMembershipType = null;

    /**
     * categoryId is a plain Integer and is not checked against any list here.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    /**
     * shopName is stored without trimming, so "Shop" and "Shop " make unequal objects.
     */
    @SerializedName("shop_name")
    private String shopName = null;

    /**
     * shop_address and about_shop are free text; toString prints them whole, so embedded line
     * breaks split the debug output.
     */
    @SerializedName("shop_address")
    private String shopAddress = null;

    @SerializedName("about_shop")
    private String aboutShop = null;

    /**
     * email and mobile are free text, with no format or length check in this class.
     */
    @SerializedName("email")
    private String email = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * background_image and logo_image hold Strings as received, whether that text is a path, a URL
     * or a file name; nothing here uploads or checks them.
     */
    @SerializedName("background_image")
    private String backgroundImage = null;

    @SerializedName("logo_image")
    private String logoImage = null;

    /**
     * callTimeFrom and callTimeTo are unparsed Strings, so nothing keeps the start before the end,
     * and equals compares them as exact text, so "09:00" and "9:00" differ.
     */
    @SerializedName("call_time_from")
    private String callTimeFrom = null;

    @SerializedName("call_time_to")
    private String callTimeTo = null;

    /**
     * orderId and transactionId are Strings, unlike the Integer ids above, so leading zeros and
     * non-numeric ids survive unchanged.
     */
    @SerializedName("order_id")
    private String orderId = null;

    @SerializedName("transaction_id")
    private String transactionId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getMembershipPackageID() {
        return membershipPackageID;
    }

    public void setMembershipPackageID(Integer membershipPackageID) {
        this.membershipPackageID = membershipPackageID;
    }

    @ApiModelProperty(value = "")
    public Integer getNewMembershipType() {
        return newMembershipType;
    }

    public void setNewMembershipType(Integer newMembershipType) {
        this.newMembershipType = newMembershipType;
    }

    @ApiModelProperty(value = "")
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @ApiModelProperty(value = "")
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @ApiModelProperty(value = "")
    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    @ApiModelProperty(value = "")
    public String getAboutShop() {
        return aboutShop;
    }

    public void setAboutShop(String aboutShop) {
        this.aboutShop = aboutShop;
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
    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    @ApiModelProperty(value = "")
    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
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
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @ApiModelProperty(value = "")
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body16 body16 = (Body16) o;
        // All fifteen fields must match, so one differing field, such as a transactionId that is
        // null on one side and set on the other, makes the objects unequal.
        return Objects.equals(headers, body16.headers) &&
                Objects.equals(membershipPackageID, body16.membershipPackageID) &&
                Objects.equals(newMembershipType, body16.newMembershipType) &&
                Objects.equals(categoryId, body16.categoryId) &&
                Objects.equals(shopName, body16.shopName) &&
                Objects.equals(shopAddress, body16.shopAddress) &&
                Objects.equals(aboutShop, body16.aboutShop) &&
                Objects.equals(email, body16.email) &&
                Objects.equals(mobile, body16.mobile) &&
                Objects.equals(backgroundImage, body16.backgroundImage) &&
                Objects.equals(logoImage, body16.logoImage) &&
                Objects.equals(callTimeFrom, body16.callTimeFrom) &&
                Objects.equals(callTimeTo, body16.callTimeTo) &&
                Objects.equals(orderId, body16.orderId) &&
                Objects.equals(transactionId, body16.transactionId);
    }

    @Override
    public int hashCode() {
        // Fifteen multiplications by 31 exceed int range, so the value wraps under Java's defined
        // overflow; the result is still the same for equal field values, as equals requires.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(membershipPackageID);
        result = 31 * result + Objects.hashCode(newMembershipType);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(shopName);
        result = 31 * result + Objects.hashCode(shopAddress);
        result = 31 * result + Objects.hashCode(aboutShop);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(mobile);
        result = 31 * result + Objects.hashCode(backgroundImage);
        result = 31 * result + Objects.hashCode(logoImage);
        result = 31 * result + Objects.hashCode(callTimeFrom);
        result = 31 * result + Objects.hashCode(callTimeTo);
        result = 31 * result + Objects.hashCode(orderId);
        result = 31 * result + Objects.hashCode(transactionId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Produces seventeen lines: the class header, one line per field with nulls printed as
        // null, and the closing brace.
        sb.append("class Body16 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  membershipPackageID: ").append(membershipPackageID).append("\n");
        sb.append("  newMembershipType: ").append(newMembershipType).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  shopName: ").append(shopName).append("\n");
        sb.append("  shopAddress: ").append(shopAddress).append("\n");
        sb.append("  aboutShop: ").append(aboutShop).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  backgroundImage: ").append(backgroundImage).append("\n");
        sb.append("  logoImage: ").append(logoImage).append("\n");
        sb.append("  callTimeFrom: ").append(callTimeFrom).append("\n");
        sb.append("  callTimeTo: ").append(callTimeTo).append("\n");
        sb.append("  orderId: ").append(orderId).append("\n");
        sb.append("  transactionId: ").append(transactionId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

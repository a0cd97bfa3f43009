/*
 * Holds one chat contact's data that Gson maps to and from JSON through @SerializedName keys,
 * including a nested ShopBasicInfoResponse under the "shop" key. All seven fields start null and
 * stay null for keys missing from the JSON. equals, hashCode and toString cover the same seven
 * fields in one order, so a new field has to be added to each of them.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * MyChatFriendResponse
 **/
@ApiModel(description = "")

public class MyChatFriendResponse {


    @SerializedName("id")
    private Integer id = null;

    @SerializedName("user_name")
    private String userName = null;

    @SerializedName("user_image_url")
    private String userImageUrl = null;

    /**
     * Stored as an Integer, not a Boolean, so callers test its numeric value and must check for
     * null before unboxing it.
     */
    @SerializedName("is_online")
    private Integer isOnline = null;

    /**
     * Kept as the raw JSON string, with no parsing into a time or a number in this class.
     */
    @SerializedName("response_time")
    private String responseTime = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * Gson deserializes this nested object recursively. It is null when the key is absent or its
     * value is JSON null.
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
    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    @ApiModelProperty(value = "")
    public Integer getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    @ApiModelProperty(value = "")
    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @ApiModelProperty(value = "")
    public ShopBasicInfoResponse getShop() {
        return shop;
    }

    public void setShop(ShopBasicInfoResponse shop) {
        this.shop = shop;
    }


    /**
     * Uses a getClass check, so only exact MyChatFriendResponse instances can be equal. The nested
     * shop is compared by ShopBasicInfoResponse.equals, and two null shops count as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyChatFriendResponse myChatFriendResponse = (MyChatFriendResponse) o;
        return Objects.equals(id, myChatFriendResponse.id) &&
                Objects.equals(userName, myChatFriendResponse.userName) &&
                Objects.equals(userImageUrl, myChatFriendResponse.userImageUrl) &&
                Objects.equals(isOnline, myChatFriendResponse.isOnline) &&
                Objects.equals(responseTime, myChatFriendResponse.responseTime) &&
                Objects.equals(phone, myChatFriendResponse.phone) &&
                Objects.equals(shop, myChatFriendResponse.shop);
    }

    /**
     * Keeps the equals contract because it hashes the same seven fields that equals compares, so
     * equal objects give equal hashes. The shop contributes through its own hashCode.
     */
    @Override
    public int hashCode() {
        // seeded with 17, then 31 * result + field hash (0 for null)
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(userName);
        result = 31 * result + Objects.hashCode(userImageUrl);
        result = 31 * result + Objects.hashCode(isOnline);
        result = 31 * result + Objects.hashCode(responseTime);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(shop);
        return result;
    }


    /**
     * Builds one "  name: value" line per field, printing null fields as null. The shop line
     * embeds ShopBasicInfoResponse.toString exactly as that method returns it.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MyChatFriendResponse {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  userName: ").append(userName).append("\n");
        sb.append("  userImageUrl: ").append(userImageUrl).append("\n");
        sb.append("  isOnline: ").append(isOnline).append("\n");
        sb.append("  responseTime: ").append(responseTime).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  shop: ").append(shop).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

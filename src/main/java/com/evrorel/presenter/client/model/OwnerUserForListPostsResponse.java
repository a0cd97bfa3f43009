/*
 * Carries the owner user shown with a listed post, decoded by Gson from the JSON keys set by
 * @SerializedName. It nests inside ListPostsResponse as ownerUser, whose equals, hashCode and
 * toString call the matching methods here. Fields start null and change only through the setters
 * or through Gson.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class OwnerUserForListPostsResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("username")
    private String username = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("thump_image_url")
    private String thumpImageUrl = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * The online state is an Integer while the blocked state at is_blocked is a Boolean, so the
     * two flags decode from different JSON types. A null isOnline must not be unboxed without a
     * check.
     */
    @SerializedName("is_online")
    private Integer isOnline = null;

    @SerializedName("is_blocked")
    private Boolean isBlocked = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OwnerUserForListPostsResponse ownerUserForListPostsResponse = (OwnerUserForListPostsResponse) o;
        // Compares all seven fields after an exact class match. Because ListPostsResponse compares
        // its ownerUser through this method, a difference in any of these fields, such as isOnline
        // changing from 0 to 1, makes the enclosing posts unequal too.
        return Objects.equals(id, ownerUserForListPostsResponse.id) &&
                Objects.equals(username, ownerUserForListPostsResponse.username) &&
                Objects.equals(imageUrl, ownerUserForListPostsResponse.imageUrl) &&
                Objects.equals(thumpImageUrl, ownerUserForListPostsResponse.thumpImageUrl) &&
                Objects.equals(phone, ownerUserForListPostsResponse.phone) &&
                Objects.equals(isOnline, ownerUserForListPostsResponse.isOnline) &&
                Objects.equals(isBlocked, ownerUserForListPostsResponse.isBlocked);
    }

    @Override
    public int hashCode() {
        // Folds the seven fields with the 17-seed, times-31 scheme in equals' order. A Boolean
        // isBlocked of true adds 1231 and false adds 1237, while null adds 0.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(username);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(thumpImageUrl);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(isOnline);
        result = 31 * result + Objects.hashCode(isBlocked);
        return result;
    }

    @Override
    public String toString() {
        // Produces a multi-line block. When ListPostsResponse prints its ownerUser, this whole
        // block appears after the ownerUser: label without added indentation.
        StringBuilder sb = new StringBuilder();
        sb.append("class OwnerUserForListPostsResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  username: ").append(username).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  thumpImageUrl: ").append(thumpImageUrl).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  isOnline: ").append(isOnline).append("\n");
        sb.append("  isBlocked: ").append(isBlocked).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

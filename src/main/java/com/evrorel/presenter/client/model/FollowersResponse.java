/*
 * Describes one entry in a followers list as Gson reads it from JSON: an id, name, picture link,
 * type, follow state, owner id and notification flag. Each value is bound by its snake_case key
 * and is left null when the key is absent or null. Getters and setters pass values through
 * unchanged with no checks. equals, hashCode and toString cover all seven fields in one shared
 * order, so a new field must be added to each of them to keep equal objects hashing alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class FollowersResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("profile_pic_url")
    private String profilePicUrl = null;

    /**
     * type is free text; nothing in this class limits it to a fixed set of values.
     */
    @SerializedName("type")
    private String type = null;

    /**
     * is_following and notify_me are held as Strings rather than Booleans, so callers must compare
     * text. DetailedShopResponse binds is_following as a Boolean instead.
     */
    @SerializedName("is_following")
    private String isFollowing = null;

    /**
     * Stays null when the key is missing, so unboxing it to int without a null check throws
     * NullPointerException.
     */
    @SerializedName("shop_owner_id")
    private Integer shopOwnerId = null;

    @SerializedName("notify_me")
    private String notifyMe = null;

    @ApiModelProperty("")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty("")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ApiModelProperty("")
    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    @ApiModelProperty("")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @ApiModelProperty("")
    public String getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    @ApiModelProperty("")
    public Integer getShopOwnerId() {
        return shopOwnerId;
    }

    public void setShopOwnerId(Integer shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
    }

    @ApiModelProperty("")
    public String getNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(String notifyMe) {
        this.notifyMe = notifyMe;
    }

    /**
     * The getClass check makes subclass instances unequal to a plain FollowersResponse.
     * Objects.equals treats two null fields as matching.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FollowersResponse followersResponse = (FollowersResponse) o;
        return Objects.equals(id, followersResponse.id) &&
                Objects.equals(name, followersResponse.name) &&
                Objects.equals(profilePicUrl, followersResponse.profilePicUrl) &&
                Objects.equals(type, followersResponse.type) &&
                Objects.equals(isFollowing, followersResponse.isFollowing) &&
                Objects.equals(shopOwnerId, followersResponse.shopOwnerId) &&
                Objects.equals(notifyMe, followersResponse.notifyMe);
    }

    /**
     * Uses the same 17 seed and 31 multiplier as the other models, folding fields in equals'
     * order. A null id gives 0, so the first step takes 17 to 527. The int result wraps silently
     * on overflow.
     */
    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(profilePicUrl);
        result = 31 * result + Objects.hashCode(type);
        result = 31 * result + Objects.hashCode(isFollowing);
        result = 31 * result + Objects.hashCode(shopOwnerId);
        result = 31 * result + Objects.hashCode(notifyMe);
        return result;
    }


    /**
     * Writes one indented "name: value" line per field between a header and a closing brace. Null
     * fields appear as the text null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FollowersResponse {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  profilePicUrl: ").append(profilePicUrl).append("\n");
        sb.append("  type: ").append(type).append("\n");
        sb.append("  isFollowing: ").append(isFollowing).append("\n");
        sb.append("  shopOwnerId: ").append(shopOwnerId).append("\n");
        sb.append("  notifyMe: ").append(notifyMe).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

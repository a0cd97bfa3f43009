/*
 * Holds a JSON request body that pairs a followee id with a notify_me text flag and a nested
 * CustomHeaders object, which Gson maps to the keys in the SerializedName annotations. Each field
 * has a plain getter and setter. equals, hashCode and toString all read the same three fields in
 * the same order, so a field added later must be added to all three.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body38 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("followee_id")
    private Integer followeeId = null;

    /**
     * Kept as a String rather than a Boolean, so it is written to JSON as whatever text the caller
     * set.
     */
    @SerializedName("notify_me")
    private String notifyMe = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getFolloweeId() {
        return followeeId;
    }

    public void setFolloweeId(Integer followeeId) {
        this.followeeId = followeeId;
    }

    @ApiModelProperty(value = "")
    public String getNotifyMe() {
        return notifyMe;
    }

    public void setNotifyMe(String notifyMe) {
        this.notifyMe = notifyMe;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body38 body38 = (Body38) o;
        return Objects.equals(headers, body38.headers) &&
                Objects.equals(followeeId, body38.followeeId) &&
                Objects.equals(notifyMe, body38.notifyMe);
    }

    /**
     * Starts at 17 and folds in each field by multiplying by 31. Null fields add 0, so an empty
     * instance hashes to 17*31*31*31 = 506447.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(followeeId);
        result = 31 * result + Objects.hashCode(notifyMe);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body38 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  followeeId: ").append(followeeId).append("\n");
        sb.append("  notifyMe: ").append(notifyMe).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

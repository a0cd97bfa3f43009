/*
 * Payload of CustomHeaders and a followee id, keyed for Gson, with field-wise equality, hashing
 * and a debug string.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body13 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * followee_id is an Integer, so it stays null when the JSON key is missing rather than
     * becoming 0.
     */
    @SerializedName("followee_id")
    private Integer followeeId = null;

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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Because of the exact-class test, a Body13 never equals a Body14, even though both hold
        // the same two fields.
        if (o == null || getClass() != o.getClass()) return false;
        Body13 body13 = (Body13) o;
        return Objects.equals(headers, body13.headers) &&
                Objects.equals(followeeId, body13.followeeId);
    }

    @Override
    public int hashCode() {
        // With headers null and followeeId 5, the hash is (17 * 31 + 0) * 31 + 5 = 16342.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(followeeId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body13 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  followeeId: ").append(followeeId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

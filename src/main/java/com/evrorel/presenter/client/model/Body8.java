/*
 * Carries a post id and a user id with a nested CustomHeaders object as a request body that Gson
 * serializes. Both ids are optional boxed Integers. equals, hashCode and toString read headers,
 * postId and userId in that order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body8 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Either id may be null, and this class does not require both to be set.
     */
    @SerializedName("post_id")
    private Integer postId = null;

    @SerializedName("user_id")
    private Integer userId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    @ApiModelProperty(value = "")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Equal only for the exact same runtime class with all three fields matching under
     * Objects.equals.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body8 body8 = (Body8) o;
        return Objects.equals(headers, body8.headers) &&
                Objects.equals(postId, body8.postId) &&
                Objects.equals(userId, body8.userId);
    }

    /**
     * With headers and postId null and userId 5, the result is 17*31*31*31 + 5 = 506452, since an
     * Integer hashes to its own value.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(postId);
        result = 31 * result + Objects.hashCode(userId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body8 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  postId: ").append(postId).append("\n");
        sb.append("  userId: ").append(userId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

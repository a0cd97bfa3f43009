/*
 * Holds the integer read from the JSON key "comment_id" and uses it alone for equality, hashing
 * and the printed form.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse2009Body {

    @SerializedName("comment_id")
    private Integer commentId = null;

    @ApiModelProperty(value = "")
    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse2009Body inlineResponse2009Body = (InlineResponse2009Body) o;
        return Objects.equals(commentId, inlineResponse2009Body.commentId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // An Integer hashes to its own value, so a commentId of 5 gives 31*17+5 = 532.
        result = 31 * result + Objects.hashCode(commentId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse2009Body {\n");
        sb.append("  commentId: ").append(commentId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

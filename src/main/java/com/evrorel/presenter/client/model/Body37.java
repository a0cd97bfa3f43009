/*
 * Holds a reply string aimed at a comment_id, with the nested headers object, each mapped by Gson
 * from its JSON key; the values are stored untouched and default to null.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body37 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * A boxed Integer, so a reply without comment_id keeps null instead of 0.
     */
    @SerializedName("comment_id")
    private Integer commentId = null;

    /**
     * An empty string and null are different values here. An empty reply is written to JSON as "",
     * while a null one is left out under Gson's default settings.
     */
    @SerializedName("reply")
    private String reply = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    @ApiModelProperty(value = "")
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body37 body37 = (Body37) o;
        return Objects.equals(headers, body37.headers) &&
                Objects.equals(commentId, body37.commentId) &&
                Objects.equals(reply, body37.reply);
    }

    /**
     * With headers null, commentId 4 and reply null: 527, then 31*527+4 = 16341, then 31*16341+0 =
     * 506571.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(commentId);
        result = 31 * result + Objects.hashCode(reply);
        return result;
    }

    /**
     * A reply that contains newlines breaks the one-line-per-field layout, because the text is
     * appended as it is.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body37 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  commentId: ").append(commentId).append("\n");
        sb.append("  reply: ").append(reply).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

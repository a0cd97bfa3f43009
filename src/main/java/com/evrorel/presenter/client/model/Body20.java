/*
 * Holds a request body: a CustomHeaders object, a report reason id, a free-text note, and five
 * separate nullable Integer ids. Gson maps each field to the JSON key in its @SerializedName, and
 * Swagger annotations document it. Fields stay null until set or read from JSON, and no setter
 * checks its value. equals, hashCode and toString each cover all eight fields in declaration
 * order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body20 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Integer, not int, so a missing report_reason_id stays null instead of reading as 0.
     */
    @SerializedName("report_reason_id")
    private Integer reportReasonId = null;

    /**
     * Free text stored as given; null and empty strings are both accepted.
     */
    @SerializedName("details_note")
    private String detailsNote = null;

    /**
     * user_id, reply_id, comment_id, shop_id and post_id are independent nullable Integers;
     * nothing in this class requires any of them to be set or stops several being set together.
     */
    @SerializedName("user_id")
    private Integer userId = null;

    @SerializedName("reply_id")
    private Integer replyId = null;

    @SerializedName("comment_id")
    private Integer commentId = null;

    @SerializedName("shop_id")
    private Integer shopId = null;

    @SerializedName("post_id")
    private Integer postId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getReportReasonId() {
        return reportReasonId;
    }

    public void setReportReasonId(Integer reportReasonId) {
        this.reportReasonId = reportReasonId;
    }

    @ApiModelProperty(value = "")
    public String getDetailsNote() {
        return detailsNote;
    }

    public void setDetailsNote(String detailsNote) {
        this.detailsNote = detailsNote;
    }

    @ApiModelProperty(value = "")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @ApiModelProperty(value = "")
    public Integer getReplyId() {
        return replyId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    @ApiModelProperty(value = "")
    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    @ApiModelProperty(value = "")
    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    @ApiModelProperty(value = "")
    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain Body20.
        if (o == null || getClass() != o.getClass()) return false;
        Body20 body20 = (Body20) o;
        // Objects.equals counts two nulls as equal, so two bodies with the same ids set and the
        // same ids left null compare equal.
        return Objects.equals(headers, body20.headers) &&
                Objects.equals(reportReasonId, body20.reportReasonId) &&
                Objects.equals(detailsNote, body20.detailsNote) &&
                Objects.equals(userId, body20.userId) &&
                Objects.equals(replyId, body20.replyId) &&
                Objects.equals(commentId, body20.commentId) &&
                Objects.equals(shopId, body20.shopId) &&
                Objects.equals(postId, body20.postId);
    }

    @Override
    public int hashCode() {
        // Eight rounds of multiplying by 31 go past the int range (17 * 31^8 alone exceeds 2^31),
        // so the value wraps; it still depends only on the fields equals compares, so equal
        // objects hash alike.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(reportReasonId);
        result = 31 * result + Objects.hashCode(detailsNote);
        result = 31 * result + Objects.hashCode(userId);
        result = 31 * result + Objects.hashCode(replyId);
        result = 31 * result + Objects.hashCode(commentId);
        result = 31 * result + Objects.hashCode(shopId);
        result = 31 * result + Objects.hashCode(postId);
        return result;
    }

    @Override
    public String toString() {
        // One line per field in declaration order; unset fields print as null, which shows which
        // of the ids were filled in.
        StringBuilder sb = new StringBuilder();
        sb.append("class Body20 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  reportReasonId: ").append(reportReasonId).append("\n");
        sb.append("  detailsNote: ").append(detailsNote).append("\n");
        sb.append("  userId: ").append(userId).append("\n");
        sb.append("  replyId: ").append(replyId).append("\n");
        sb.append("  commentId: ").append(commentId).append("\n");
        sb.append("  shopId: ").append(shopId).append("\n");
        sb.append("  postId: ").append(postId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

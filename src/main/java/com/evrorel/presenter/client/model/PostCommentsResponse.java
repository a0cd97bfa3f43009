/*
 * Models one comment on a post as Gson decodes it: its id, text, time, author name and link, a
 * thump image link, an is_mine flag, and a nested list of CommentReply items. Because the replies
 * sit inside the comment, equals, hashCode and toString reach into every reply through the list's
 * own methods. Members are plain field access with no validation, and the three object methods
 * cover the same eight fields in one order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class PostCommentsResponse {
    /**
     * Boxed, so a comment decoded without comment_id has a null id rather than 0.
     */
    @SerializedName("comment_id")
    private Integer commentId = null;

    @SerializedName("comment")
    private String comment = null;

    /**
     * commentTime is kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("comment_time")
    private String commentTime = null;

    @SerializedName("commented_user_name")
    private String commentedUserName = null;

    @SerializedName("commented_user_url")
    private String commentedUserUrl = null;

    @SerializedName("thump_image_url")
    private String thumpImageUrl = null;

    /**
     * A String flag, not a boolean, so testing it means comparing text.
     */
    @SerializedName("is_mine")
    private String isMine = null;

    /**
     * Null when the replies key is absent, but an empty list when the JSON carries an empty array.
     * Code that iterates replies must handle both cases.
     */
    @SerializedName("replies")
    private List<CommentReply> replies = null;

    @ApiModelProperty(value = "")
    public Integer getCommentId() {
        return commentId;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    @ApiModelProperty(value = "")
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @ApiModelProperty(value = "")
    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    @ApiModelProperty(value = "")
    public String getCommentedUserName() {
        return commentedUserName;
    }

    public void setCommentedUserName(String commentedUserName) {
        this.commentedUserName = commentedUserName;
    }

    @ApiModelProperty(value = "")
    public String getCommentedUserUrl() {
        return commentedUserUrl;
    }

    public void setCommentedUserUrl(String commentedUserUrl) {
        this.commentedUserUrl = commentedUserUrl;
    }

    @ApiModelProperty(value = "")
    public String getThumpImageUrl() {
        return thumpImageUrl;
    }

    public void setThumpImageUrl(String thumpImageUrl) {
        this.thumpImageUrl = thumpImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getIsMine() {
        return isMine;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    @ApiModelProperty(value = "")
    public List<CommentReply> getReplies() {
        return replies;
    }

    public void setReplies(List<CommentReply> replies) {
        this.replies = replies;
    }

    /**
     * replies takes part in the comparison, so two comments with identical text and author but
     * different reply lists are unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostCommentsResponse postCommentsResponse = (PostCommentsResponse) o;
        return Objects.equals(commentId, postCommentsResponse.commentId) &&
                Objects.equals(comment, postCommentsResponse.comment) &&
                Objects.equals(commentTime, postCommentsResponse.commentTime) &&
                Objects.equals(commentedUserName, postCommentsResponse.commentedUserName) &&
                Objects.equals(commentedUserUrl, postCommentsResponse.commentedUserUrl) &&
                Objects.equals(thumpImageUrl, postCommentsResponse.thumpImageUrl) &&
                Objects.equals(isMine, postCommentsResponse.isMine) &&
                Objects.equals(replies, postCommentsResponse.replies);
    }

    /**
     * Folds the eight fields into 17 with factor 31. The list's hash is computed from every
     * CommentReply in it, so the cost grows with the number of replies.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(commentId);
        result = 31 * result + Objects.hashCode(comment);
        result = 31 * result + Objects.hashCode(commentTime);
        result = 31 * result + Objects.hashCode(commentedUserName);
        result = 31 * result + Objects.hashCode(commentedUserUrl);
        result = 31 * result + Objects.hashCode(thumpImageUrl);
        result = 31 * result + Objects.hashCode(isMine);
        result = 31 * result + Objects.hashCode(replies);
        return result;
    }

    /**
     * replies is appended through the list's toString, which calls each CommentReply's toString.
     * Nested output therefore appears inside the brackets on that line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostCommentsResponse {\n");
        sb.append("  commentId: ").append(commentId).append("\n");
        sb.append("  comment: ").append(comment).append("\n");
        sb.append("  commentTime: ").append(commentTime).append("\n");
        sb.append("  commentedUserName: ").append(commentedUserName).append("\n");
        sb.append("  commentedUserUrl: ").append(commentedUserUrl).append("\n");
        sb.append("  thumpImageUrl: ").append(thumpImageUrl).append("\n");
        sb.append("  isMine: ").append(isMine).append("\n");
        sb.append("  replies: ").append(replies).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

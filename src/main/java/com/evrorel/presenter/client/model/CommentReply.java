/*
 * Models one reply under a comment as a Gson-mapped bean: reply id, text, time, author name and
 * link, thumbnail link and an ownership flag. Each field is bound to a snake_case JSON key. All
 * seven fields start null and are compared, hashed and printed in the same declared order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class CommentReply {
    @SerializedName("reply_id")
    private Integer replyId = null;

    @SerializedName("reply")
    private String reply = null;

    /**
     * Raw string from reply_time; nothing here parses or validates it as a time.
     */
    @SerializedName("reply_time")
    private String replyTime = null;

    @SerializedName("user_name")
    private String userName = null;

    @SerializedName("user_url")
    private String userUrl = null;

    /**
     * Bound to the JSON key thump_image_url exactly as spelled. Changing the annotation value
     * would stop Gson filling this field from that key.
     */
    @SerializedName("thump_image_url")
    private String thumpImageUrl = null;

    /**
     * Typed as String, not Boolean, so the value under is_mine is kept as text. Callers compare
     * strings rather than test a boolean.
     */
    @SerializedName("is_mine")
    private String isMine = null;

    @ApiModelProperty(value = "")
    public Integer getReplyId() {
        return replyId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    @ApiModelProperty(value = "")
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    @ApiModelProperty(value = "")
    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    @ApiModelProperty(value = "")
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @ApiModelProperty(value = "")
    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommentReply commentReply = (CommentReply) o;
        // All seven fields must match, so a reply that differs only in replyTime or isMine is
        // unequal.
        return Objects.equals(replyId, commentReply.replyId) &&
                Objects.equals(reply, commentReply.reply) &&
                Objects.equals(replyTime, commentReply.replyTime) &&
                Objects.equals(userName, commentReply.userName) &&
                Objects.equals(userUrl, commentReply.userUrl) &&
                Objects.equals(thumpImageUrl, commentReply.thumpImageUrl) &&
                Objects.equals(isMine, commentReply.isMine);
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal replies always hash alike. Adding a field
        // to one of the two methods without the other would break HashMap and HashSet lookups.
        int result = 17;
        result = 31 * result + Objects.hashCode(replyId);
        result = 31 * result + Objects.hashCode(reply);
        result = 31 * result + Objects.hashCode(replyTime);
        result = 31 * result + Objects.hashCode(userName);
        result = 31 * result + Objects.hashCode(userUrl);
        result = 31 * result + Objects.hashCode(thumpImageUrl);
        result = 31 * result + Objects.hashCode(isMine);
        return result;
    }

    @Override
    public String toString() {
        // Each field goes on its own labelled line, and null fields appear as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("class CommentReply {\n");
        sb.append("  replyId: ").append(replyId).append("\n");
        sb.append("  reply: ").append(reply).append("\n");
        sb.append("  replyTime: ").append(replyTime).append("\n");
        sb.append("  userName: ").append(userName).append("\n");
        sb.append("  userUrl: ").append(userUrl).append("\n");
        sb.append("  thumpImageUrl: ").append(thumpImageUrl).append("\n");
        sb.append("  isMine: ").append(isMine).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

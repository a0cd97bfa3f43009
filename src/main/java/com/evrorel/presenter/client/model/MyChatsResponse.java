/*
 * Holds one chat-list entry as Gson reads or writes it: room and post identifiers, a nested
 * MyChatFriendResponse under "chat_friend", preview text, and numeric and Boolean fields. Every
 * field is a wrapper or reference that starts null, so absent keys yield null rather than 0 or
 * false. MyChatFriendResponse in turn holds a ShopBasicInfoResponse, so equals, hashCode and
 * toString here reach two levels down through those classes' own methods. The fifteen fields
 * appear in the same order in equals, hashCode and toString, and the three must stay in step when
 * fields change.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * MyChatsResponse
 **/
@ApiModel(description = "")

public class MyChatsResponse {


    /**
     * An Integer id kept separate from the String roomId below. equals compares both, so two
     * entries that share a roomId but have different ids are not equal.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("room_id")
    private String roomId = null;

    /**
     * Holds the whole nested contact object, so replacing it or changing it through its setters
     * changes this entry's equality and hash.
     */
    @SerializedName("chat_friend")
    private MyChatFriendResponse chatFriend = null;

    @SerializedName("post_id")
    private Integer postId = null;

    @SerializedName("post_main_image_url")
    private String postMainImageUrl = null;

    /**
     * Kept as the raw JSON string, with no date parsing here, so sorting by this field would be
     * textual.
     */
    @SerializedName("last_chat_date")
    private String lastChatDate = null;

    /**
     * An Integer, while isMyPost, messageDeleted and isMine are Boolean wrappers. seen is tested
     * against a number, and the Boolean flags need a null check, or Boolean.TRUE.equals, before
     * use in a condition.
     */
    @SerializedName("seen")
    private Integer seen = null;

    @SerializedName("post_title")
    private String postTitle = null;

    @SerializedName("last_message")
    private String lastMessage = null;

    /**
     * getIsMyPost() can return null, and writing if (getIsMyPost()) then throws
     * NullPointerException when auto-unboxing it.
     */
    @SerializedName("is_my_post")
    private Boolean isMyPost = null;

    /**
     * A numeric code passed through from the JSON. This class gives its values no meaning.
     */
    @SerializedName("message_type")
    private Integer messageType = null;

    @SerializedName("post_owner_id")
    private Integer postOwnerId = null;

    /**
     * Taken from the JSON as delivered; nothing here computes or updates it.
     */
    @SerializedName("unseen_messages_count")
    private Integer unseenMessagesCount = null;

    @SerializedName("message_deleted")
    private Boolean messageDeleted = null;

    @SerializedName("is_mine")
    private Boolean isMine = null;


    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @ApiModelProperty(value = "")
    public MyChatFriendResponse getChatFriend() {
        return chatFriend;
    }

    public void setChatFriend(MyChatFriendResponse chatFriend) {
        this.chatFriend = chatFriend;
    }

    @ApiModelProperty(value = "")
    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    @ApiModelProperty(value = "")
    public String getPostMainImageUrl() {
        return postMainImageUrl;
    }

    public void setPostMainImageUrl(String postMainImageUrl) {
        this.postMainImageUrl = postMainImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getLastChatDate() {
        return lastChatDate;
    }

    public void setLastChatDate(String lastChatDate) {
        this.lastChatDate = lastChatDate;
    }

    @ApiModelProperty(value = "")
    public Integer getSeen() {
        return seen;
    }

    public void setSeen(Integer seen) {
        this.seen = seen;
    }

    @ApiModelProperty(value = "")
    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    @ApiModelProperty(value = "")
    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    @ApiModelProperty(value = "")
    public Boolean getIsMyPost() {
        return isMyPost;
    }

    public void setIsMyPost(Boolean isMyPost) {
        this.isMyPost = isMyPost;
    }

    @ApiModelProperty(value = "")
    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    @ApiModelProperty(value = "")
    public Integer getPostOwnerId() {
        return postOwnerId;
    }

    public void setPostOwnerId(Integer postOwnerId) {
        this.postOwnerId = postOwnerId;
    }

    @ApiModelProperty(value = "")
    public Integer getUnseenMessagesCount() {
        return unseenMessagesCount;
    }

    public void setUnseenMessagesCount(Integer unseenMessagesCount) {
        this.unseenMessagesCount = unseenMessagesCount;
    }

    @ApiModelProperty(value = "")
    public Boolean getMessageDeleted() {
        return messageDeleted;
    }

    public void setMessageDeleted(Boolean messageDeleted) {
        this.messageDeleted = messageDeleted;
    }

    @ApiModelProperty(value = "")
    public Boolean getIsMine() {
        return isMine;
    }

    public void setIsMine(Boolean isMine) {
        this.isMine = isMine;
    }


    /**
     * Compares all fifteen fields with Objects.equals behind a getClass check. The chatFriend
     * comparison goes down into MyChatFriendResponse.equals and from there into its shop, so an
     * entry counts as equal only when the whole nested contact matches.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MyChatsResponse myChatsResponse = (MyChatsResponse) o;
        return Objects.equals(id, myChatsResponse.id) &&
                Objects.equals(roomId, myChatsResponse.roomId) &&
                Objects.equals(chatFriend, myChatsResponse.chatFriend) &&
                Objects.equals(postId, myChatsResponse.postId) &&
                Objects.equals(postMainImageUrl, myChatsResponse.postMainImageUrl) &&
                Objects.equals(lastChatDate, myChatsResponse.lastChatDate) &&
                Objects.equals(seen, myChatsResponse.seen) &&
                Objects.equals(postTitle, myChatsResponse.postTitle) &&
                Objects.equals(lastMessage, myChatsResponse.lastMessage) &&
                Objects.equals(isMyPost, myChatsResponse.isMyPost) &&
                Objects.equals(messageType, myChatsResponse.messageType) &&
                Objects.equals(postOwnerId, myChatsResponse.postOwnerId) &&
                Objects.equals(unseenMessagesCount, myChatsResponse.unseenMessagesCount) &&
                Objects.equals(messageDeleted, myChatsResponse.messageDeleted) &&
                Objects.equals(isMine, myChatsResponse.isMine);
    }

    /**
     * Hashes the same fifteen fields that equals uses, in the same order. With every field null,
     * the result is 17 multiplied by 31 fifteen times, wrapping around on int overflow. The
     * chatFriend hash comes from MyChatFriendResponse.hashCode.
     */
    @Override
    public int hashCode() {
        // seeded with 17, then 31 * result + field hash (0 for null)
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(roomId);
        result = 31 * result + Objects.hashCode(chatFriend);
        result = 31 * result + Objects.hashCode(postId);
        result = 31 * result + Objects.hashCode(postMainImageUrl);
        result = 31 * result + Objects.hashCode(lastChatDate);
        result = 31 * result + Objects.hashCode(seen);
        result = 31 * result + Objects.hashCode(postTitle);
        result = 31 * result + Objects.hashCode(lastMessage);
        result = 31 * result + Objects.hashCode(isMyPost);
        result = 31 * result + Objects.hashCode(messageType);
        result = 31 * result + Objects.hashCode(postOwnerId);
        result = 31 * result + Objects.hashCode(unseenMessagesCount);
        result = 31 * result + Objects.hashCode(messageDeleted);
        result = 31 * result + Objects.hashCode(isMine);
        return result;
    }


    /**
     * One "  name: value" line per field, with nulls printed as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MyChatsResponse {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  roomId: ").append(roomId).append("\n");
        // The nested text is appended as is: its "class MyChatFriendResponse {" block follows "
        // chatFriend: " with no extra indent, and its trailing "}\n" plus the "\n" added here
        // leave a blank line.
        sb.append("  chatFriend: ").append(chatFriend).append("\n");
        sb.append("  postId: ").append(postId).append("\n");
        sb.append("  postMainImageUrl: ").append(postMainImageUrl).append("\n");
        sb.append("  lastChatDate: ").append(lastChatDate).append("\n");
        sb.append("  seen: ").append(seen).append("\n");
        sb.append("  postTitle: ").append(postTitle).append("\n");
        sb.append("  lastMessage: ").append(lastMessage).append("\n");
        sb.append("  isMyPost: ").append(isMyPost).append("\n");
        sb.append("  messageType: ").append(messageType).append("\n");
        sb.append("  postOwnerId: ").append(postOwnerId).append("\n");
        sb.append("  unseenMessagesCount: ").append(unseenMessagesCount).append("\n");
        sb.append("  messageDeleted: ").append(messageDeleted).append("\n");
        sb.append("  isMine: ").append(isMine).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

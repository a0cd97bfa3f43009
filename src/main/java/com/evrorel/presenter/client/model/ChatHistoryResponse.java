/*
 * Holds one chat history entry as a plain Gson-mapped bean. Each private field is bound to a
 * snake_case JSON key by @SerializedName; Gson fills and reads these fields directly, while
 * application code uses the getters and setters. Every field starts null, so a key missing from
 * the JSON stays null rather than taking a default. The equals, hashCode and toString methods all
 * cover the same six fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ChatHistoryResponse {
    /**
     * Mapped from the JSON key "id". It is a boxed Integer, so an absent key reads back as null
     * rather than 0.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("from")
    private Integer from = null;

    @SerializedName("message")
    private String message = null;

    @SerializedName("message_type")
    private Integer messageType = null;

    /**
     * Kept as the raw string from message_real_date. No date parsing happens here, so its format
     * is whatever the JSON carries.
     */
    @SerializedName("message_real_date")
    private String messageRealDate = null;

    /**
     * Boxed Boolean, so callers must handle three states: true, false, and null when the key was
     * absent.
     */
    @SerializedName("message_deleted")
    private Boolean messageDeleted = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public Integer getFrom() {
        return from;
    }

    public void setFrom(Integer from) {
        this.from = from;
    }

    @ApiModelProperty(value = "")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @ApiModelProperty(value = "")
    public Integer getMessageType() {
        return messageType;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    @ApiModelProperty(value = "")
    public String getMessageRealDate() {
        return messageRealDate;
    }

    public void setMessageRealDate(String messageRealDate) {
        this.messageRealDate = messageRealDate;
    }

    @ApiModelProperty(value = "")
    public Boolean getMessageDeleted() {
        return messageDeleted;
    }

    public void setMessageDeleted(Boolean messageDeleted) {
        this.messageDeleted = messageDeleted;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Requires the exact same runtime class, so a subclass instance never equals a
        // ChatHistoryResponse. Fields compare with Objects.equals, which treats two nulls as
        // equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatHistoryResponse chatHistoryResponse = (ChatHistoryResponse) o;
        return Objects.equals(id, chatHistoryResponse.id) &&
                Objects.equals(from, chatHistoryResponse.from) &&
                Objects.equals(message, chatHistoryResponse.message) &&
                Objects.equals(messageType, chatHistoryResponse.messageType) &&
                Objects.equals(messageRealDate, chatHistoryResponse.messageRealDate) &&
                Objects.equals(messageDeleted, chatHistoryResponse.messageDeleted);
    }

    @Override
    public int hashCode() {
        // Folds each field's hash into result with multiplier 31, in the same order as equals, and
        // int overflow wraps silently. With every field null each Objects.hashCode is 0, so the
        // result is 17·31^6, which wraps to -2092306607.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(from);
        result = 31 * result + Objects.hashCode(message);
        result = 31 * result + Objects.hashCode(messageType);
        result = 31 * result + Objects.hashCode(messageRealDate);
        result = 31 * result + Objects.hashCode(messageDeleted);
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("class ChatHistoryResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  from: ").append(from).append("\n");
        sb.append("  message: ").append(message).append("\n");
        sb.append("  messageType: ").append(messageType).append("\n");
        sb.append("  messageRealDate: ").append(messageRealDate).append("\n");
        sb.append("  messageDeleted: ").append(messageDeleted).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

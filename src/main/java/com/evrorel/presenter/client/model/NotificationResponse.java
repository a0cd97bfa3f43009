/*
 * Holds one notification record as a plain data object that Gson fills from, and writes to, a JSON
 * object whose snake_case keys are named in the @SerializedName annotations. Every field starts as
 * null, so a key missing from the JSON stays null after parsing, and callers must null-check each
 * getter. The getters and setters only read and write fields. equals, hashCode and toString each
 * walk the same twelve fields in the same order, so objects that compare equal also hash alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class NotificationResponse {

  /**
   * Gson matches the JSON key in the annotation, not the Java field name, so renaming a field
   * leaves the wire format unchanged, while changing a key string stops values sent under the old
   * key from being read.
   */
  @SerializedName("notification_id")
  private Integer notificationId = null;

  @SerializedName("notification_code")
  private String notificationCode = null;

  @SerializedName("notification_type")
  private String notificationType = null;

  @SerializedName("message")
  private String message = null;

  @SerializedName("post_id")
  private Integer postId = null;

  @SerializedName("related_user_id")
  private Integer relatedUserId = null;

  /**
   * Kept as a boxed Integer like the id fields, so a missing value (null) stays distinct from 0;
   * unboxing it into an int without a null check throws NullPointerException.
   */
  @SerializedName("seen")
  private Integer seen = null;

  /**
   * The time is stored as the raw String from the JSON with no parsing, so any date handling
   * happens in the code that reads it.
   */
  @SerializedName("notification_time")
  private String notificationTime = null;

  @SerializedName("related_comment_id")
  private Integer relatedCommentId = null;

  /**
   * Typed as String rather than Boolean, so code reading it must compare strings instead of
   * testing a boolean.
   */
  @SerializedName("is_following")
  private String isFollowing = null;

  @SerializedName("related_user_name")
  private String relatedUserName = null;

  @SerializedName("related_shop_id")
  private Integer relatedShopId = null;

  @ApiModelProperty("")
  public Integer getNotificationId() {
    return notificationId;
  }
  public void setNotificationId(Integer notificationId) {
    this.notificationId = notificationId;
  }

  @ApiModelProperty("")
  public String getNotificationCode() {
    return notificationCode;
  }
  public void setNotificationCode(String notificationCode) {
    this.notificationCode = notificationCode;
  }

  @ApiModelProperty("")
  public String getNotificationType() {
    return notificationType;
  }
  public void setNotificationType(String notificationType) {
    this.notificationType = notificationType;
  }

  @ApiModelProperty("")
  public String getMessage() {
    return message;
  }
  public void setMessage(String message) {
    this.message = message;
  }

  @ApiModelProperty("")
  public Integer getPostId() {
    return postId;
  }
  public void setPostId(Integer postId) {
    this.postId = postId;
  }

  @ApiModelProperty("")
  public Integer getRelatedUserId() {
    return relatedUserId;
  }
  public void setRelatedUserId(Integer relatedUserId) {
    this.relatedUserId = relatedUserId;
  }

  @ApiModelProperty("")
  public Integer getSeen() {
    return seen;
  }
  public void setSeen(Integer seen) {
    this.seen = seen;
  }

  @ApiModelProperty("")
  public String getNotificationTime() {
    return notificationTime;
  }
  public void setNotificationTime(String notificationTime) {
    this.notificationTime = notificationTime;
  }

  @ApiModelProperty("")
  public Integer getRelatedCommentId() {
    return relatedCommentId;
  }
  public void setRelatedCommentId(Integer relatedCommentId) {
    this.relatedCommentId = relatedCommentId;
  }

  @ApiModelProperty("")
  public String getIsFollowing() {
    return isFollowing;
  }
  public void setIsFollowing(String isFollowing) {
    this.isFollowing = isFollowing;
  }

  @ApiModelProperty("")
  public String getRelatedUserName() {
    return relatedUserName;
  }
  public void setRelatedUserName(String relatedUserName) {
    this.relatedUserName = relatedUserName;
  }

  @ApiModelProperty("")
  public Integer getRelatedShopId() {
    return relatedShopId;
  }
  public void setRelatedShopId(Integer relatedShopId) {
    this.relatedShopId = relatedShopId;
  }


  /**
   * Uses getClass rather than instanceof, so an instance of a subclass never equals a
   * NotificationResponse; the && chain stops at the first field that differs.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NotificationResponse notificationResponse = (NotificationResponse) o;
    // Null matches only null: two objects with notificationId 7 and every other field null are
    // equal, but one with message null and one with message "" are not.
    return (this.notificationId == null ? notificationResponse.notificationId == null : this.notificationId.equals(notificationResponse.notificationId)) &&
        (this.notificationCode == null ? notificationResponse.notificationCode == null : this.notificationCode.equals(notificationResponse.notificationCode)) &&
        (this.notificationType == null ? notificationResponse.notificationType == null : this.notificationType.equals(notificationResponse.notificationType)) &&
        (this.message == null ? notificationResponse.message == null : this.message.equals(notificationResponse.message)) &&
        (this.postId == null ? notificationResponse.postId == null : this.postId.equals(notificationResponse.postId)) &&
        (this.relatedUserId == null ? notificationResponse.relatedUserId == null : this.relatedUserId.equals(notificationResponse.relatedUserId)) &&
        (this.seen == null ? notificationResponse.seen == null : this.seen.equals(notificationResponse.seen)) &&
        (this.notificationTime == null ? notificationResponse.notificationTime == null : this.notificationTime.equals(notificationResponse.notificationTime)) &&
        (this.relatedCommentId == null ? notificationResponse.relatedCommentId == null : this.relatedCommentId.equals(notificationResponse.relatedCommentId)) &&
        (this.isFollowing == null ? notificationResponse.isFollowing == null : this.isFollowing.equals(notificationResponse.isFollowing)) &&
        (this.relatedUserName == null ? notificationResponse.relatedUserName == null : this.relatedUserName.equals(notificationResponse.relatedUserName)) &&
        (this.relatedShopId == null ? notificationResponse.relatedShopId == null : this.relatedShopId.equals(notificationResponse.relatedShopId));
  }

  /**
   * Starts at 17 and, for each field in declaration order, multiplies by 31 and adds that field's
   * hash, counting null as 0; int overflow wraps silently. With notificationId 5 the first step
   * gives 31 * 17 + 5 = 532, since Integer.hashCode returns the value itself. A field added to
   * equals must also be added here, or equal objects could hash differently.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (notificationId == null ? 0: notificationId.hashCode());
    result = 31 * result + (notificationCode == null ? 0: notificationCode.hashCode());
    result = 31 * result + (notificationType == null ? 0: notificationType.hashCode());
    result = 31 * result + (message == null ? 0: message.hashCode());
    result = 31 * result + (postId == null ? 0: postId.hashCode());
    result = 31 * result + (relatedUserId == null ? 0: relatedUserId.hashCode());
    result = 31 * result + (seen == null ? 0: seen.hashCode());
    result = 31 * result + (notificationTime == null ? 0: notificationTime.hashCode());
    result = 31 * result + (relatedCommentId == null ? 0: relatedCommentId.hashCode());
    result = 31 * result + (isFollowing == null ? 0: isFollowing.hashCode());
    result = 31 * result + (relatedUserName == null ? 0: relatedUserName.hashCode());
    result = 31 * result + (relatedShopId == null ? 0: relatedShopId.hashCode());
    return result;
  }

  /**
   * Builds a multi-line dump with one indented "name: value" line per field; StringBuilder.append
   * writes a null field as the text null, so unset fields do not throw. Values are printed
   * unescaped, so a message containing a newline spreads over extra lines.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class NotificationResponse {\n");
    
    sb.append("  notificationId: ").append(notificationId).append("\n");
    sb.append("  notificationCode: ").append(notificationCode).append("\n");
    sb.append("  notificationType: ").append(notificationType).append("\n");
    sb.append("  message: ").append(message).append("\n");
    sb.append("  postId: ").append(postId).append("\n");
    sb.append("  relatedUserId: ").append(relatedUserId).append("\n");
    sb.append("  seen: ").append(seen).append("\n");
    sb.append("  notificationTime: ").append(notificationTime).append("\n");
    sb.append("  relatedCommentId: ").append(relatedCommentId).append("\n");
    sb.append("  isFollowing: ").append(isFollowing).append("\n");
    sb.append("  relatedUserName: ").append(relatedUserName).append("\n");
    sb.append("  relatedShopId: ").append(relatedShopId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

/*
 * Carries two Integer counters read from the JSON keys unseen_chats_count and
 * unseen_notifications_count. Gson fills each field from its key, and the getters return the
 * stored values unchanged. equals, hashCode and toString combine the chats count first, then the
 * notifications count.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20034Body {

    /**
     * Boxed so that a missing key stays null rather than reading as 0. A caller that unboxes it
     * into an int gets a NullPointerException in that case.
     */
    @SerializedName("unseen_chats_count")
    private Integer unseenChatsCount = null;

    @SerializedName("unseen_notifications_count")
    private Integer unseenNotificationsCount = null;

    @ApiModelProperty(value = "")
    public Integer getUnseenChatsCount() {
        return unseenChatsCount;
    }

    public void setUnseenChatsCount(Integer unseenChatsCount) {
        this.unseenChatsCount = unseenChatsCount;
    }

    @ApiModelProperty(value = "")
    public Integer getUnseenNotificationsCount() {
        return unseenNotificationsCount;
    }

    public void setUnseenNotificationsCount(Integer unseenNotificationsCount) {
        this.unseenNotificationsCount = unseenNotificationsCount;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20034Body inlineResponse20034Body = (InlineResponse20034Body) o;
        return Objects.equals(unseenChatsCount, inlineResponse20034Body.unseenChatsCount) &&
                Objects.equals(unseenNotificationsCount, inlineResponse20034Body.unseenNotificationsCount);
    }

    @Override
    public int hashCode() {
        // Worked case: chats 3 and notifications 2 give 31 * 17 + 3 = 530, then 31 * 530 + 2 =
        // 16432. Swapping the two counts gives 529, then 31 * 529 + 3 = 16402, so order matters.
        int result = 17;
        result = 31 * result + Objects.hashCode(unseenChatsCount);
        result = 31 * result + Objects.hashCode(unseenNotificationsCount);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20034Body {\n");
        sb.append("  unseenChatsCount: ").append(unseenChatsCount).append("\n");
        sb.append("  unseenNotificationsCount: ").append(unseenNotificationsCount).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

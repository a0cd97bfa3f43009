/*
 * Groups the notifications that share one date string, as Gson reads the date and notifications
 * keys from JSON. The list is stored and handed back as the same reference passed to the setter or
 * built by Gson. Changes made through getNotifications therefore show up in this object and in its
 * equals and hashCode.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class ListNotificationResponse {
    @SerializedName("date")
    private String date = null;

    /**
     * Stays null when never set, which differs from an empty list for equals: a null list equals
     * only another null list.
     */
    @SerializedName("notifications")
    private List<NotificationResponse> notifications = null;

    @ApiModelProperty(value = "")
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @ApiModelProperty(value = "")
    public List<NotificationResponse> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationResponse> notifications) {
        this.notifications = notifications;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListNotificationResponse listNotificationResponse = (ListNotificationResponse) o;
        // List equality compares elements pairwise in order using NotificationResponse's own
        // equals. The same notifications in a different order make the objects unequal.
        return Objects.equals(date, listNotificationResponse.date) &&
                Objects.equals(notifications, listNotificationResponse.notifications);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(date);
        result = 31 * result + Objects.hashCode(notifications);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListNotificationResponse {\n");
        sb.append("  date: ").append(date).append("\n");
        // The list prints through its own toString, so each NotificationResponse's text is
        // embedded as that type renders it.
        sb.append("  notifications: ").append(notifications).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

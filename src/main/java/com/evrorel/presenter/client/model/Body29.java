/*
 * Carries a notification_id integer beside the nested headers object, which Gson maps to
 * notificationId; it holds data only, with setters that store values unchanged.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body29 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Integer rather than int, so a body without notification_id can be told apart from one with
     * id 0.
     */
    @SerializedName("notification_id")
    private Integer notificationId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body29 body29 = (Body29) o;
        return Objects.equals(headers, body29.headers) &&
                Objects.equals(notificationId, body29.notificationId);
    }

    /**
     * With headers null and notificationId 3, the result is 31*527+3 = 16340, where 527 is 31*17
     * plus 0 for the null headers.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(notificationId);
        return result;
    }

    /**
     * An unset field prints as null instead of causing a failure.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body29 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  notificationId: ").append(notificationId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

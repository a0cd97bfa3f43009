/*
 * Holds a request body of a CustomHeaders object and a list of notification setting entries,
 * mapped to JSON by Gson's @SerializedName and documented by Swagger. Both fields start null and
 * the setters accept any value; equals, hashCode and toString use both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class Body25 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * The setter keeps the list reference it is given and the getter returns that same list, so
     * changes made to it later show up in this object and in its hash.
     */
    @SerializedName("notification_settings")
    private List<ChangeNotificationSettingNotificationSettings> notificationSettings = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public List<ChangeNotificationSettingNotificationSettings> getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(List<ChangeNotificationSettingNotificationSettings> notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body25 body25 = (Body25) o;
        // List equality compares elements pairwise in order, so the same settings in a different
        // order make two bodies unequal; a null list and an empty list are also unequal.
        return Objects.equals(headers, body25.headers) &&
                Objects.equals(notificationSettings, body25.notificationSettings);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        // Objects.hashCode on the list uses the list's own element-by-element hash, or 0 when the
        // list is null.
        result = 31 * result + Objects.hashCode(notificationSettings);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body25 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  notificationSettings: ").append(notificationSettings).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Payload that pairs the shared CustomHeaders with an email, password and fcmid, mapped to JSON
 * keys by Gson annotations. equals, hashCode and toString cover all four fields in the same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body {

    /**
     * CustomHeaders is compared and hashed through its own equals and hashCode, so the value
     * equality of Body depends on that class.
     */
    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("password")
    private String password = null;

    @SerializedName("fcmid")
    private String fcmid = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @ApiModelProperty(value = "")
    public String getFcmid() {
        return fcmid;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // The same instance returns at once, then null and exact-class checks run before the
        // field-by-field comparison; two null fields count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body body = (Body) o;
        return Objects.equals(headers, body.headers) &&
                Objects.equals(email, body.email) &&
                Objects.equals(password, body.password) &&
                Objects.equals(fcmid, body.fcmid);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // field order matters; with all four fields null the result is 17 * 31^4 = 15699857.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(password);
        result = 31 * result + Objects.hashCode(fcmid);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  password: ").append(password).append("\n");
        sb.append("  fcmid: ").append(fcmid).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Wraps an fcmid string with the nested headers object; Gson maps the key fcmid straight to the
 * field of the same name.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body31 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Kept as an opaque string; nothing here checks its length or content.
     */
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
    public String getFcmid() {
        return fcmid;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    /**
     * A null field equals only another null in the same place.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body31 body31 = (Body31) o;
        return Objects.equals(headers, body31.headers) &&
                Objects.equals(fcmid, body31.fcmid);
    }

    /**
     * An instance with both fields null hashes to 16337: first 31*17+0 = 527, then 31*527+0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(fcmid);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body31 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  fcmid: ").append(fcmid).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

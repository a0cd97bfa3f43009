/*
 * Holds a request body of a CustomHeaders object and a session token string, mapped to JSON keys
 * by Gson's @SerializedName and documented by Swagger. Both fields start null and the setters
 * store any value; equals, hashCode and toString use both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body2 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Stored exactly as set, with no format or emptiness check, and printed in full by toString.
     */
    @SerializedName("session_token")
    private String sessionToken = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body2 body2 = (Body2) o;
        return Objects.equals(headers, body2.headers) &&
                Objects.equals(sessionToken, body2.sessionToken);
    }

    @Override
    public int hashCode() {
        // Both fields null gives 17 * 31 * 31 = 16337, because Objects.hashCode(null) is 0.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(sessionToken);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body2 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  sessionToken: ").append(sessionToken).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

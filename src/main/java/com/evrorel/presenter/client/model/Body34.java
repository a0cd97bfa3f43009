/*
 * Carries a user_email and a user_phone string with the nested headers object; Gson maps the
 * snake_case keys to userEmail and userPhone. Either contact field may be left null, and nothing
 * here requires one of them to be set.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body34 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Stored exactly as received, so surrounding spaces and letter case are kept and affect
     * equals.
     */
    @SerializedName("user_email")
    private String userEmail = null;

    @SerializedName("user_phone")
    private String userPhone = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @ApiModelProperty(value = "")
    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body34 body34 = (Body34) o;
        return Objects.equals(headers, body34.headers) &&
                Objects.equals(userEmail, body34.userEmail) &&
                Objects.equals(userPhone, body34.userPhone);
    }

    /**
     * Both strings feed the hash in order. String hashes are fixed by their characters, so for the
     * same strings and null headers the result is the same on every run.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(userEmail);
        result = 31 * result + Objects.hashCode(userPhone);
        return result;
    }

    /**
     * Unset fields print as null, so an empty instance shows three null lines between the braces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body34 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  userEmail: ").append(userEmail).append("\n");
        sb.append("  userPhone: ").append(userPhone).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

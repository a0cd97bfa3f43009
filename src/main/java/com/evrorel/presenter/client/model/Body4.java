/*
 * Wraps a phone string and an email string with a nested CustomHeaders object as a request body
 * that Gson serializes. Equality, hashing and the debug text all walk the same three fields in the
 * same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body4 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Phone and email are unvalidated strings. Either may be null, and both may be set at once.
     */
    @SerializedName("phone")
    private String phone = null;

    @SerializedName("email")
    private String email = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Two instances are equal only if their runtime classes match exactly and all three fields
     * match under Objects.equals, nulls included.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body4 body4 = (Body4) o;
        return Objects.equals(headers, body4.headers) &&
                Objects.equals(phone, body4.phone) &&
                Objects.equals(email, body4.email);
    }

    /**
     * With every field null the result is 17*31^3 = 506447. Setting only email to "a" adds its
     * hash of 97, giving 506544.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(email);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body4 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

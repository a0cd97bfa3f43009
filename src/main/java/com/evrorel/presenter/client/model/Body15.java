/*
 * Payload of CustomHeaders plus a name, email, subject and message, mapped to JSON keys by Gson.
 * equals, hashCode and toString each cover all five fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body15 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("name")
    private String name = null;

    /**
     * email is stored as given; this class checks no format, so it accepts any String, including
     * an empty one.
     */
    @SerializedName("email")
    private String email = null;

    @SerializedName("subject")
    private String subject = null;

    /**
     * toString copies message whole into the debug text, line breaks included, so this one field
     * can span several output lines.
     */
    @SerializedName("message")
    private String message = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @ApiModelProperty(value = "")
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body15 body15 = (Body15) o;
        // Empty strings and null differ, so a Body15 whose subject is "" is not equal to one whose
        // subject is null.
        return Objects.equals(headers, body15.headers) &&
                Objects.equals(name, body15.name) &&
                Objects.equals(email, body15.email) &&
                Objects.equals(subject, body15.subject) &&
                Objects.equals(message, body15.message);
    }

    @Override
    public int hashCode() {
        // With all five fields null the hash is 17 * 31^5 = 486695567; each field then adds its
        // hash times a power of 31 set by its position.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(subject);
        result = 31 * result + Objects.hashCode(message);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body15 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  subject: ").append(subject).append("\n");
        sb.append("  message: ").append(message).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Holds the nested headers object and a type chosen from a two-value enum, which Gson reads and
 * writes under the key type.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body30 {

    /**
     * Gson writes each constant by its name, Chat or Notification, and matches incoming strings
     * case-sensitively. An unrecognised string is read as null rather than causing a failure.
     */
    public enum TypeEnum {
        Chat, Notification
    }

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("type")
    private TypeEnum type = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    /**
     * Enums compare by identity through Objects.equals, so two bodies with the same constant and
     * equal headers match.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body30 body30 = (Body30) o;
        return Objects.equals(headers, body30.headers) &&
                Objects.equals(type, body30.type);
    }

    /**
     * An enum's hashCode is identity-based, so this value can differ between JVM runs even for
     * equal objects. That is fine for in-memory maps but not for a hash that is stored.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(type);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body30 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  type: ").append(type).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

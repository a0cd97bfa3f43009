/*
 * Holds a request body of a CustomHeaders object and a language code string, which Gson maps to
 * JSON through @SerializedName and Swagger documents. Both fields start null and change only
 * through setters that accept any value; equals, hashCode and toString use both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body21 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Stored as given; nothing here checks the code's format or length, and null or an empty
     * string are accepted.
     */
    @SerializedName("language_code")
    private String languageCode = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body21 body21 = (Body21) o;
        return Objects.equals(headers, body21.headers) &&
                Objects.equals(languageCode, body21.languageCode);
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 17 * 31 * 31 = 16337, since Objects.hashCode(null)
        // is 0.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(languageCode);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body21 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  languageCode: ").append(languageCode).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

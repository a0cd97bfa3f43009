/*
 * Pairs a "headers" object with a "body" that is plain text rather than a nested object, and Gson
 * binds both to and from JSON. The accessors read and replace the fields directly, and equality,
 * hashing and printing all use both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20043 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    /**
     * Gson reads this from a JSON string. An absent key leaves it null, which getBody returns as
     * is and toString prints as the word null.
     */
    @SerializedName("body")
    private String body = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20043 inlineResponse20043 = (InlineResponse20043) o;
        return Objects.equals(headers, inlineResponse20043.headers) &&
                Objects.equals(body, inlineResponse20043.body);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        // Two instances with equal headers and equal body text get the same result, because String
        // hashing depends only on the characters.
        result = 31 * result + Objects.hashCode(body);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20043 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  body: ").append(body).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

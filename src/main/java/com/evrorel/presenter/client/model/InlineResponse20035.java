/*
 * Wraps a ResponseHeaders value and an InlineResponse20035Body under the JSON key body, where that
 * body holds a popup image URL and a popup link. Gson fills both fields from their keys. equals,
 * hashCode and toString all derive from headers and body and use the nested body's own methods for
 * its two strings.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20035 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    /**
     * Null when the body key is absent, so callers must check it before reading the popup fields.
     */
    @SerializedName("body")
    private InlineResponse20035Body body = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public InlineResponse20035Body getBody() {
        return body;
    }

    public void setBody(InlineResponse20035Body body) {
        this.body = body;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20035 inlineResponse20035 = (InlineResponse20035) o;
        return Objects.equals(headers, inlineResponse20035.headers) &&
                Objects.equals(body, inlineResponse20035.body);
    }

    @Override
    public int hashCode() {
        // With both fields null the result goes 17, 527, 16337.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(body);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20035 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        // The body's toString output is nested as it is, including its own line breaks.
        sb.append("  body: ").append(body).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

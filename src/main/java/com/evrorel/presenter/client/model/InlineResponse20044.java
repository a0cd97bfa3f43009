/*
 * Holds only a "headers" object from a JSON reply and has no body field at all, so Gson has no
 * field to put a "body" key into and skips it.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20044 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20044 inlineResponse20044 = (InlineResponse20044) o;
        // Equality depends entirely on the headers field, so two instances with null headers are
        // equal.
        return Objects.equals(headers, inlineResponse20044.headers);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // With one field, the hash is 31*17 plus the headers hash, which comes to 527 when headers
        // is null.
        result = 31 * result + Objects.hashCode(headers);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20044 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

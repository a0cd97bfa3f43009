/*
 * Wraps a ResponseHeaders value and an InlineResponse20029Body, which holds a list of
 * ListNotificationResponse items and a PaginationResponse, so the paged data sits one level below
 * the headers. Gson sets the two fields from the JSON keys headers and body. equals and hashCode
 * compare both fields and defer to the nested types' own equals and hashCode.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20029 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    @SerializedName("body")
    private InlineResponse20029Body body = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public InlineResponse20029Body getBody() {
        return body;
    }

    public void setBody(InlineResponse20029Body body) {
        this.body = body;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20029 inlineResponse20029 = (InlineResponse20029) o;
        return Objects.equals(headers, inlineResponse20029.headers) &&
                Objects.equals(body, inlineResponse20029.body);
    }

    @Override
    public int hashCode() {
        // Both fields null give 31 * (31 * 17 + 0) + 0 = 16337, and each non-null field adds its
        // own type's hash.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(body);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20029 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        // A null body prints as the text null, because StringBuilder.append writes that word for a
        // null reference.
        sb.append("  body: ").append(body).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Wraps a JSON response of three parts mapped by Gson through their @SerializedName keys: a
 * headers object, a body list of MyChatsResponse items, and a pagination object. Each field starts
 * null and remains so when its key is absent. The equals, hashCode and toString methods read the
 * same three fields in the same order, so any new field must go into each of them.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20021 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    @SerializedName("body")
    private List<MyChatsResponse> body = null;

    /**
     * Sits beside body as its own top-level key, pagination, and is not nested inside the list.
     */
    @SerializedName("pagination")
    private PaginationResponse pagination = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public List<MyChatsResponse> getBody() {
        return body;
    }

    public void setBody(List<MyChatsResponse> body) {
        this.body = body;
    }

    @ApiModelProperty(value = "")
    public PaginationResponse getPagination() {
        return pagination;
    }

    /**
     * Assigns the reference directly, with no copy and no null check.
     */
    public void setPagination(PaginationResponse pagination) {
        this.pagination = pagination;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20021 inlineResponse20021 = (InlineResponse20021) o;
        return Objects.equals(headers, inlineResponse20021.headers) &&
                Objects.equals(body, inlineResponse20021.body) &&
                Objects.equals(pagination, inlineResponse20021.pagination);
    }

    @Override
    public int hashCode() {
        // If nothing is set, each term is 0 and the result is 17*31*31*31 = 506447.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(body);
        result = 31 * result + Objects.hashCode(pagination);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20021 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  body: ").append(body).append("\n");
        // A missing pagination prints as null, so the text form still shows all three labels.
        sb.append("  pagination: ").append(pagination).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

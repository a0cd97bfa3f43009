/*
 * Binds a JSON object with a "headers" member and a "body" array into two fields, with the array
 * becoming a list of typed elements. There is no logic beyond storing, returning, comparing,
 * hashing and printing these fields, and none of the methods checks for null.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse2008 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    @SerializedName("body")
    private List<PostCommentsResponse> body = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public List<PostCommentsResponse> getBody() {
        return body;
    }

    /**
     * Takes the list as given. Passing null is allowed, and getBody then returns null.
     */
    public void setBody(List<PostCommentsResponse> body) {
        this.body = body;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse2008 inlineResponse2008 = (InlineResponse2008) o;
        return Objects.equals(headers, inlineResponse2008.headers) &&
                Objects.equals(body, inlineResponse2008.body);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(body);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse2008 {\n");
        // A null field prints as the word null instead of raising an error, because
        // StringBuilder.append writes that word for a null object.
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  body: ").append(body).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

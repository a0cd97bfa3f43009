/*
 * Holds a JSON response with a headers object, a body list of CategoryResponse items and an
 * InlineResponse2002AllCat value under the all_cat key, all mapped by Gson through
 * @SerializedName. Every field starts null and stays null when its key is missing. Equality,
 * hashing and the printed form each cover all three fields, so they need to be kept in step when a
 * field changes.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse2002 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    @SerializedName("body")
    private List<CategoryResponse> body = null;

    /**
     * The JSON key all_cat differs from the Java name allCat; the annotation string alone ties
     * them together, so renaming the field keeps the mapping while editing that string breaks it.
     */
    @SerializedName("all_cat")
    private InlineResponse2002AllCat allCat = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public List<CategoryResponse> getBody() {
        return body;
    }

    public void setBody(List<CategoryResponse> body) {
        this.body = body;
    }

    @ApiModelProperty(value = "")
    public InlineResponse2002AllCat getAllCat() {
        return allCat;
    }

    /**
     * Keeps the reference as passed; null clears the value.
     */
    public void setAllCat(InlineResponse2002AllCat allCat) {
        this.allCat = allCat;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse2002 inlineResponse2002 = (InlineResponse2002) o;
        return Objects.equals(headers, inlineResponse2002.headers) &&
                Objects.equals(body, inlineResponse2002.body) &&
                Objects.equals(allCat, inlineResponse2002.allCat);
    }

    @Override
    public int hashCode() {
        // With all fields null the result is 17*31*31*31 = 506447; allCat is added last and so
        // carries the smallest multiplier.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(body);
        result = 31 * result + Objects.hashCode(allCat);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse2002 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  body: ").append(body).append("\n");
        // The label printed is allCat, the Java name, not the JSON key all_cat.
        sb.append("  allCat: ").append(allCat).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

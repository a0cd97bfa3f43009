/*
 * Holds a request body of a CustomHeaders object and a country id, which Gson maps to JSON through
 * @SerializedName and Swagger documents. Both fields start null and the setters accept any value;
 * equals, hashCode and toString use both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body22 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Integer rather than int, so a missing country_id stays null and is not confused with 0.
     */
    @SerializedName("country_id")
    private Integer countryId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body22 body22 = (Body22) o;
        return Objects.equals(headers, body22.headers) &&
                Objects.equals(countryId, body22.countryId);
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 17 * 31 * 31 = 16337, because Objects.hashCode(null)
        // is 0.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(countryId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body22 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  countryId: ").append(countryId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

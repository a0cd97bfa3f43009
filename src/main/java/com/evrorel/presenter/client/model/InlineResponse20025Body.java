/*
 * Holds a list of CityNeighborhoodsResponse items under the JSON key city, mapped by Gson through
 * @SerializedName. The list starts null, and equality, hashing and printing depend only on it.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20025Body {

    @SerializedName("city")
    private List<CityNeighborhoodsResponse> city = null;

    @ApiModelProperty(value = "")
    public List<CityNeighborhoodsResponse> getCity() {
        return city;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list change equals and hashCode
     * here.
     */
    public void setCity(List<CityNeighborhoodsResponse> city) {
        this.city = city;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20025Body inlineResponse20025Body = (InlineResponse20025Body) o;
        return Objects.equals(city, inlineResponse20025Body.city);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // A null list hashes as 0, giving 17*31 = 527; otherwise the list's own hashCode is added
        // after the multiply.
        result = 31 * result + Objects.hashCode(city);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20025Body {\n");
        sb.append("  city: ").append(city).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

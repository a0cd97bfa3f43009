/*
 * Holds the single city value, a CityUserResponse, found under the city key of a nested JSON body;
 * Gson maps it through @SerializedName. The field starts null, and equality, hashing and printing
 * use only that field.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20022Body {

    @SerializedName("city")
    private CityUserResponse city = null;

    @ApiModelProperty(value = "")
    public CityUserResponse getCity() {
        return city;
    }

    public void setCity(CityUserResponse city) {
        this.city = city;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20022Body inlineResponse20022Body = (InlineResponse20022Body) o;
        // Only city is compared, so two bodies with equal cities are equal.
        return Objects.equals(city, inlineResponse20022Body.city);
    }

    @Override
    public int hashCode() {
        // With city null the hash is 17*31 = 527, since Objects.hashCode gives 0 for null.
        int result = 17;
        result = 31 * result + Objects.hashCode(city);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20022Body {\n");
        sb.append("  city: ").append(city).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

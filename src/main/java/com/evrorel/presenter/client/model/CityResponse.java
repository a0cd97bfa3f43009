/*
 * Holds a city's id, name and country id as a Gson-mapped bean. Its toString shows only the name,
 * so string conversion yields the city name rather than a field dump.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class CityResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Read from the JSON key country_id; it stays null when that key is absent.
     */
    @SerializedName("country_id")
    private Integer countryId = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
        CityResponse cityResponse = (CityResponse) o;
        return Objects.equals(id, cityResponse.id) &&
                Objects.equals(name, cityResponse.name) &&
                Objects.equals(countryId, cityResponse.countryId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(countryId);
        return result;
    }

    @Override
    public String toString() {
        // Returns the name field alone, so this gives null when name is unset. Two cities with the
        // same name but different ids also print alike, even though equals tells them apart.
        return name;
    }
}

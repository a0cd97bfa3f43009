/*
 * Carries a city's id and name as a Gson-mapped bean, with equals, hashCode and toString covering
 * both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class CityUserResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityUserResponse cityUserResponse = (CityUserResponse) o;
        // Two instances are equal only when both id and name match, with null counting as equal to
        // null.
        return Objects.equals(id, cityUserResponse.id) &&
                Objects.equals(name, cityUserResponse.name);
    }

    @Override
    public int hashCode() {
        // Example: id 1 and name null gives 17·31+1 = 528, then 528·31+0 = 16368.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        return result;
    }

    @Override
    public String toString() {
        // Unlike CityResponse, this prints a labelled dump of both fields rather than the bare
        // name.
        StringBuilder sb = new StringBuilder();
        sb.append("class CityUserResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

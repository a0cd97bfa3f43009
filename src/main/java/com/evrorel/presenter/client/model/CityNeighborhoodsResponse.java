/*
 * Represents a city together with its list of neighborhoods as a Gson-mapped bean, nesting
 * NeighborhoodsResponse items under the JSON key neighborhoods. Alongside id and name, equals,
 * hashCode and toString all delegate to that list.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class CityNeighborhoodsResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Null, not empty, when the key is absent, so callers iterating it must check for null first.
     */
    @SerializedName("neighborhoods")
    private List<NeighborhoodsResponse> neighborhoods = null;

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
    public List<NeighborhoodsResponse> getNeighborhoods() {
        return neighborhoods;
    }

    /**
     * Stores the caller's list reference as is, and the getter hands the same reference back.
     * Later changes to that list therefore alter this object's equals and hashCode.
     */
    public void setNeighborhoods(List<NeighborhoodsResponse> neighborhoods) {
        this.neighborhoods = neighborhoods;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CityNeighborhoodsResponse cityNeighborhoodsResponse = (CityNeighborhoodsResponse) o;
        // List comparison follows the List contract: same size and equal elements in the same
        // order. Reordered neighborhoods make two objects unequal.
        return Objects.equals(id, cityNeighborhoodsResponse.id) &&
                Objects.equals(name, cityNeighborhoodsResponse.name) &&
                Objects.equals(neighborhoods, cityNeighborhoodsResponse.neighborhoods);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(neighborhoods);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class CityNeighborhoodsResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  neighborhoods: ").append(neighborhoods).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

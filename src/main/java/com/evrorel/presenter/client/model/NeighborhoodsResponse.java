/*
 * Holds an id and name pair that Gson maps from the JSON keys "id" and "name". Both fields start
 * null, and equals, hashCode and toString use both.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * NeighborhoodsResponse
 **/
@ApiModel(description = "")

public class NeighborhoodsResponse {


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


    /**
     * Two objects are equal only when they are the same class and both id and name match, where a
     * null matches only a null.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NeighborhoodsResponse neighborhoodsResponse = (NeighborhoodsResponse) o;
        return Objects.equals(id, neighborhoodsResponse.id) &&
                Objects.equals(name, neighborhoodsResponse.name);
    }

    /**
     * Worked example: with id 5 and name null, 31*17+5 gives 532 and 31*532+0 gives 16492. With
     * both fields null, the steps give 527 and then 16337.
     */
    @Override
    public int hashCode() {
        // seeded with 17, then 31 * result + field hash (0 for null)
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        return result;
    }


    /**
     * Prints two indented lines inside a "class NeighborhoodsResponse {" block, showing null for
     * unset fields.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NeighborhoodsResponse {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Pairs a numeric id with a detail_name string, both read by Gson. It is the element type of both
 * detail lists in SubCategoryResponse, so its equals and hashCode decide how those lists compare
 * and hash.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class SubCategoryResponseField1LovDetails {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("detail_name")
    private String detailName = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Matching on getClass() keeps list equality in SubCategoryResponse strict: only instances
        // of exactly this class can match.
        if (o == null || getClass() != o.getClass()) return false;
        SubCategoryResponseField1LovDetails subCategoryResponseField1LovDetails = (SubCategoryResponseField1LovDetails) o;
        return Objects.equals(id, subCategoryResponseField1LovDetails.id) &&
                Objects.equals(detailName, subCategoryResponseField1LovDetails.detailName);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // For id 1 and a null detailName, the hash is (31*17+1)*31 = 16368.
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(detailName);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SubCategoryResponseField1LovDetails {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  detailName: ").append(detailName).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

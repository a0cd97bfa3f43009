/*
 * Models a category read from JSON: an id, a name, two image URL strings and a nested list of
 * SubCategoryResponse items. Gson fills the fields by their SerializedName keys. equals and
 * hashCode compare all five fields, while toString returns only the name, so wherever toString is
 * used the object shows as its name.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class CategoryResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("thump_image_url")
    private String thumpImageUrl = null;

    /**
     * The setter keeps the caller's list itself. A JSON object with no subcategories key leaves
     * this field null rather than an empty list.
     */
    @SerializedName("subcategories")
    private List<SubCategoryResponse> subcategories = null;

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
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getThumpImageUrl() {
        return thumpImageUrl;
    }

    public void setThumpImageUrl(String thumpImageUrl) {
        this.thumpImageUrl = thumpImageUrl;
    }

    @ApiModelProperty(value = "")
    public List<SubCategoryResponse> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(List<SubCategoryResponse> subcategories) {
        this.subcategories = subcategories;
    }

    /**
     * Two categories with the same id but a different name or subcategory list are not equal,
     * because every field takes part. The subcategory lists are compared element by element, in
     * order.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CategoryResponse categoryResponse = (CategoryResponse) o;
        return Objects.equals(id, categoryResponse.id) &&
                Objects.equals(name, categoryResponse.name) &&
                Objects.equals(imageUrl, categoryResponse.imageUrl) &&
                Objects.equals(thumpImageUrl, categoryResponse.thumpImageUrl) &&
                Objects.equals(subcategories, categoryResponse.subcategories);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(thumpImageUrl);
        result = 31 * result + Objects.hashCode(subcategories);
        return result;
    }

    /**
     * Returns just the name and none of the other fields. It yields null when no name is set, and
     * two categories with the same name print identically.
     */
    @Override
    public String toString() {
        return name;
    }
}

/*
 * Carries a name and an image URL that Gson maps from the JSON keys name and image_url. equals,
 * hashCode and toString cover both fields, so instances behave as values.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ShopAdminResponse {
    @SerializedName("name")
    private String name = null;

    @SerializedName("image_url")
    private String imageUrl = null;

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

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Because this compares getClass() rather than using instanceof, an instance of a subclass
        // never equals a ShopAdminResponse, even when its fields match.
        if (o == null || getClass() != o.getClass()) return false;
        ShopAdminResponse shopAdminResponse = (ShopAdminResponse) o;
        return Objects.equals(name, shopAdminResponse.name) &&
                Objects.equals(imageUrl, shopAdminResponse.imageUrl);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(imageUrl);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ShopAdminResponse {\n");
        sb.append("  name: ").append(name).append("\n");
        // StringBuilder prints a null field as the text null, so a freshly built object renders
        // the lines "name: null" and "imageUrl: null".
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

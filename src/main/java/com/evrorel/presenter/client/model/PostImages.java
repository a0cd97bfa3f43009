/*
 * Describes one image of a post: the image string and a Y or N marker saying whether it is the
 * main image.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class PostImages {
    /**
     * Gson matches JSON text against these constant names, so only an exact Y or N maps to a
     * value. Any other text, including lowercase, leaves isMainImage null under Gson's default
     * enum handling.
     */
    public enum IsMainImageEnum {
        Y, N
    }

    @SerializedName("image")
    private String image = null;

    @SerializedName("is_main_image")
    private IsMainImageEnum isMainImage = null;

    @ApiModelProperty(value = "")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @ApiModelProperty(value = "")
    public IsMainImageEnum getIsMainImage() {
        return isMainImage;
    }

    public void setIsMainImage(IsMainImageEnum isMainImage) {
        this.isMainImage = isMainImage;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostImages postImages = (PostImages) o;
        return Objects.equals(image, postImages.image) &&
                Objects.equals(isMainImage, postImages.isMainImage);
    }

    /**
     * Both values are folded into 17 with factor 31; a null marker adds 0 just like a null image.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(image);
        result = 31 * result + Objects.hashCode(isMainImage);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostImages {\n");
        sb.append("  image: ").append(image).append("\n");
        sb.append("  isMainImage: ").append(isMainImage).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

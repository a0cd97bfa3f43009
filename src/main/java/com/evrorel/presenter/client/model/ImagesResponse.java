/*
 * Holds a full image link and its thumbnail link as a Gson-mapped bean, read from image_url and
 * thumb_image_url. It shares the thumb_image_url key with ImagesForListPostsResponse but pairs it
 * with image_url instead of medium_image_url.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ImagesResponse {
    /**
     * Nothing here requires this to be set alongside thumbImageUrl, so either link may be null on
     * its own.
     */
    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("thumb_image_url")
    private String thumbImageUrl = null;

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImagesResponse imagesResponse = (ImagesResponse) o;
        // Both links must match, with nulls counting as equal. The exact class check means an
        // ImagesForListPostsResponse never equals this, even with the same thumbnail.
        return Objects.equals(imageUrl, imagesResponse.imageUrl) &&
                Objects.equals(thumbImageUrl, imagesResponse.thumbImageUrl);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(thumbImageUrl);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ImagesResponse {\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  thumbImageUrl: ").append(thumbImageUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Pairs a thumbnail link and a medium-size image link for a list entry as a Gson-mapped bean. Both
 * are plain strings from thumb_image_url and medium_image_url, and they are compared, hashed and
 * printed together.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ImagesForListPostsResponse {
    /**
     * Null when the key is absent; there is no fallback to the medium image here.
     */
    @SerializedName("thumb_image_url")
    private String thumbImageUrl = null;

    @SerializedName("medium_image_url")
    private String mediumImageUrl = null;

    @ApiModelProperty(value = "")
    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getMediumImageUrl() {
        return mediumImageUrl;
    }

    public void setMediumImageUrl(String mediumImageUrl) {
        this.mediumImageUrl = mediumImageUrl;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImagesForListPostsResponse imagesForListPostsResponse = (ImagesForListPostsResponse) o;
        // Equal only when both links match exactly as strings, so the same image under differently
        // written links counts as different.
        return Objects.equals(thumbImageUrl, imagesForListPostsResponse.thumbImageUrl) &&
                Objects.equals(mediumImageUrl, imagesForListPostsResponse.mediumImageUrl);
    }

    @Override
    public int hashCode() {
        // Example: with both fields null the result is 17·31·31 = 16337.
        int result = 17;
        result = 31 * result + Objects.hashCode(thumbImageUrl);
        result = 31 * result + Objects.hashCode(mediumImageUrl);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ImagesForListPostsResponse {\n");
        sb.append("  thumbImageUrl: ").append(thumbImageUrl).append("\n");
        sb.append("  mediumImageUrl: ").append(mediumImageUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

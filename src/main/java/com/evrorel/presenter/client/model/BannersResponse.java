/*
 * Holds a banner's image URL and link under their Gson JSON keys, with value equality, hashing and
 * a multi-line debug string over both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class BannersResponse {
    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("link")
    private String link = null;

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a BannersResponse, which keeps
        // equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        BannersResponse bannersResponse = (BannersResponse) o;
        return Objects.equals(imageUrl, bannersResponse.imageUrl) &&
                Objects.equals(link, bannersResponse.link);
    }

    @Override
    public int hashCode() {
        // With both fields null, each Objects.hashCode gives 0, so the result is 31 * (31 * 17 +
        // 0) + 0 = 16337.
        int result = 17;
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(link);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BannersResponse {\n");
        // A null field prints as the text null.
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  link: ").append(link).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Carries one string decoded from the JSON key image_url, and equals, hashCode and toString each
 * depend on that single field alone.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse2002AllCat {

    @SerializedName("image_url")
    private String imageUrl = null;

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
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse2002AllCat inlineResponse2002AllCat = (InlineResponse2002AllCat) o;
        return Objects.equals(imageUrl, inlineResponse2002AllCat.imageUrl);
    }

    @Override
    public int hashCode() {
        // The result is 31 * 17 plus the string's hash, so a null URL gives 527.
        int result = 17;
        result = 31 * result + Objects.hashCode(imageUrl);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse2002AllCat {\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

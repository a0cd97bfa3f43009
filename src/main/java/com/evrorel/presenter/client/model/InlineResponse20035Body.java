/*
 * Carries two strings read from the JSON keys popup_image_url and popup_link, with Gson setting
 * each by its key. equals compares both strings by value with Objects.equals. hashCode mixes them
 * with the image URL first, and toString prints each on its own line.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20035Body {

    /**
     * Either field can be null on its own, since each is set only when its own key appears or its
     * setter is called.
     */
    @SerializedName("popup_image_url")
    private String popupImageUrl = null;

    @SerializedName("popup_link")
    private String popupLink = null;

    @ApiModelProperty(value = "")
    public String getPopupImageUrl() {
        return popupImageUrl;
    }

    public void setPopupImageUrl(String popupImageUrl) {
        this.popupImageUrl = popupImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getPopupLink() {
        return popupLink;
    }

    public void setPopupLink(String popupLink) {
        this.popupLink = popupLink;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20035Body inlineResponse20035Body = (InlineResponse20035Body) o;
        // Both fields must match, so two bodies with the same image URL but different links are
        // unequal.
        return Objects.equals(popupImageUrl, inlineResponse20035Body.popupImageUrl) &&
                Objects.equals(popupLink, inlineResponse20035Body.popupLink);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // With both fields null the result is 16337, and each non-null value adds its String hash,
        // multiplied by 31 for the image URL.
        result = 31 * result + Objects.hashCode(popupImageUrl);
        result = 31 * result + Objects.hashCode(popupLink);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20035Body {\n");
        sb.append("  popupImageUrl: ").append(popupImageUrl).append("\n");
        sb.append("  popupLink: ").append(popupLink).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

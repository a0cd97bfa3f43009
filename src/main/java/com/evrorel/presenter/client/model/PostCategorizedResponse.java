/*
 * Groups a categorized post listing: a list of PostsInCategorized entries under categories and one
 * InlineResponse20036Body under strip_ads. Gson decodes both and leaves either null when its key
 * is missing.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class PostCategorizedResponse {
    /**
     * The setter stores the list reference it is given and the getter returns that same list.
     * Changes made through either reference show up here and alter equals and hashCode.
     */
    @SerializedName("categories")
    private List<PostsInCategorized> categories = null;

    @SerializedName("strip_ads")
    private InlineResponse20036Body stripAds = null;

    @ApiModelProperty(value = "")
    public List<PostsInCategorized> getCategories() {
        return categories;
    }

    public void setCategories(List<PostsInCategorized> categories) {
        this.categories = categories;
    }

    @ApiModelProperty(value = "")
    public InlineResponse20036Body getStripAds() {
        return stripAds;
    }

    public void setStripAds(InlineResponse20036Body stripAds) {
        this.stripAds = stripAds;
    }

    /**
     * List equality goes element by element in order and rests on the equals of
     * PostsInCategorized. The same categories in a different order compare unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostCategorizedResponse postCategorizedResponse = (PostCategorizedResponse) o;
        return Objects.equals(categories, postCategorizedResponse.categories) &&
                Objects.equals(stripAds, postCategorizedResponse.stripAds);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(categories);
        result = 31 * result + Objects.hashCode(stripAds);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostCategorizedResponse {\n");
        sb.append("  categories: ").append(categories).append("\n");
        sb.append("  stripAds: ").append(stripAds).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

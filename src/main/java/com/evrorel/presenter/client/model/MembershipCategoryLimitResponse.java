/*
 * Holds one category's limit entry for a membership: the category name, an image URL and an
 * Integer limit, each bound to a JSON key through Gson's @SerializedName. It performs no checks on
 * the values. equals, hashCode and toString all work over the three fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class MembershipCategoryLimitResponse {
    @SerializedName("category_name")
    private String categoryName = null;

    @SerializedName("category_thump_image_url")
    private String categoryThumpImageUrl = null;

    /**
     * Boxed Integer, so an absent limit stays null and is distinct from 0 in equals and hashCode.
     * Unboxing it into an int while it is null throws a NullPointerException.
     */
    @SerializedName("limit")
    private Integer limit = null;

    @ApiModelProperty(value = "")
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @ApiModelProperty(value = "")
    public String getCategoryThumpImageUrl() {
        return categoryThumpImageUrl;
    }

    public void setCategoryThumpImageUrl(String categoryThumpImageUrl) {
        this.categoryThumpImageUrl = categoryThumpImageUrl;
    }

    @ApiModelProperty(value = "")
    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MembershipCategoryLimitResponse membershipCategoryLimitResponse = (MembershipCategoryLimitResponse) o;
        // Compares the three fields with Objects.equals after an exact class match, so two nulls
        // count as equal and a subclass never matches.
        return Objects.equals(categoryName, membershipCategoryLimitResponse.categoryName) &&
                Objects.equals(categoryThumpImageUrl, membershipCategoryLimitResponse.categoryThumpImageUrl) &&
                Objects.equals(limit, membershipCategoryLimitResponse.limit);
    }

    @Override
    public int hashCode() {
        // With categoryName null, the URL null and limit 3, the fold gives 17 * 31 = 527, then 527
        // * 31 = 16337, then 16337 * 31 + 3 = 506450.
        int result = 17;
        result = 31 * result + Objects.hashCode(categoryName);
        result = 31 * result + Objects.hashCode(categoryThumpImageUrl);
        result = 31 * result + Objects.hashCode(limit);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MembershipCategoryLimitResponse {\n");
        sb.append("  categoryName: ").append(categoryName).append("\n");
        sb.append("  categoryThumpImageUrl: ").append(categoryThumpImageUrl).append("\n");
        sb.append("  limit: ").append(limit).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

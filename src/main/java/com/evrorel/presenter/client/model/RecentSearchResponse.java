/*
 * Describes one saved search as returned in JSON: the keywords; the category, subcategory and
 * city, each as an id with its display name; a price range; the extra field filters; and when the
 * search ran. Gson maps each field from the snake_case key on it and leaves any absent key null.
 * Each id and its name are separate fields with no link kept between them, so setting categoryId
 * leaves categoryName as it was. equals, hashCode and toString all go over the same eleven fields
 * in one order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class RecentSearchResponse {
    /**
     * Free text as searched. Null and an empty string are different values for equals.
     */
    @SerializedName("keywords")
    private String keywords = null;

    /**
     * Integer, so an absent category stays null. Unboxing it to int without a null check throws a
     * NullPointerException.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    @SerializedName("category_name")
    private String categoryName = null;

    @SerializedName("subcategory_id")
    private Integer subcategoryId = null;

    @SerializedName("subcategory_name")
    private String subcategoryName = null;

    @SerializedName("city_id")
    private Integer cityId = null;

    @SerializedName("city_name")
    private String cityName = null;

    /**
     * priceFrom and priceTo are stored as given. Neither setter relates one bound to the other,
     * and either can be null on its own, so readers must handle a one-sided or missing range.
     */
    @SerializedName("price_from")
    private BigDecimal priceFrom = null;

    @SerializedName("price_to")
    private BigDecimal priceTo = null;

    /**
     * The element type is ListRecentSearchFieldItem. The list is held by reference and compared in
     * order by List.equals.
     */
    @SerializedName("recent_search_fields")
    private List<ListRecentSearchFieldItem> recentSearchFields = null;

    /**
     * Kept as the raw text from the JSON, with no date parsing here. equals compares the strings,
     * so two different renderings of the same instant compare unequal.
     */
    @SerializedName("search_datetime")
    private String searchDatetime = null;

    @ApiModelProperty(value = "")
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @ApiModelProperty(value = "")
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @ApiModelProperty(value = "")
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @ApiModelProperty(value = "")
    public Integer getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(Integer subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    @ApiModelProperty(value = "")
    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    @ApiModelProperty(value = "")
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    @ApiModelProperty(value = "")
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @ApiModelProperty(value = "")
    public BigDecimal getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(BigDecimal priceFrom) {
        this.priceFrom = priceFrom;
    }

    @ApiModelProperty(value = "")
    public BigDecimal getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(BigDecimal priceTo) {
        this.priceTo = priceTo;
    }

    @ApiModelProperty(value = "")
    public List<ListRecentSearchFieldItem> getRecentSearchFields() {
        return recentSearchFields;
    }

    public void setRecentSearchFields(List<ListRecentSearchFieldItem> recentSearchFields) {
        this.recentSearchFields = recentSearchFields;
    }

    @ApiModelProperty(value = "")
    public String getSearchDatetime() {
        return searchDatetime;
    }

    public void setSearchDatetime(String searchDatetime) {
        this.searchDatetime = searchDatetime;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        // Checks identity first as a shortcut, then uses getClass() so that a subclass instance
        // never equals this type.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecentSearchResponse recentSearchResponse = (RecentSearchResponse) o;
        // Stops at the first field that differs, in this order. The BigDecimal bounds compare with
        // their scale, so a priceFrom of 5.0 against 5.00 makes two searches unequal.
        return Objects.equals(keywords, recentSearchResponse.keywords) &&
                Objects.equals(categoryId, recentSearchResponse.categoryId) &&
                Objects.equals(categoryName, recentSearchResponse.categoryName) &&
                Objects.equals(subcategoryId, recentSearchResponse.subcategoryId) &&
                Objects.equals(subcategoryName, recentSearchResponse.subcategoryName) &&
                Objects.equals(cityId, recentSearchResponse.cityId) &&
                Objects.equals(cityName, recentSearchResponse.cityName) &&
                Objects.equals(priceFrom, recentSearchResponse.priceFrom) &&
                Objects.equals(priceTo, recentSearchResponse.priceTo) &&
                Objects.equals(recentSearchFields, recentSearchResponse.recentSearchFields) &&
                Objects.equals(searchDatetime, recentSearchResponse.searchDatetime);
    }

    @Override
    public int hashCode() {
        // Uses the same 17-then-31 scheme over eleven fields and wraps silently on int overflow.
        // Each field's hash is multiplied by 31^k, where k is the number of fields after it, so
        // keywords is weighted by 31^10 and searchDatetime by 31^0.
        int result = 17;
        result = 31 * result + Objects.hashCode(keywords);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(categoryName);
        result = 31 * result + Objects.hashCode(subcategoryId);
        result = 31 * result + Objects.hashCode(subcategoryName);
        result = 31 * result + Objects.hashCode(cityId);
        result = 31 * result + Objects.hashCode(cityName);
        result = 31 * result + Objects.hashCode(priceFrom);
        result = 31 * result + Objects.hashCode(priceTo);
        result = 31 * result + Objects.hashCode(recentSearchFields);
        result = 31 * result + Objects.hashCode(searchDatetime);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Multi-line dump. The nested recentSearchFields print through the list's own toString,
        // and the BigDecimal bounds print with their scale, e.g. 5.00.
        sb.append("class RecentSearchResponse {\n");
        sb.append("  keywords: ").append(keywords).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  categoryName: ").append(categoryName).append("\n");
        sb.append("  subcategoryId: ").append(subcategoryId).append("\n");
        sb.append("  subcategoryName: ").append(subcategoryName).append("\n");
        sb.append("  cityId: ").append(cityId).append("\n");
        sb.append("  cityName: ").append(cityName).append("\n");
        sb.append("  priceFrom: ").append(priceFrom).append("\n");
        sb.append("  priceTo: ").append(priceTo).append("\n");
        sb.append("  recentSearchFields: ").append(recentSearchFields).append("\n");
        sb.append("  searchDatetime: ").append(searchDatetime).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

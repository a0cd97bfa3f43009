/*
 * Collects the filter, paging and sorting options of a post listing request into one body that
 * Gson serializes, with a nested CustomHeaders object. Every filter is optional: each field starts
 * as null, and the boxed Integer types keep an unset id, page or price distinct from 0. Sorting is
 * limited to the four SortByEnum constants, and subcategory filters travel as a list of
 * SubCategoryFieldsInListPost items. equals, hashCode and toString each walk all twenty fields in
 * declaration order, so a new field must be added to all three to keep equal objects hashing
 * alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class Body7 {

    /**
     * Gson writes and reads each constant by its Java name, so the lowercase names such as
     * price_desc are the exact JSON values. Renaming a constant changes the wire value unless a
     * SerializedName annotation is added to it.
     */
    public enum SortByEnum {
        date_asc, date_desc, price_asc, price_desc
    }

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Boxed like every id here. Under Gson's default settings, which skip null fields, a null
     * relatedPostId is left out of the JSON.
     */
    @SerializedName("related_post_id")
    private Integer relatedPostId = null;

    /**
     * Page number and page size are separate boxed values. The class neither checks that they are
     * positive nor fills in defaults, so a null page stays null.
     */
    @SerializedName("page_number")
    private Integer pageNumber = null;

    @SerializedName("page_size")
    private Integer pageSize = null;

    /**
     * These five flags are free-form strings, not booleans or an enum, so any text the caller sets
     * is sent as is.
     */
    @SerializedName("user_action")
    private String userAction = null;

    @SerializedName("my_viewed_posts")
    private String myViewedPosts = null;

    @SerializedName("my_favourits")
    private String myFavourits = null;

    @SerializedName("inactive_ads")
    private String inactiveAds = null;

    @SerializedName("following")
    private String following = null;

    /**
     * User and shop ids are independent. Both can be set together, and nothing here makes one
     * exclude the other.
     */
    @SerializedName("user_id")
    private Integer userId = null;

    @SerializedName("shop_id")
    private Integer shopId = null;

    /**
     * Keywords are held as one string, and this class does not split them.
     */
    @SerializedName("keywords")
    private String keywords = null;

    /**
     * A plain string; no currency code format is enforced here.
     */
    @SerializedName("currency_code")
    private String currencyCode = null;

    /**
     * Category, subcategory and city ids are each optional, and no check here ties a subcategory
     * to its category.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    @SerializedName("subcategory_id")
    private Integer subcategoryId = null;

    @SerializedName("city_id")
    private Integer cityId = null;

    /**
     * The two price bounds are separate and not ordered by this class, so priceFrom 500 with
     * priceTo 100 is stored as given. Either bound may be left null.
     */
    @SerializedName("price_from")
    private Integer priceFrom = null;

    @SerializedName("price_to")
    private Integer priceTo = null;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list show up
     * in this object, in equals and in hashCode.
     */
    @SerializedName("subcategory_fields")
    private List<SubCategoryFieldsInListPost> subcategoryFields = null;

    /**
     * Null leaves the sort order unset. Any other value must be one of the four SortByEnum
     * constants.
     */
    @SerializedName("sort_by")
    private SortByEnum sortBy = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getRelatedPostId() {
        return relatedPostId;
    }

    public void setRelatedPostId(Integer relatedPostId) {
        this.relatedPostId = relatedPostId;
    }

    @ApiModelProperty(value = "")
    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @ApiModelProperty(value = "")
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @ApiModelProperty(value = "")
    public String getUserAction() {
        return userAction;
    }

    public void setUserAction(String userAction) {
        this.userAction = userAction;
    }

    @ApiModelProperty(value = "")
    public String getMyViewedPosts() {
        return myViewedPosts;
    }

    public void setMyViewedPosts(String myViewedPosts) {
        this.myViewedPosts = myViewedPosts;
    }

    @ApiModelProperty(value = "")
    public String getMyFavourits() {
        return myFavourits;
    }

    public void setMyFavourits(String myFavourits) {
        this.myFavourits = myFavourits;
    }

    @ApiModelProperty(value = "")
    public String getInactiveAds() {
        return inactiveAds;
    }

    public void setInactiveAds(String inactiveAds) {
        this.inactiveAds = inactiveAds;
    }

    @ApiModelProperty(value = "")
    public String getFollowing() {
        return following;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    @ApiModelProperty(value = "")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @ApiModelProperty(value = "")
    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    @ApiModelProperty(value = "")
    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    @ApiModelProperty(value = "")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @ApiModelProperty(value = "")
    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @ApiModelProperty(value = "")
    public Integer getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(Integer subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    @ApiModelProperty(value = "")
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    @ApiModelProperty(value = "")
    public Integer getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(Integer priceFrom) {
        this.priceFrom = priceFrom;
    }

    @ApiModelProperty(value = "")
    public Integer getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(Integer priceTo) {
        this.priceTo = priceTo;
    }

    @ApiModelProperty(value = "")
    public List<SubCategoryFieldsInListPost> getSubcategoryFields() {
        return subcategoryFields;
    }

    public void setSubcategoryFields(List<SubCategoryFieldsInListPost> subcategoryFields) {
        this.subcategoryFields = subcategoryFields;
    }

    @ApiModelProperty(value = "")
    public SortByEnum getSortBy() {
        return sortBy;
    }

    public void setSortBy(SortByEnum sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * A same-reference shortcut and an exact getClass check come first, so null or a subclass
     * instance returns false before any field is read. After that the comparison stops at the
     * first differing field. subcategoryFields is compared with List.equals, which depends on
     * order, so the same items in a different order make two bodies unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body7 body7 = (Body7) o;
        return Objects.equals(headers, body7.headers) &&
                Objects.equals(relatedPostId, body7.relatedPostId) &&
                Objects.equals(pageNumber, body7.pageNumber) &&
                Objects.equals(pageSize, body7.pageSize) &&
                Objects.equals(userAction, body7.userAction) &&
                Objects.equals(myViewedPosts, body7.myViewedPosts) &&
                Objects.equals(myFavourits, body7.myFavourits) &&
                Objects.equals(inactiveAds, body7.inactiveAds) &&
                Objects.equals(following, body7.following) &&
                Objects.equals(userId, body7.userId) &&
                Objects.equals(shopId, body7.shopId) &&
                Objects.equals(keywords, body7.keywords) &&
                Objects.equals(currencyCode, body7.currencyCode) &&
                Objects.equals(categoryId, body7.categoryId) &&
                Objects.equals(subcategoryId, body7.subcategoryId) &&
                Objects.equals(cityId, body7.cityId) &&
                Objects.equals(priceFrom, body7.priceFrom) &&
                Objects.equals(priceTo, body7.priceTo) &&
                Objects.equals(subcategoryFields, body7.subcategoryFields) &&
                Objects.equals(sortBy, body7.sortBy);
    }

    /**
     * Twenty multiply-by-31 rounds overflow int and wrap silently, so negative results are normal.
     * List.hashCode depends on element order, so reordering subcategoryFields changes the hash
     * just as it changes equals.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(relatedPostId);
        result = 31 * result + Objects.hashCode(pageNumber);
        result = 31 * result + Objects.hashCode(pageSize);
        result = 31 * result + Objects.hashCode(userAction);
        result = 31 * result + Objects.hashCode(myViewedPosts);
        result = 31 * result + Objects.hashCode(myFavourits);
        result = 31 * result + Objects.hashCode(inactiveAds);
        result = 31 * result + Objects.hashCode(following);
        result = 31 * result + Objects.hashCode(userId);
        result = 31 * result + Objects.hashCode(shopId);
        result = 31 * result + Objects.hashCode(keywords);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(subcategoryId);
        result = 31 * result + Objects.hashCode(cityId);
        result = 31 * result + Objects.hashCode(priceFrom);
        result = 31 * result + Objects.hashCode(priceTo);
        result = 31 * result + Objects.hashCode(subcategoryFields);
        result = 31 * result + Objects.hashCode(sortBy);
        return result;
    }

    /**
     * Builds one indented line per field in declaration order. The list prints through its own
     * toString, and the enum prints by its constant name, such as date_desc.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body7 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  relatedPostId: ").append(relatedPostId).append("\n");
        sb.append("  pageNumber: ").append(pageNumber).append("\n");
        sb.append("  pageSize: ").append(pageSize).append("\n");
        sb.append("  userAction: ").append(userAction).append("\n");
        sb.append("  myViewedPosts: ").append(myViewedPosts).append("\n");
        sb.append("  myFavourits: ").append(myFavourits).append("\n");
        sb.append("  inactiveAds: ").append(inactiveAds).append("\n");
        sb.append("  following: ").append(following).append("\n");
        sb.append("  userId: ").append(userId).append("\n");
        sb.append("  shopId: ").append(shopId).append("\n");
        sb.append("  keywords: ").append(keywords).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  subcategoryId: ").append(subcategoryId).append("\n");
        sb.append("  cityId: ").append(cityId).append("\n");
        sb.append("  priceFrom: ").append(priceFrom).append("\n");
        sb.append("  priceTo: ").append(priceTo).append("\n");
        sb.append("  subcategoryFields: ").append(subcategoryFields).append("\n");
        sb.append("  sortBy: ").append(sortBy).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Represents one post as it appears in a list of posts, decoded by Gson from the JSON keys named
 * in @SerializedName. Nested objects hold the image, the owner user, the shop it was posted
 * through and a list of package subscriptions. Counts, names and date-times arrive as plain values
 * with no parsing or cross-checking, so imagesCount is not tied to postImage and dates stay as
 * their JSON text. Equality, hashing and toString each walk the same seventeen fields in the same
 * order, delegating to the nested types for their parts.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class ListPostsResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("title")
    private String title = null;

    /**
     * BigDecimal keeps the scale it was read with. Because equals and hashCode use
     * BigDecimal.equals, a price of 10.0 and one of 10.00 make two otherwise identical posts
     * unequal.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    /**
     * Nothing in this class links this field to price; the two are stored, compared and printed
     * independently.
     */
    @SerializedName("currency_code")
    private String currencyCode = null;

    /**
     * Holds one nested image object. imagesCount is a separate number and is not derived from it.
     */
    @SerializedName("post_image")
    private ImagesForListPostsResponse postImage = null;

    @SerializedName("images_count")
    private Integer imagesCount = null;

    @SerializedName("comments_count")
    private Integer commentsCount = null;

    @SerializedName("city_name")
    private String cityName = null;

    @SerializedName("category_name")
    private String categoryName = null;

    @SerializedName("subcategory_name")
    private String subcategoryName = null;

    /**
     * Both date-time fields are Strings, so equality compares their exact text and two spellings
     * of the same instant differ.
     */
    @SerializedName("post_date_time")
    private String postDateTime = null;

    @SerializedName("viewing_datetime")
    private String viewingDatetime = null;

    /**
     * Kept as the raw JSON string rather than a Boolean, so equality depends on the exact text
     * received.
     */
    @SerializedName("favourite")
    private String favourite = null;

    @SerializedName("extra_phone_number")
    private String extraPhoneNumber = null;

    @SerializedName("owner_user")
    private OwnerUserForListPostsResponse ownerUser = null;

    @SerializedName("posted_shop")
    private OwnerShopForListPostsResponse postedShop = null;

    /**
     * Null when absent, which is distinct from an empty list in equals and hashCode.
     * Objects.hashCode gives 0 for null, while an empty list hashes to 1.
     */
    @SerializedName("post_package_subscriptions")
    private List<PostPackageSubscriptions> postPackageSubscriptions = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @ApiModelProperty(value = "")
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @ApiModelProperty(value = "")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @ApiModelProperty(value = "")
    public ImagesForListPostsResponse getPostImage() {
        return postImage;
    }

    public void setPostImage(ImagesForListPostsResponse postImage) {
        this.postImage = postImage;
    }

    @ApiModelProperty(value = "")
    public Integer getImagesCount() {
        return imagesCount;
    }

    public void setImagesCount(Integer imagesCount) {
        this.imagesCount = imagesCount;
    }

    @ApiModelProperty(value = "")
    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    @ApiModelProperty(value = "")
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @ApiModelProperty(value = "")
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @ApiModelProperty(value = "")
    public String getSubcategoryName() {
        return subcategoryName;
    }

    public void setSubcategoryName(String subcategoryName) {
        this.subcategoryName = subcategoryName;
    }

    @ApiModelProperty(value = "")
    public String getPostDateTime() {
        return postDateTime;
    }

    public void setPostDateTime(String postDateTime) {
        this.postDateTime = postDateTime;
    }

    @ApiModelProperty(value = "")
    public String getViewingDatetime() {
        return viewingDatetime;
    }

    public void setViewingDatetime(String viewingDatetime) {
        this.viewingDatetime = viewingDatetime;
    }

    @ApiModelProperty(value = "")
    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    @ApiModelProperty(value = "")
    public String getExtraPhoneNumber() {
        return extraPhoneNumber;
    }

    public void setExtraPhoneNumber(String extraPhoneNumber) {
        this.extraPhoneNumber = extraPhoneNumber;
    }

    @ApiModelProperty(value = "")
    public OwnerUserForListPostsResponse getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(OwnerUserForListPostsResponse ownerUser) {
        this.ownerUser = ownerUser;
    }

    @ApiModelProperty(value = "")
    public OwnerShopForListPostsResponse getPostedShop() {
        return postedShop;
    }

    public void setPostedShop(OwnerShopForListPostsResponse postedShop) {
        this.postedShop = postedShop;
    }

    @ApiModelProperty(value = "")
    public List<PostPackageSubscriptions> getPostPackageSubscriptions() {
        return postPackageSubscriptions;
    }

    public void setPostPackageSubscriptions(List<PostPackageSubscriptions> postPackageSubscriptions) {
        this.postPackageSubscriptions = postPackageSubscriptions;
    }

    /**
     * Matches the exact runtime class, then compares all seventeen fields in declaration order,
     * stopping at the first difference. The nested ownerUser, postedShop and postImage use their
     * own equals, and the subscription list compares element by element in order.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListPostsResponse listPostsResponse = (ListPostsResponse) o;
        return Objects.equals(id, listPostsResponse.id) &&
                Objects.equals(title, listPostsResponse.title) &&
                Objects.equals(price, listPostsResponse.price) &&
                Objects.equals(currencyCode, listPostsResponse.currencyCode) &&
                Objects.equals(postImage, listPostsResponse.postImage) &&
                Objects.equals(imagesCount, listPostsResponse.imagesCount) &&
                Objects.equals(commentsCount, listPostsResponse.commentsCount) &&
                Objects.equals(cityName, listPostsResponse.cityName) &&
                Objects.equals(categoryName, listPostsResponse.categoryName) &&
                Objects.equals(subcategoryName, listPostsResponse.subcategoryName) &&
                Objects.equals(postDateTime, listPostsResponse.postDateTime) &&
                Objects.equals(viewingDatetime, listPostsResponse.viewingDatetime) &&
                Objects.equals(favourite, listPostsResponse.favourite) &&
                Objects.equals(extraPhoneNumber, listPostsResponse.extraPhoneNumber) &&
                Objects.equals(ownerUser, listPostsResponse.ownerUser) &&
                Objects.equals(postedShop, listPostsResponse.postedShop) &&
                Objects.equals(postPackageSubscriptions, listPostsResponse.postPackageSubscriptions);
    }

    /**
     * Uses the 17-seed, times-31 fold over the same field order as equals, so objects that are
     * equal produce the same hash. With seventeen fields the int wraps around, which Java
     * arithmetic allows without error. For example, an instance whose only set field is id = 5
     * gives 17 * 31 + 5 = 532 after the first step. Each following null field then multiplies by
     * 31 and adds 0.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(postImage);
        result = 31 * result + Objects.hashCode(imagesCount);
        result = 31 * result + Objects.hashCode(commentsCount);
        result = 31 * result + Objects.hashCode(cityName);
        result = 31 * result + Objects.hashCode(categoryName);
        result = 31 * result + Objects.hashCode(subcategoryName);
        result = 31 * result + Objects.hashCode(postDateTime);
        result = 31 * result + Objects.hashCode(viewingDatetime);
        result = 31 * result + Objects.hashCode(favourite);
        result = 31 * result + Objects.hashCode(extraPhoneNumber);
        result = 31 * result + Objects.hashCode(ownerUser);
        result = 31 * result + Objects.hashCode(postedShop);
        result = 31 * result + Objects.hashCode(postPackageSubscriptions);
        return result;
    }

    /**
     * Prints one indented line per field. Nested objects and the list are appended through their
     * own toString, so ownerUser's multi-line text, for example, is inserted without extra
     * indentation.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListPostsResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  postImage: ").append(postImage).append("\n");
        sb.append("  imagesCount: ").append(imagesCount).append("\n");
        sb.append("  commentsCount: ").append(commentsCount).append("\n");
        sb.append("  cityName: ").append(cityName).append("\n");
        sb.append("  categoryName: ").append(categoryName).append("\n");
        sb.append("  subcategoryName: ").append(subcategoryName).append("\n");
        sb.append("  postDateTime: ").append(postDateTime).append("\n");
        sb.append("  viewingDatetime: ").append(viewingDatetime).append("\n");
        sb.append("  favourite: ").append(favourite).append("\n");
        sb.append("  extraPhoneNumber: ").append(extraPhoneNumber).append("\n");
        sb.append("  ownerUser: ").append(ownerUser).append("\n");
        sb.append("  postedShop: ").append(postedShop).append("\n");
        sb.append("  postPackageSubscriptions: ").append(postPackageSubscriptions).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

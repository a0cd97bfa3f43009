/*
 * Payload that gathers a title, a description, category and subcategory ids, subcategory field
 * values as PostField items, a BigDecimal price with a currency code, city and neighborhood ids,
 * and PostImages, next to the shared CustomHeaders. Gson maps each field to its snake_case JSON
 * key. Equality, hashing and the debug string cover all eleven fields, and the two lists are
 * compared element by element in order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class Body10 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("description")
    private String description = null;

    /**
     * categoryId and subcategoryId are independent Integers, and nothing here ensures that the
     * subcategory belongs to the category.
     */
    @SerializedName("category_id")
    private Integer categoryId = null;

    @SerializedName("subcategory_id")
    private Integer subcategoryId = null;

    /**
     * The setter stores the list reference as given, without a copy, so later changes to the
     * caller's list show up here and in equals and hashCode.
     */
    @SerializedName("subcategory_fields")
    private List<PostField> subcategoryFields = null;

    /**
     * BigDecimal keeps the exact decimal value from JSON without binary rounding. Its equals is
     * scale-sensitive, so a price of 10.0 and one of 10.00 make two Body10 values unequal.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    /**
     * currency_code is a free String; nothing here checks it against the price or against any list
     * of codes.
     */
    @SerializedName("currency_code")
    private String currencyCode = null;

    @SerializedName("city_id")
    private Integer cityId = null;

    /**
     * neighborhoodId is not tied to cityId by this class.
     */
    @SerializedName("neighborhood_id")
    private Integer neighborhoodId = null;

    /**
     * Null and an empty list are different states: Objects.equals(null, emptyList) is false, so a
     * Body10 with no images differs from one with an empty image list.
     */
    @SerializedName("post_images")
    private List<PostImages> postImages = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @ApiModelProperty(value = "")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
    public List<PostField> getSubcategoryFields() {
        return subcategoryFields;
    }

    public void setSubcategoryFields(List<PostField> subcategoryFields) {
        this.subcategoryFields = subcategoryFields;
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
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    @ApiModelProperty(value = "")
    public Integer getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(Integer neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    @ApiModelProperty(value = "")
    public List<PostImages> getPostImages() {
        return postImages;
    }

    public void setPostImages(List<PostImages> postImages) {
        this.postImages = postImages;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body10 body10 = (Body10) o;
        // The list comparisons are order-sensitive and rely on PostField and PostImages equals, so
        // the same items in another order do not match.
        return Objects.equals(headers, body10.headers) &&
                Objects.equals(title, body10.title) &&
                Objects.equals(description, body10.description) &&
                Objects.equals(categoryId, body10.categoryId) &&
                Objects.equals(subcategoryId, body10.subcategoryId) &&
                Objects.equals(subcategoryFields, body10.subcategoryFields) &&
                Objects.equals(price, body10.price) &&
                Objects.equals(currencyCode, body10.currencyCode) &&
                Objects.equals(cityId, body10.cityId) &&
                Objects.equals(neighborhoodId, body10.neighborhoodId) &&
                Objects.equals(postImages, body10.postImages);
    }

    @Override
    public int hashCode() {
        // A list contributes List.hashCode, which is built from each element's hash, so hashing
        // walks every PostField and PostImages item; the price adds BigDecimal.hashCode, which
        // also depends on scale.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + Objects.hashCode(categoryId);
        result = 31 * result + Objects.hashCode(subcategoryId);
        result = 31 * result + Objects.hashCode(subcategoryFields);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(cityId);
        result = 31 * result + Objects.hashCode(neighborhoodId);
        result = 31 * result + Objects.hashCode(postImages);
        return result;
    }

    @Override
    public String toString() {
        // Lists print through List.toString as bracketed, comma-separated element strings, and the
        // price prints through BigDecimal.toString, which can use exponent notation for some
        // scales.
        StringBuilder sb = new StringBuilder();
        sb.append("class Body10 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  categoryId: ").append(categoryId).append("\n");
        sb.append("  subcategoryId: ").append(subcategoryId).append("\n");
        sb.append("  subcategoryFields: ").append(subcategoryFields).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  cityId: ").append(cityId).append("\n");
        sb.append("  neighborhoodId: ").append(neighborhoodId).append("\n");
        sb.append("  postImages: ").append(postImages).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

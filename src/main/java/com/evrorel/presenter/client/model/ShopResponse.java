/*
 * Carries one shop's listing data (identifiers, names, a logo image URL, category details, an ad
 * count and two flag-like values) as a mutable bean that Gson maps to JSON through the
 * @SerializedName keys. Setters store what they are given and getters return it, with no
 * validation or conversion, and the Swagger annotations only describe the model. equals, hashCode
 * and toString each walk the same ten fields in the same order, so all three must change together
 * whenever a field is added or removed.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ShopResponse
 */
@ApiModel(description = "")
public class ShopResponse {
  /**
   * All ten fields start null and use wrapper or String types, so callers must expect null from
   * any getter.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("shop_name")
  private String shopName = null;

  /**
   * The field name follows the JSON key as it stands; renaming the Java field is harmless, but
   * changing the annotation changes which key is read and written.
   */
  @SerializedName("logo_thump_image_url")
  private String logoThumpImageUrl = null;

  @SerializedName("city_name")
  private String cityName = null;

  @SerializedName("category_name")
  private String categoryName = null;

  @SerializedName("category_icon")
  private String categoryIcon = null;

  @SerializedName("number_of_ads")
  private Integer numberOfAds = null;

  /**
   * featured is kept as an Integer and isFollowing as a String exactly as received; the class
   * never turns either into a boolean.
   */
  @SerializedName("featured")
  private Integer featured = null;

  @SerializedName("is_following")
  private String isFollowing = null;

  /**
   * userId is held separately from id, and nothing in this class links or checks the two against
   * each other.
   */
  @SerializedName("user_id")
  private Integer userId = null;

  @ApiModelProperty(value = "")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty(value = "")
  public String getLogoThumpImageUrl() {
    return logoThumpImageUrl;
  }
  public void setLogoThumpImageUrl(String logoThumpImageUrl) {
    this.logoThumpImageUrl = logoThumpImageUrl;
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
  public String getCategoryIcon() {
    return categoryIcon;
  }
  public void setCategoryIcon(String categoryIcon) {
    this.categoryIcon = categoryIcon;
  }

  @ApiModelProperty(value = "")
  public Integer getNumberOfAds() {
    return numberOfAds;
  }
  public void setNumberOfAds(Integer numberOfAds) {
    this.numberOfAds = numberOfAds;
  }

  @ApiModelProperty(value = "")
  public Integer getFeatured() {
    return featured;
  }
  public void setFeatured(Integer featured) {
    this.featured = featured;
  }

  @ApiModelProperty(value = "")
  public String getIsFollowing() {
    return isFollowing;
  }
  public void setIsFollowing(String isFollowing) {
    this.isFollowing = isFollowing;
  }

  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }
  public void setUserId(Integer userId) {
    this.userId = userId;
  }


  /**
   * Compares all ten fields with Objects.equals, so two nulls count as equal; the getClass check
   * keeps subclass instances from ever being equal to this class.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopResponse shopResponse = (ShopResponse) o;
    return Objects.equals(id, shopResponse.id) &&
        Objects.equals(shopName, shopResponse.shopName) &&
        Objects.equals(logoThumpImageUrl, shopResponse.logoThumpImageUrl) &&
        Objects.equals(cityName, shopResponse.cityName) &&
        Objects.equals(categoryName, shopResponse.categoryName) &&
        Objects.equals(categoryIcon, shopResponse.categoryIcon) &&
        Objects.equals(numberOfAds, shopResponse.numberOfAds) &&
        Objects.equals(featured, shopResponse.featured) &&
        Objects.equals(isFollowing, shopResponse.isFollowing) &&
        Objects.equals(userId, shopResponse.userId);
  }

  @Override
  public int hashCode() {
    // seed 17, multiplier 31; null fields contribute 0
    int result = 17;
    // Order matters because each step multiplies by 31 first: with id = 1 the running value after
    // this step is 17 × 31 + 1 = 528, since Integer.hashCode of 1 is 1.
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(shopName);
    result = 31 * result + Objects.hashCode(logoThumpImageUrl);
    result = 31 * result + Objects.hashCode(cityName);
    result = 31 * result + Objects.hashCode(categoryName);
    result = 31 * result + Objects.hashCode(categoryIcon);
    result = 31 * result + Objects.hashCode(numberOfAds);
    result = 31 * result + Objects.hashCode(featured);
    result = 31 * result + Objects.hashCode(isFollowing);
    result = 31 * result + Objects.hashCode(userId);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopResponse {\n");
    
    // Labels are the Java field names rather than the JSON keys, and unset fields print as null.
    sb.append("  id: ").append(id).append("\n");
    sb.append("  shopName: ").append(shopName).append("\n");
    sb.append("  logoThumpImageUrl: ").append(logoThumpImageUrl).append("\n");
    sb.append("  cityName: ").append(cityName).append("\n");
    sb.append("  categoryName: ").append(categoryName).append("\n");
    sb.append("  categoryIcon: ").append(categoryIcon).append("\n");
    sb.append("  numberOfAds: ").append(numberOfAds).append("\n");
    sb.append("  featured: ").append(featured).append("\n");
    sb.append("  isFollowing: ").append(isFollowing).append("\n");
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

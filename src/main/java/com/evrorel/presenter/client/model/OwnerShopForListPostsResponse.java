/*
 * Carries nine shop-related values as a plain data object that Gson maps to and from a JSON object
 * using the snake_case keys in the @SerializedName annotations. All fields start as null, so any
 * key absent from the JSON leaves its getter returning null. The accessors only read and write
 * fields, while equals, hashCode and toString each visit the same nine fields in the same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class OwnerShopForListPostsResponse {

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("shop_name")
  private String shopName = null;

  @SerializedName("shop_url")
  private String shopUrl = null;

  /**
   * Gson reads this field only under the exact key given in the annotation; the Java field name
   * plays no part in matching.
   */
  @SerializedName("logo_thump_image_url")
  private String logoThumpImageUrl = null;

  @SerializedName("logo_image_url")
  private String logoImageUrl = null;

  @SerializedName("mobile")
  private String mobile = null;

  /**
   * votesRate and isOnline are boxed Integers: null means the key was absent or null in the JSON,
   * and unboxing either into an int without a check throws NullPointerException.
   */
  @SerializedName("votes_rate")
  private Integer votesRate = null;

  /**
   * Kept as raw text; no numeric or time parsing happens here.
   */
  @SerializedName("response_time")
  private String responseTime = null;

  @SerializedName("is_online")
  private Integer isOnline = null;

  @ApiModelProperty("")
  public Integer getId() {
    return id;
  }
  public void setId(Integer id) {
    this.id = id;
  }

  @ApiModelProperty("")
  public String getShopName() {
    return shopName;
  }
  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  @ApiModelProperty("")
  public String getShopUrl() {
    return shopUrl;
  }
  public void setShopUrl(String shopUrl) {
    this.shopUrl = shopUrl;
  }

  @ApiModelProperty("")
  public String getLogoThumpImageUrl() {
    return logoThumpImageUrl;
  }
  public void setLogoThumpImageUrl(String logoThumpImageUrl) {
    this.logoThumpImageUrl = logoThumpImageUrl;
  }

  @ApiModelProperty("")
  public String getLogoImageUrl() {
    return logoImageUrl;
  }
  public void setLogoImageUrl(String logoImageUrl) {
    this.logoImageUrl = logoImageUrl;
  }

  @ApiModelProperty("")
  public String getMobile() {
    return mobile;
  }
  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @ApiModelProperty("")
  public Integer getVotesRate() {
    return votesRate;
  }
  public void setVotesRate(Integer votesRate) {
    this.votesRate = votesRate;
  }

  @ApiModelProperty("")
  public String getResponseTime() {
    return responseTime;
  }
  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  @ApiModelProperty("")
  public Integer getIsOnline() {
    return isOnline;
  }
  public void setIsOnline(Integer isOnline) {
    this.isOnline = isOnline;
  }


  /**
   * Matches only objects of exactly this class, then compares the nine fields pairwise, where null
   * equals only null; for example, two shops with id 3 whose shopName values are "A" and null are
   * unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OwnerShopForListPostsResponse ownerShopForListPostsResponse = (OwnerShopForListPostsResponse) o;
    return (this.id == null ? ownerShopForListPostsResponse.id == null : this.id.equals(ownerShopForListPostsResponse.id)) &&
        (this.shopName == null ? ownerShopForListPostsResponse.shopName == null : this.shopName.equals(ownerShopForListPostsResponse.shopName)) &&
        (this.shopUrl == null ? ownerShopForListPostsResponse.shopUrl == null : this.shopUrl.equals(ownerShopForListPostsResponse.shopUrl)) &&
        (this.logoThumpImageUrl == null ? ownerShopForListPostsResponse.logoThumpImageUrl == null : this.logoThumpImageUrl.equals(ownerShopForListPostsResponse.logoThumpImageUrl)) &&
        (this.logoImageUrl == null ? ownerShopForListPostsResponse.logoImageUrl == null : this.logoImageUrl.equals(ownerShopForListPostsResponse.logoImageUrl)) &&
        (this.mobile == null ? ownerShopForListPostsResponse.mobile == null : this.mobile.equals(ownerShopForListPostsResponse.mobile)) &&
        (this.votesRate == null ? ownerShopForListPostsResponse.votesRate == null : this.votesRate.equals(ownerShopForListPostsResponse.votesRate)) &&
        (this.responseTime == null ? ownerShopForListPostsResponse.responseTime == null : this.responseTime.equals(ownerShopForListPostsResponse.responseTime)) &&
        (this.isOnline == null ? ownerShopForListPostsResponse.isOnline == null : this.isOnline.equals(ownerShopForListPostsResponse.isOnline));
  }

  /**
   * Folds the fields in declaration order as result = 31 * result + hash, starting from 17, using
   * 0 for null and letting int overflow wrap. With id 3 the first step yields 31 * 17 + 3 = 530.
   * Keep the field set identical to the one in equals so that equal objects keep equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (id == null ? 0: id.hashCode());
    result = 31 * result + (shopName == null ? 0: shopName.hashCode());
    result = 31 * result + (shopUrl == null ? 0: shopUrl.hashCode());
    result = 31 * result + (logoThumpImageUrl == null ? 0: logoThumpImageUrl.hashCode());
    result = 31 * result + (logoImageUrl == null ? 0: logoImageUrl.hashCode());
    result = 31 * result + (mobile == null ? 0: mobile.hashCode());
    result = 31 * result + (votesRate == null ? 0: votesRate.hashCode());
    result = 31 * result + (responseTime == null ? 0: responseTime.hashCode());
    result = 31 * result + (isOnline == null ? 0: isOnline.hashCode());
    return result;
  }

  /**
   * Prints one indented "name: value" line per field, with null fields shown as the text null and
   * all other values printed as stored, without escaping.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class OwnerShopForListPostsResponse {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  shopName: ").append(shopName).append("\n");
    sb.append("  shopUrl: ").append(shopUrl).append("\n");
    sb.append("  logoThumpImageUrl: ").append(logoThumpImageUrl).append("\n");
    sb.append("  logoImageUrl: ").append(logoImageUrl).append("\n");
    sb.append("  mobile: ").append(mobile).append("\n");
    sb.append("  votesRate: ").append(votesRate).append("\n");
    sb.append("  responseTime: ").append(responseTime).append("\n");
    sb.append("  isOnline: ").append(isOnline).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

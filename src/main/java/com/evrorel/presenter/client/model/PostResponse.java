/*
 * Holds the details of one post as decoded by Gson. These are the title and description, a
 * BigDecimal price with a separate currency code, and the posting time, city, country and user
 * location. It also has a favourite flag, an extra phone number, the post URL and a list of
 * PostPackageSubscriptions. Each setter replaces its value without checks, so any field may be
 * null when the JSON omitted it. There is no id field, so two posts match under equals purely by
 * content. equals, hashCode and toString walk the same twelve fields in the same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class PostResponse {
    @SerializedName("title")
    private String title = null;

    @SerializedName("description")
    private String description = null;

    /**
     * BigDecimal keeps the exact decimal digits and scale from the JSON, so 10.0 and 10.00 are
     * stored differently and compare unequal.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    @SerializedName("currency_code")
    private String currencyCode = null;

    /**
     * postDateTime is kept as the raw string with no parsing, so ordering posts by it compares
     * text, not times.
     */
    @SerializedName("post_date_time")
    private String postDateTime = null;

    @SerializedName("city_name")
    private String cityName = null;

    @SerializedName("country_name")
    private String countryName = null;

    /**
     * A plain string; nothing here splits it into coordinates or checks its form.
     */
    @SerializedName("user_location")
    private String userLocation = null;

    /**
     * A String flag rather than a boolean, so tests on it compare text.
     */
    @SerializedName("favourite")
    private String favourite = null;

    @SerializedName("extra_phone_number")
    private String extraPhoneNumber = null;

    @SerializedName("post_url")
    private String postUrl = null;

    /**
     * Null when the key is absent, but an empty list for an empty JSON array. The setter keeps the
     * caller's list reference rather than a copy.
     */
    @SerializedName("post_package_subscriptions")
    private List<PostPackageSubscriptions> postPackageSubscriptions = null;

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
    public String getPostDateTime() {
        return postDateTime;
    }

    public void setPostDateTime(String postDateTime) {
        this.postDateTime = postDateTime;
    }

    @ApiModelProperty(value = "")
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @ApiModelProperty(value = "")
    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @ApiModelProperty(value = "")
    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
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
    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    @ApiModelProperty(value = "")
    public List<PostPackageSubscriptions> getPostPackageSubscriptions() {
        return postPackageSubscriptions;
    }

    public void setPostPackageSubscriptions(List<PostPackageSubscriptions> postPackageSubscriptions) {
        this.postPackageSubscriptions = postPackageSubscriptions;
    }

    /**
     * Equal only to an instance of exactly this class with all twelve fields matching. The
     * subscription lists must hold equal PostPackageSubscriptions ids in the same order.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostResponse postResponse = (PostResponse) o;
        return Objects.equals(title, postResponse.title) &&
                Objects.equals(description, postResponse.description) &&
                Objects.equals(price, postResponse.price) &&
                Objects.equals(currencyCode, postResponse.currencyCode) &&
                Objects.equals(postDateTime, postResponse.postDateTime) &&
                Objects.equals(cityName, postResponse.cityName) &&
                Objects.equals(countryName, postResponse.countryName) &&
                Objects.equals(userLocation, postResponse.userLocation) &&
                Objects.equals(favourite, postResponse.favourite) &&
                Objects.equals(extraPhoneNumber, postResponse.extraPhoneNumber) &&
                Objects.equals(postUrl, postResponse.postUrl) &&
                Objects.equals(postPackageSubscriptions, postResponse.postPackageSubscriptions);
    }

    /**
     * Starts at 17 and folds in the twelve fields with factor 31, wrapping on int overflow.
     * Changing any field, or the subscription list's contents, after the post is stored in a
     * hash-based collection makes it unfindable there.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(postDateTime);
        result = 31 * result + Objects.hashCode(cityName);
        result = 31 * result + Objects.hashCode(countryName);
        result = 31 * result + Objects.hashCode(userLocation);
        result = 31 * result + Objects.hashCode(favourite);
        result = 31 * result + Objects.hashCode(extraPhoneNumber);
        result = 31 * result + Objects.hashCode(postUrl);
        result = 31 * result + Objects.hashCode(postPackageSubscriptions);
        return result;
    }

    /**
     * The subscription list prints through its own toString, which embeds each
     * PostPackageSubscriptions block, with its own header and braces, on that line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostResponse {\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  price: ").append(price).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  postDateTime: ").append(postDateTime).append("\n");
        sb.append("  cityName: ").append(cityName).append("\n");
        sb.append("  countryName: ").append(countryName).append("\n");
        sb.append("  userLocation: ").append(userLocation).append("\n");
        sb.append("  favourite: ").append(favourite).append("\n");
        sb.append("  extraPhoneNumber: ").append(extraPhoneNumber).append("\n");
        sb.append("  postUrl: ").append(postUrl).append("\n");
        sb.append("  postPackageSubscriptions: ").append(postPackageSubscriptions).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

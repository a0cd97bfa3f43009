/*
 * Holds the detailed profile of one shop as Gson reads it from a JSON object. Each field is bound
 * by the snake_case key named in its @SerializedName, and a key that is missing or explicitly null
 * leaves the field null. Callers read and write values through plain getters and setters that do
 * no checking. equals, hashCode and toString all walk the same 24 fields in the same order, so a
 * new field must be added to all three to keep equal objects hashing alike and to show up in the
 * text dump.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class DetailedShopResponse {
    /**
     * Every field is a boxed type initialised to null, so an instance that is newly constructed,
     * or parsed from JSON lacking the key, reports null rather than 0 or false. Callers must
     * null-check before unboxing.
     */
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("about")
    private String about = null;

    @SerializedName("shop_url")
    private String shopUrl = null;

    @SerializedName("country_name")
    private String countryName = null;

    @SerializedName("city_name")
    private String cityName = null;

    @SerializedName("address")
    private String address = null;

    @SerializedName("mobile")
    private String mobile = null;

    /**
     * Bound as a Boolean from is_following, while FollowersResponse binds the same key to a
     * String, so follow state is not directly comparable between the two models.
     */
    @SerializedName("is_following")
    private Boolean isFollowing = null;

    @SerializedName("logo_image_url")
    private String logoImageUrl = null;

    @SerializedName("background_image_url")
    private String backgroundImageUrl = null;

    @SerializedName("background_thump_image_url")
    private String backgroundThumpImageUrl = null;

    @SerializedName("logo_thump_image_url")
    private String logoThumpImageUrl = null;

    /**
     * votes_rate and votes_rate_count are separate Integers. Nothing here derives one from the
     * other or checks that they agree.
     */
    @SerializedName("votes_rate")
    private Integer votesRate = null;

    @SerializedName("votes_rate_count")
    private Integer votesRateCount = null;

    @SerializedName("visits_count")
    private Integer visitsCount = null;

    @SerializedName("response_time")
    private String responseTime = null;

    /**
     * call_time_from and call_time_to are kept as raw strings; no parsing, format check or
     * from-before-to ordering happens in this class.
     */
    @SerializedName("call_time_from")
    private String callTimeFrom = null;

    @SerializedName("call_time_to")
    private String callTimeTo = null;

    @SerializedName("number_of_ads")
    private Integer numberOfAds = null;

    @SerializedName("followees_count")
    private Integer followeesCount = null;

    @SerializedName("followers_count")
    private Integer followersCount = null;

    @SerializedName("shop_owner_id")
    private Integer shopOwnerId = null;

    @SerializedName("country_code")
    private String countryCode = null;

    /**
     * Getters hand back the stored reference unchanged; null means the key was absent, explicitly
     * null, or never set.
     */
    @ApiModelProperty("")
    public Integer getId() {
        return id;
    }

    /**
     * Setters store the argument without validation, so null or any value is accepted and
     * immediately affects equals, hashCode and toString.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty("")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @ApiModelProperty("")
    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    @ApiModelProperty("")
    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    @ApiModelProperty("")
    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @ApiModelProperty("")
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @ApiModelProperty("")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @ApiModelProperty("")
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @ApiModelProperty("")
    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    @ApiModelProperty("")
    public String getLogoImageUrl() {
        return logoImageUrl;
    }

    public void setLogoImageUrl(String logoImageUrl) {
        this.logoImageUrl = logoImageUrl;
    }

    @ApiModelProperty("")
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    @ApiModelProperty("")
    public String getBackgroundThumpImageUrl() {
        return backgroundThumpImageUrl;
    }

    public void setBackgroundThumpImageUrl(String backgroundThumpImageUrl) {
        this.backgroundThumpImageUrl = backgroundThumpImageUrl;
    }

    @ApiModelProperty("")
    public String getLogoThumpImageUrl() {
        return logoThumpImageUrl;
    }

    public void setLogoThumpImageUrl(String logoThumpImageUrl) {
        this.logoThumpImageUrl = logoThumpImageUrl;
    }

    @ApiModelProperty("")
    public Integer getVotesRate() {
        return votesRate;
    }

    public void setVotesRate(Integer votesRate) {
        this.votesRate = votesRate;
    }

    @ApiModelProperty("")
    public Integer getVotesRateCount() {
        return votesRateCount;
    }

    public void setVotesRateCount(Integer votesRateCount) {
        this.votesRateCount = votesRateCount;
    }

    @ApiModelProperty("")
    public Integer getVisitsCount() {
        return visitsCount;
    }

    public void setVisitsCount(Integer visitsCount) {
        this.visitsCount = visitsCount;
    }

    @ApiModelProperty("")
    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    @ApiModelProperty("")
    public String getCallTimeFrom() {
        return callTimeFrom;
    }

    public void setCallTimeFrom(String callTimeFrom) {
        this.callTimeFrom = callTimeFrom;
    }

    @ApiModelProperty("")
    public String getCallTimeTo() {
        return callTimeTo;
    }

    public void setCallTimeTo(String callTimeTo) {
        this.callTimeTo = callTimeTo;
    }

    @ApiModelProperty("")
    public Integer getNumberOfAds() {
        return numberOfAds;
    }

    public void setNumberOfAds(Integer numberOfAds) {
        this.numberOfAds = numberOfAds;
    }

    @ApiModelProperty("")
    public Integer getFolloweesCount() {
        return followeesCount;
    }

    public void setFolloweesCount(Integer followeesCount) {
        this.followeesCount = followeesCount;
    }

    @ApiModelProperty("")
    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    @ApiModelProperty("")
    public Integer getShopOwnerId() {
        return shopOwnerId;
    }

    public void setShopOwnerId(Integer shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
    }

    @ApiModelProperty("")
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Compares all 24 fields with Objects.equals, which treats two nulls as equal, so two newly
     * constructed instances are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain DetailedShopResponse, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DetailedShopResponse detailedShopResponse = (DetailedShopResponse) o;
        // The && chain stops at the first differing field, so field order affects only how soon a
        // mismatch is found, not the result.
        return Objects.equals(id, detailedShopResponse.id) &&
                Objects.equals(title, detailedShopResponse.title) &&
                Objects.equals(about, detailedShopResponse.about) &&
                Objects.equals(shopUrl, detailedShopResponse.shopUrl) &&
                Objects.equals(countryName, detailedShopResponse.countryName) &&
                Objects.equals(cityName, detailedShopResponse.cityName) &&
                Objects.equals(address, detailedShopResponse.address) &&
                Objects.equals(mobile, detailedShopResponse.mobile) &&
                Objects.equals(isFollowing, detailedShopResponse.isFollowing) &&
                Objects.equals(logoImageUrl, detailedShopResponse.logoImageUrl) &&
                Objects.equals(backgroundImageUrl, detailedShopResponse.backgroundImageUrl) &&
                Objects.equals(backgroundThumpImageUrl, detailedShopResponse.backgroundThumpImageUrl) &&
                Objects.equals(logoThumpImageUrl, detailedShopResponse.logoThumpImageUrl) &&
                Objects.equals(votesRate, detailedShopResponse.votesRate) &&
                Objects.equals(votesRateCount, detailedShopResponse.votesRateCount) &&
                Objects.equals(visitsCount, detailedShopResponse.visitsCount) &&
                Objects.equals(responseTime, detailedShopResponse.responseTime) &&
                Objects.equals(callTimeFrom, detailedShopResponse.callTimeFrom) &&
                Objects.equals(callTimeTo, detailedShopResponse.callTimeTo) &&
                Objects.equals(numberOfAds, detailedShopResponse.numberOfAds) &&
                Objects.equals(followeesCount, detailedShopResponse.followeesCount) &&
                Objects.equals(followersCount, detailedShopResponse.followersCount) &&
                Objects.equals(shopOwnerId, detailedShopResponse.shopOwnerId) &&
                Objects.equals(countryCode, detailedShopResponse.countryCode);
    }

    /**
     * Folds each field's hash into a running result as result = 31 * result + h, in the same field
     * order as equals. Objects.hashCode yields 0 for a null field, so with id and title both null
     * the value goes 17, then 527, then 16337. Int arithmetic wraps silently once it overflows.
     */
    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(about);
        result = 31 * result + Objects.hashCode(shopUrl);
        result = 31 * result + Objects.hashCode(countryName);
        result = 31 * result + Objects.hashCode(cityName);
        result = 31 * result + Objects.hashCode(address);
        result = 31 * result + Objects.hashCode(mobile);
        result = 31 * result + Objects.hashCode(isFollowing);
        result = 31 * result + Objects.hashCode(logoImageUrl);
        result = 31 * result + Objects.hashCode(backgroundImageUrl);
        result = 31 * result + Objects.hashCode(backgroundThumpImageUrl);
        result = 31 * result + Objects.hashCode(logoThumpImageUrl);
        result = 31 * result + Objects.hashCode(votesRate);
        result = 31 * result + Objects.hashCode(votesRateCount);
        result = 31 * result + Objects.hashCode(visitsCount);
        result = 31 * result + Objects.hashCode(responseTime);
        result = 31 * result + Objects.hashCode(callTimeFrom);
        result = 31 * result + Objects.hashCode(callTimeTo);
        result = 31 * result + Objects.hashCode(numberOfAds);
        result = 31 * result + Objects.hashCode(followeesCount);
        result = 31 * result + Objects.hashCode(followersCount);
        result = 31 * result + Objects.hashCode(shopOwnerId);
        result = 31 * result + Objects.hashCode(countryCode);
        // Equal objects share every field value and so return the same number here, but unequal
        // objects can still collide.
        return result;
    }


    /**
     * Builds a multi-line dump: a header with the class name, then one indented "name: value" line
     * per field, then a closing brace.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DetailedShopResponse {\n");

        // StringBuilder.append writes a null field as the text null, so absent values appear in
        // the dump rather than being skipped.
        sb.append("  id: ").append(id).append("\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  about: ").append(about).append("\n");
        sb.append("  shopUrl: ").append(shopUrl).append("\n");
        sb.append("  countryName: ").append(countryName).append("\n");
        sb.append("  cityName: ").append(cityName).append("\n");
        sb.append("  address: ").append(address).append("\n");
        sb.append("  mobile: ").append(mobile).append("\n");
        sb.append("  isFollowing: ").append(isFollowing).append("\n");
        sb.append("  logoImageUrl: ").append(logoImageUrl).append("\n");
        sb.append("  backgroundImageUrl: ").append(backgroundImageUrl).append("\n");
        sb.append("  backgroundThumpImageUrl: ").append(backgroundThumpImageUrl).append("\n");
        sb.append("  logoThumpImageUrl: ").append(logoThumpImageUrl).append("\n");
        sb.append("  votesRate: ").append(votesRate).append("\n");
        sb.append("  votesRateCount: ").append(votesRateCount).append("\n");
        sb.append("  visitsCount: ").append(visitsCount).append("\n");
        sb.append("  responseTime: ").append(responseTime).append("\n");
        sb.append("  callTimeFrom: ").append(callTimeFrom).append("\n");
        sb.append("  callTimeTo: ").append(callTimeTo).append("\n");
        sb.append("  numberOfAds: ").append(numberOfAds).append("\n");
        sb.append("  followeesCount: ").append(followeesCount).append("\n");
        sb.append("  followersCount: ").append(followersCount).append("\n");
        sb.append("  shopOwnerId: ").append(shopOwnerId).append("\n");
        sb.append("  countryCode: ").append(countryCode).append("\n");
        // The dump ends with a newline after the brace, so several dumps joined together each keep
        // their own lines.
        sb.append("}\n");
        return sb.toString();
    }
}

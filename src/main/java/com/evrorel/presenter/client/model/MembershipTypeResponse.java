/*
 * Holds one membership type as exchanged in JSON: a description, an active-ad count, a set of
 * string-valued feature fields, the packages that can be bought for it, and a nested settings
 * object. Gson maps each field to its snake_case key, and fields whose keys are absent stay null.
 * equals, hashCode and toString reach into the nested MembershipPackageResponse and
 * MembershipTypeResponseSettings objects, so their own equals, hashCode and toString shape the
 * results here.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "")
public class MembershipTypeResponse {

  /**
   * This and the string fields after it hold whatever text the JSON carries; no parsing or
   * checking of their contents is done in this class.
   */
  @SerializedName("membership_desc")
  private String membershipDesc = null;

  /**
   * An Integer rather than an int, so a missing key can be told apart from a count of 0.
   */
  @SerializedName("number_of_active_ads")
  private Integer numberOfActiveAds = null;

  @SerializedName("statistics_page")
  private String statisticsPage = null;

  @SerializedName("evrorel_dedicated_url")
  private String evrorelDedicatedUrl = null;

  @SerializedName("similar_posts")
  private String similarPosts = null;

  @SerializedName("premium_member")
  private String premiumMember = null;

  @SerializedName("logo_on_post")
  private String logoOnPost = null;

  @SerializedName("home_page_promoted")
  private String homePagePromoted = null;

  @SerializedName("search_promoted")
  private String searchPromoted = null;

  @SerializedName("dedicated_account_manager")
  private String dedicatedAccountManager = null;

  /**
   * Null when the JSON has no membership_packages key, not an empty list, so callers must check
   * for null before looping over it.
   */
  @SerializedName("membership_packages")
  private List<MembershipPackageResponse> membershipPackages = null;

  /**
   * A nested object; when its key is absent this stays null rather than holding an empty settings
   * instance.
   */
  @SerializedName("settings")
  private MembershipTypeResponseSettings settings = null;

  
  @ApiModelProperty(value = "")
  public String getMembershipDesc() {
    return membershipDesc;
  }
  public void setMembershipDesc(String membershipDesc) {
    this.membershipDesc = membershipDesc;
  }

  
  @ApiModelProperty(value = "")
  public Integer getNumberOfActiveAds() {
    return numberOfActiveAds;
  }
  public void setNumberOfActiveAds(Integer numberOfActiveAds) {
    this.numberOfActiveAds = numberOfActiveAds;
  }

  
  @ApiModelProperty(value = "")
  public String getStatisticsPage() {
    return statisticsPage;
  }
  public void setStatisticsPage(String statisticsPage) {
    this.statisticsPage = statisticsPage;
  }

  
  @ApiModelProperty(value = "")
  public String getEvrorelDedicatedUrl() {
    return evrorelDedicatedUrl;
  }
  public void setEvrorelDedicatedUrl(String evrorelDedicatedUrl) {
    this.evrorelDedicatedUrl = evrorelDedicatedUrl;
  }

  
  @ApiModelProperty(value = "")
  public String getSimilarPosts() {
    return similarPosts;
  }
  public void setSimilarPosts(String similarPosts) {
    this.similarPosts = similarPosts;
  }

  
  @ApiModelProperty(value = "")
  public String getPremiumMember() {
    return premiumMember;
  }
  public void setPremiumMember(String premiumMember) {
    this.premiumMember = premiumMember;
  }

  
  @ApiModelProperty(value = "")
  public String getLogoOnPost() {
    return logoOnPost;
  }
  public void setLogoOnPost(String logoOnPost) {
    this.logoOnPost = logoOnPost;
  }

  
  @ApiModelProperty(value = "")
  public String getHomePagePromoted() {
    return homePagePromoted;
  }
  public void setHomePagePromoted(String homePagePromoted) {
    this.homePagePromoted = homePagePromoted;
  }

  
  @ApiModelProperty(value = "")
  public String getSearchPromoted() {
    return searchPromoted;
  }
  public void setSearchPromoted(String searchPromoted) {
    this.searchPromoted = searchPromoted;
  }

  
  @ApiModelProperty(value = "")
  public String getDedicatedAccountManager() {
    return dedicatedAccountManager;
  }
  public void setDedicatedAccountManager(String dedicatedAccountManager) {
    this.dedicatedAccountManager = dedicatedAccountManager;
  }

  
  /**
   * Returns the stored list itself, so adding, removing or changing packages through it changes
   * this object and its equals and hashCode results.
   */
  @ApiModelProperty(value = "")
  public List<MembershipPackageResponse> getMembershipPackages() {
    return membershipPackages;
  }
  /**
   * Stores the caller's list reference as is; later changes the caller makes to that list show up
   * here too.
   */
  public void setMembershipPackages(List<MembershipPackageResponse> membershipPackages) {
    this.membershipPackages = membershipPackages;
  }

  
  @ApiModelProperty(value = "")
  public MembershipTypeResponseSettings getSettings() {
    return settings;
  }
  public void setSettings(MembershipTypeResponseSettings settings) {
    this.settings = settings;
  }
  

  /**
   * Field by field with null equal only to null; for membershipPackages this relies on
   * List.equals, which compares elements in order using each package's equals, so the same
   * packages in a different order are not equal.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj)
      return true;
    if (obj == null || getClass() != obj.getClass())
      return false;
    MembershipTypeResponse membershipTypeResponse = (MembershipTypeResponse) obj;
    return (this.membershipDesc == null ? membershipTypeResponse.membershipDesc == null : this.membershipDesc.equals(membershipTypeResponse.membershipDesc)) &&
        (this.numberOfActiveAds == null ? membershipTypeResponse.numberOfActiveAds == null : this.numberOfActiveAds.equals(membershipTypeResponse.numberOfActiveAds)) &&
        (this.statisticsPage == null ? membershipTypeResponse.statisticsPage == null : this.statisticsPage.equals(membershipTypeResponse.statisticsPage)) &&
        (this.evrorelDedicatedUrl == null ? membershipTypeResponse.evrorelDedicatedUrl == null : this.evrorelDedicatedUrl.equals(membershipTypeResponse.evrorelDedicatedUrl)) &&
        (this.similarPosts == null ? membershipTypeResponse.similarPosts == null : this.similarPosts.equals(membershipTypeResponse.similarPosts)) &&
        (this.premiumMember == null ? membershipTypeResponse.premiumMember == null : this.premiumMember.equals(membershipTypeResponse.premiumMember)) &&
        (this.logoOnPost == null ? membershipTypeResponse.logoOnPost == null : this.logoOnPost.equals(membershipTypeResponse.logoOnPost)) &&
        (this.homePagePromoted == null ? membershipTypeResponse.homePagePromoted == null : this.homePagePromoted.equals(membershipTypeResponse.homePagePromoted)) &&
        (this.searchPromoted == null ? membershipTypeResponse.searchPromoted == null : this.searchPromoted.equals(membershipTypeResponse.searchPromoted)) &&
        (this.dedicatedAccountManager == null ? membershipTypeResponse.dedicatedAccountManager == null : this.dedicatedAccountManager.equals(membershipTypeResponse.dedicatedAccountManager)) &&
        (this.membershipPackages == null ? membershipTypeResponse.membershipPackages == null : this.membershipPackages.equals(membershipTypeResponse.membershipPackages)) &&
        (this.settings == null ? membershipTypeResponse.settings == null : this.settings.equals(membershipTypeResponse.settings));
  }

  /**
   * Same 17/31 folding as the other models, with 0 for a null field; the list's hash is built from
   * each package's hashCode, so changing a package after this object is placed in a hash-based set
   * or map changes its hash.
   */
  @Override
  public int hashCode() {
    int hashCode = 17;
    hashCode = hashCode * 31 + (this.membershipDesc == null ? 0: this.membershipDesc.hashCode());
    hashCode = hashCode * 31 + (this.numberOfActiveAds == null ? 0: this.numberOfActiveAds.hashCode());
    hashCode = hashCode * 31 + (this.statisticsPage == null ? 0: this.statisticsPage.hashCode());
    hashCode = hashCode * 31 + (this.evrorelDedicatedUrl == null ? 0: this.evrorelDedicatedUrl.hashCode());
    hashCode = hashCode * 31 + (this.similarPosts == null ? 0: this.similarPosts.hashCode());
    hashCode = hashCode * 31 + (this.premiumMember == null ? 0: this.premiumMember.hashCode());
    hashCode = hashCode * 31 + (this.logoOnPost == null ? 0: this.logoOnPost.hashCode());
    hashCode = hashCode * 31 + (this.homePagePromoted == null ? 0: this.homePagePromoted.hashCode());
    hashCode = hashCode * 31 + (this.searchPromoted == null ? 0: this.searchPromoted.hashCode());
    hashCode = hashCode * 31 + (this.dedicatedAccountManager == null ? 0: this.dedicatedAccountManager.hashCode());
    hashCode = hashCode * 31 + (this.membershipPackages == null ? 0: this.membershipPackages.hashCode());
    hashCode = hashCode * 31 + (this.settings == null ? 0: this.settings.hashCode());
    return hashCode;
  }

  /**
   * Prints one labelled line per field; packages appear through the list's own formatting of each
   * element's toString, so a standard list of 12- and 6-month packages prints as "[12 Months, 6
   * Months]", and settings appears as its own multi-line block.
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class MembershipTypeResponse {\n");
    
    sb.append("  membershipDesc: ").append(membershipDesc).append("\n");
    sb.append("  numberOfActiveAds: ").append(numberOfActiveAds).append("\n");
    sb.append("  statisticsPage: ").append(statisticsPage).append("\n");
    sb.append("  evrorelDedicatedUrl: ").append(evrorelDedicatedUrl).append("\n");
    sb.append("  similarPosts: ").append(similarPosts).append("\n");
    sb.append("  premiumMember: ").append(premiumMember).append("\n");
    sb.append("  logoOnPost: ").append(logoOnPost).append("\n");
    sb.append("  homePagePromoted: ").append(homePagePromoted).append("\n");
    sb.append("  searchPromoted: ").append(searchPromoted).append("\n");
    sb.append("  dedicatedAccountManager: ").append(dedicatedAccountManager).append("\n");
    sb.append("  membershipPackages: ").append(membershipPackages).append("\n");
    sb.append("  settings: ").append(settings).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

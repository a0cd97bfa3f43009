/*
 * Holds one membership-usage record that Gson reads from or writes to JSON, with each field bound
 * to a snake_case key through @SerializedName while Java code uses the camelCase accessors. Every
 * field starts as null, so a key missing from the JSON leaves its field null and the matching
 * getter returns null. equals, hashCode and toString walk the same nine fields in the same order,
 * which keeps equal objects hashing alike. A new field needs its own accessor pair and must be
 * added to all three methods.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * MembershipUsageResponse
 **/
@ApiModel(description = "")

public class MembershipUsageResponse {


    @SerializedName("membership_type_name")
    private String membershipTypeName = null;

    /**
     * The counters are Integer wrappers left null when absent, so assigning getNumberOfActiveAds()
     * or any other counter getter straight to an int throws NullPointerException unless null is
     * checked first.
     */
    @SerializedName("number_of_active_ads")
    private Integer numberOfActiveAds = null;

    @SerializedName("current_live_ads")
    private Integer currentLiveAds = null;

    @SerializedName("remaining_ads")
    private Integer remainingAds = null;

    @SerializedName("paid_ads")
    private Integer paidAds = null;

    /**
     * Typed as String, unlike the Integer isShopMembership below, so its value is compared as
     * text, not as a number.
     */
    @SerializedName("has_shop_before")
    private String hasShopBefore = null;

    /**
     * Gson parses each element of the JSON array into a MembershipCategoryLimitResponse; the field
     * stays null, not an empty list, when the key is missing.
     */
    @SerializedName("membership_category_limit")
    private List<MembershipCategoryLimitResponse> membershipCategoryLimit = null;

    @SerializedName("is_shop_membership")
    private Integer isShopMembership = null;

    @SerializedName("membership_type_id")
    private Integer membershipTypeId = null;


    @ApiModelProperty(value = "")
    public String getMembershipTypeName() {
        return membershipTypeName;
    }

    public void setMembershipTypeName(String membershipTypeName) {
        this.membershipTypeName = membershipTypeName;
    }

    @ApiModelProperty(value = "")
    public Integer getNumberOfActiveAds() {
        return numberOfActiveAds;
    }

    public void setNumberOfActiveAds(Integer numberOfActiveAds) {
        this.numberOfActiveAds = numberOfActiveAds;
    }

    @ApiModelProperty(value = "")
    public Integer getCurrentLiveAds() {
        return currentLiveAds;
    }

    public void setCurrentLiveAds(Integer currentLiveAds) {
        this.currentLiveAds = currentLiveAds;
    }

    @ApiModelProperty(value = "")
    public Integer getRemainingAds() {
        return remainingAds;
    }

    public void setRemainingAds(Integer remainingAds) {
        this.remainingAds = remainingAds;
    }

    @ApiModelProperty(value = "")
    public Integer getPaidAds() {
        return paidAds;
    }

    public void setPaidAds(Integer paidAds) {
        this.paidAds = paidAds;
    }

    @ApiModelProperty(value = "")
    public String getHasShopBefore() {
        return hasShopBefore;
    }

    public void setHasShopBefore(String hasShopBefore) {
        this.hasShopBefore = hasShopBefore;
    }

    @ApiModelProperty(value = "")
    public List<MembershipCategoryLimitResponse> getMembershipCategoryLimit() {
        return membershipCategoryLimit;
    }

    /**
     * The given list is stored as is, not copied, so later changes made through the caller's
     * reference show up here and change what equals and hashCode return.
     */
    public void setMembershipCategoryLimit(List<MembershipCategoryLimitResponse> membershipCategoryLimit) {
        this.membershipCategoryLimit = membershipCategoryLimit;
    }

    @ApiModelProperty(value = "")
    public Integer getIsShopMembership() {
        return isShopMembership;
    }

    public void setIsShopMembership(Integer isShopMembership) {
        this.isShopMembership = isShopMembership;
    }

    @ApiModelProperty(value = "")
    public Integer getMembershipTypeId() {
        return membershipTypeId;
    }

    public void setMembershipTypeId(Integer membershipTypeId) {
        this.membershipTypeId = membershipTypeId;
    }


    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain one.
     * Objects.equals treats two nulls as equal, so two freshly built objects compare equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MembershipUsageResponse membershipUsageResponse = (MembershipUsageResponse) o;
        // The && chain stops at the first field that differs. The list comparison goes through
        // List.equals, which needs the same size and pairwise equal elements in the same order,
        // with element equality coming from MembershipCategoryLimitResponse.equals.
        return Objects.equals(membershipTypeName, membershipUsageResponse.membershipTypeName) &&
                Objects.equals(numberOfActiveAds, membershipUsageResponse.numberOfActiveAds) &&
                Objects.equals(currentLiveAds, membershipUsageResponse.currentLiveAds) &&
                Objects.equals(remainingAds, membershipUsageResponse.remainingAds) &&
                Objects.equals(paidAds, membershipUsageResponse.paidAds) &&
                Objects.equals(hasShopBefore, membershipUsageResponse.hasShopBefore) &&
                Objects.equals(membershipCategoryLimit, membershipUsageResponse.membershipCategoryLimit) &&
                Objects.equals(isShopMembership, membershipUsageResponse.isShopMembership) &&
                Objects.equals(membershipTypeId, membershipUsageResponse.membershipTypeId);
    }

    /**
     * The hash mixes every field and the setters are public, so changing a field after the object
     * is in a HashSet, or is a HashMap key, leaves it under its old hash and lookups miss it.
     */
    @Override
    public int hashCode() {
        // seeded with 17, then 31 * result + field hash (0 for null)
        int result = 17;
        // Each step multiplies the running value by 31 and adds the next field's hash. int
        // overflow wraps around silently, which does no harm to a hash.
        result = 31 * result + Objects.hashCode(membershipTypeName);
        result = 31 * result + Objects.hashCode(numberOfActiveAds);
        result = 31 * result + Objects.hashCode(currentLiveAds);
        result = 31 * result + Objects.hashCode(remainingAds);
        result = 31 * result + Objects.hashCode(paidAds);
        result = 31 * result + Objects.hashCode(hasShopBefore);
        result = 31 * result + Objects.hashCode(membershipCategoryLimit);
        result = 31 * result + Objects.hashCode(isShopMembership);
        result = 31 * result + Objects.hashCode(membershipTypeId);
        return result;
    }


    /**
     * Builds a multi-line debug text with one "  name: value" line per field. StringBuilder prints
     * a null field as the word null, and the list is printed through its own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MembershipUsageResponse {\n");

        sb.append("  membershipTypeName: ").append(membershipTypeName).append("\n");
        sb.append("  numberOfActiveAds: ").append(numberOfActiveAds).append("\n");
        sb.append("  currentLiveAds: ").append(currentLiveAds).append("\n");
        sb.append("  remainingAds: ").append(remainingAds).append("\n");
        sb.append("  paidAds: ").append(paidAds).append("\n");
        sb.append("  hasShopBefore: ").append(hasShopBefore).append("\n");
        sb.append("  membershipCategoryLimit: ").append(membershipCategoryLimit).append("\n");
        sb.append("  isShopMembership: ").append(isShopMembership).append("\n");
        sb.append("  membershipTypeId: ").append(membershipTypeId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

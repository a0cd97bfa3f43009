/*
 * Holds a shop's post statistics as Gson maps them from JSON: six Integer totals and a list of
 * per-post PostStatistics entries under the key posts. The totals are kept as sent. Nothing here
 * checks that posts_count matches the size of the posts list, or that the totals equal sums over
 * the posts. equals, hashCode and toString each cover all seven fields, and they hand the nested
 * entries to the list and to PostStatistics.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class ShopPostStatisticsResponse {
    /**
     * Integer rather than int, so a key missing from the JSON leaves null rather than 0, and
     * equals treats a null count as distinct from a zero count.
     */
    @SerializedName("posts_count")
    private Integer postsCount = null;

    @SerializedName("total_post_clicks")
    private Integer totalPostClicks = null;

    @SerializedName("followers_count")
    private Integer followersCount = null;

    @SerializedName("total_comments")
    private Integer totalComments = null;

    @SerializedName("total_calls")
    private Integer totalCalls = null;

    @SerializedName("total_impressions")
    private Integer totalImpressions = null;

    /**
     * Null when the JSON has no posts key, which is not the same as an empty list. equals tells
     * null and empty apart, and hashCode adds 0 for null but 1 for an empty list.
     */
    @SerializedName("posts")
    private List<PostStatistics> posts = null;

    @ApiModelProperty(value = "")
    public Integer getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(Integer postsCount) {
        this.postsCount = postsCount;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalPostClicks() {
        return totalPostClicks;
    }

    public void setTotalPostClicks(Integer totalPostClicks) {
        this.totalPostClicks = totalPostClicks;
    }

    @ApiModelProperty(value = "")
    public Integer getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalCalls() {
        return totalCalls;
    }

    public void setTotalCalls(Integer totalCalls) {
        this.totalCalls = totalCalls;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalImpressions() {
        return totalImpressions;
    }

    public void setTotalImpressions(Integer totalImpressions) {
        this.totalImpressions = totalImpressions;
    }

    @ApiModelProperty(value = "")
    public List<PostStatistics> getPosts() {
        return posts;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getPosts, equals and hashCode.
     */
    public void setPosts(List<PostStatistics> posts) {
        this.posts = posts;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopPostStatisticsResponse shopPostStatisticsResponse = (ShopPostStatisticsResponse) o;
        // List equality compares elements pairwise in order, so the same posts in a different
        // order make two responses unequal.
        return Objects.equals(postsCount, shopPostStatisticsResponse.postsCount) &&
                Objects.equals(totalPostClicks, shopPostStatisticsResponse.totalPostClicks) &&
                Objects.equals(followersCount, shopPostStatisticsResponse.followersCount) &&
                Objects.equals(totalComments, shopPostStatisticsResponse.totalComments) &&
                Objects.equals(totalCalls, shopPostStatisticsResponse.totalCalls) &&
                Objects.equals(totalImpressions, shopPostStatisticsResponse.totalImpressions) &&
                Objects.equals(posts, shopPostStatisticsResponse.posts);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(postsCount);
        result = 31 * result + Objects.hashCode(totalPostClicks);
        result = 31 * result + Objects.hashCode(followersCount);
        result = 31 * result + Objects.hashCode(totalComments);
        result = 31 * result + Objects.hashCode(totalCalls);
        result = 31 * result + Objects.hashCode(totalImpressions);
        // The list's hash combines each PostStatistics element's hashCode in order, which matches
        // the order-sensitive list equality above.
        result = 31 * result + Objects.hashCode(posts);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ShopPostStatisticsResponse {\n");
        sb.append("  postsCount: ").append(postsCount).append("\n");
        sb.append("  totalPostClicks: ").append(totalPostClicks).append("\n");
        sb.append("  followersCount: ").append(followersCount).append("\n");
        sb.append("  totalComments: ").append(totalComments).append("\n");
        sb.append("  totalCalls: ").append(totalCalls).append("\n");
        sb.append("  totalImpressions: ").append(totalImpressions).append("\n");
        // Appends the list's own toString, which for an ArrayList is a bracketed, comma-separated
        // join of each element's toString.
        sb.append("  posts: ").append(posts).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

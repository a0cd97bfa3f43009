/*
 * Holds one post's title and its counters for favourites, clicks, impressions, comments and calls,
 * which Gson reads from and writes to JSON under the snake_case key on each field. Gson works on
 * the fields directly, so the getters and setters serve only Java callers. equals, hashCode and
 * toString all walk the same six fields in the same order. A field added to the class has to join
 * all three, or equal objects may hash differently.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class PostStatistics {
    @SerializedName("post_title")
    private String postTitle = null;

    /**
     * Boxed Integer, so a key absent from the JSON leaves the count null rather than 0. A caller
     * that unboxes it into an int gets a NullPointerException on that null.
     */
    @SerializedName("added_to_fav_count")
    private Integer addedToFavCount = null;

    @SerializedName("clicks_count")
    private Integer clicksCount = null;

    @SerializedName("impressions_count")
    private Integer impressionsCount = null;

    @SerializedName("comments_count")
    private Integer commentsCount = null;

    @SerializedName("calls_count")
    private Integer callsCount = null;

    @ApiModelProperty(value = "")
    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    @ApiModelProperty(value = "")
    public Integer getAddedToFavCount() {
        return addedToFavCount;
    }

    public void setAddedToFavCount(Integer addedToFavCount) {
        this.addedToFavCount = addedToFavCount;
    }

    @ApiModelProperty(value = "")
    public Integer getClicksCount() {
        return clicksCount;
    }

    public void setClicksCount(Integer clicksCount) {
        this.clicksCount = clicksCount;
    }

    @ApiModelProperty(value = "")
    public Integer getImpressionsCount() {
        return impressionsCount;
    }

    public void setImpressionsCount(Integer impressionsCount) {
        this.impressionsCount = impressionsCount;
    }

    @ApiModelProperty(value = "")
    public Integer getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(Integer commentsCount) {
        this.commentsCount = commentsCount;
    }

    @ApiModelProperty(value = "")
    public Integer getCallsCount() {
        return callsCount;
    }

    public void setCallsCount(Integer callsCount) {
        this.callsCount = callsCount;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Using getClass() rather than instanceof means an instance of any subclass never equals a
        // PostStatistics, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        PostStatistics postStatistics = (PostStatistics) o;
        return Objects.equals(postTitle, postStatistics.postTitle) &&
                Objects.equals(addedToFavCount, postStatistics.addedToFavCount) &&
                Objects.equals(clicksCount, postStatistics.clicksCount) &&
                Objects.equals(impressionsCount, postStatistics.impressionsCount) &&
                Objects.equals(commentsCount, postStatistics.commentsCount) &&
                Objects.equals(callsCount, postStatistics.callsCount);
    }

    @Override
    public int hashCode() {
        // Starts from 17 and, for each field, multiplies by 31 and adds that field's hash, with a
        // null field adding 0; the int wraps silently on overflow. With every field null the
        // result is 17 * 31^6 = 15087562577, which wraps to -2092306607.
        int result = 17;
        result = 31 * result + Objects.hashCode(postTitle);
        result = 31 * result + Objects.hashCode(addedToFavCount);
        result = 31 * result + Objects.hashCode(clicksCount);
        result = 31 * result + Objects.hashCode(impressionsCount);
        result = 31 * result + Objects.hashCode(commentsCount);
        result = 31 * result + Objects.hashCode(callsCount);
        return result;
    }

    @Override
    public String toString() {
        // Prints each field on its own line, and an unset value appears as the text null, e.g.
        // clicksCount: null for an absent count.
        StringBuilder sb = new StringBuilder();
        sb.append("class PostStatistics {\n");
        sb.append("  postTitle: ").append(postTitle).append("\n");
        sb.append("  addedToFavCount: ").append(addedToFavCount).append("\n");
        sb.append("  clicksCount: ").append(clicksCount).append("\n");
        sb.append("  impressionsCount: ").append(impressionsCount).append("\n");
        sb.append("  commentsCount: ").append(commentsCount).append("\n");
        sb.append("  callsCount: ").append(callsCount).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

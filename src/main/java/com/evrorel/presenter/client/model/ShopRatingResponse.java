/*
 * Holds a shop's star-rating summary as a mutable bean: Gson fills or reads the private fields
 * through the JSON keys given in @SerializedName, while the Swagger annotations only describe the
 * model. The five percentage fields, the average and the vote count are stored independently, and
 * no method here checks their ranges or that they agree with each other. equals, hashCode and
 * toString all read the same seven fields in the same order, so a new field must be added to all
 * three to keep equal objects hashing alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * ShopRatingResponse
 */
@ApiModel(description = "")
public class ShopRatingResponse {
  /**
   * Every field starts null and has a reference type, so any getter can return null until a setter
   * or the JSON supplies a value.
   */
  @SerializedName("one_star_percent")
  private BigDecimal oneStarPercent = null;

  @SerializedName("two_star_percent")
  private BigDecimal twoStarPercent = null;

  @SerializedName("three_star_percent")
  private BigDecimal threeStarPercent = null;

  @SerializedName("four_star_percent")
  private BigDecimal fourStarPercent = null;

  @SerializedName("five_star_percent")
  private BigDecimal fiveStarPercent = null;

  /**
   * avgRate is stored exactly as given; nothing here derives it from the star percentages or from
   * totalVotes.
   */
  @SerializedName("avg_rate")
  private BigDecimal avgRate = null;

  /**
   * totalVotes is an Integer rather than an int, so a missing count stays null instead of becoming
   * 0.
   */
  @SerializedName("total_votes")
  private Integer totalVotes = null;

  @ApiModelProperty(value = "")
  public BigDecimal getOneStarPercent() {
    return oneStarPercent;
  }
  public void setOneStarPercent(BigDecimal oneStarPercent) {
    this.oneStarPercent = oneStarPercent;
  }

  @ApiModelProperty(value = "")
  public BigDecimal getTwoStarPercent() {
    return twoStarPercent;
  }
  public void setTwoStarPercent(BigDecimal twoStarPercent) {
    this.twoStarPercent = twoStarPercent;
  }

  @ApiModelProperty(value = "")
  public BigDecimal getThreeStarPercent() {
    return threeStarPercent;
  }
  public void setThreeStarPercent(BigDecimal threeStarPercent) {
    this.threeStarPercent = threeStarPercent;
  }

  @ApiModelProperty(value = "")
  public BigDecimal getFourStarPercent() {
    return fourStarPercent;
  }
  public void setFourStarPercent(BigDecimal fourStarPercent) {
    this.fourStarPercent = fourStarPercent;
  }

  @ApiModelProperty(value = "")
  public BigDecimal getFiveStarPercent() {
    return fiveStarPercent;
  }
  public void setFiveStarPercent(BigDecimal fiveStarPercent) {
    this.fiveStarPercent = fiveStarPercent;
  }

  @ApiModelProperty(value = "")
  public BigDecimal getAvgRate() {
    return avgRate;
  }
  public void setAvgRate(BigDecimal avgRate) {
    this.avgRate = avgRate;
  }

  @ApiModelProperty(value = "")
  public Integer getTotalVotes() {
    return totalVotes;
  }
  public void setTotalVotes(Integer totalVotes) {
    this.totalVotes = totalVotes;
  }


  /**
   * Uses getClass rather than instanceof, so a subclass instance never equals a
   * ShopRatingResponse. BigDecimal equality includes scale, so a percent of 2.0 and one of 2.00
   * make two otherwise identical objects unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopRatingResponse shopRatingResponse = (ShopRatingResponse) o;
    return Objects.equals(oneStarPercent, shopRatingResponse.oneStarPercent) &&
        Objects.equals(twoStarPercent, shopRatingResponse.twoStarPercent) &&
        Objects.equals(threeStarPercent, shopRatingResponse.threeStarPercent) &&
        Objects.equals(fourStarPercent, shopRatingResponse.fourStarPercent) &&
        Objects.equals(fiveStarPercent, shopRatingResponse.fiveStarPercent) &&
        Objects.equals(avgRate, shopRatingResponse.avgRate) &&
        Objects.equals(totalVotes, shopRatingResponse.totalVotes);
  }

  @Override
  public int hashCode() {
    // seed 17, multiplier 31; null fields contribute 0
    int result = 17;
    // Each step multiplies the running value by 31 before adding the next hash, so field order
    // changes the result. With all seven fields null every step adds 0, leaving 17 times 31 to the
    // seventh, 467714439887, which wraps in int arithmetic to -436995377.
    result = 31 * result + Objects.hashCode(oneStarPercent);
    result = 31 * result + Objects.hashCode(twoStarPercent);
    result = 31 * result + Objects.hashCode(threeStarPercent);
    result = 31 * result + Objects.hashCode(fourStarPercent);
    result = 31 * result + Objects.hashCode(fiveStarPercent);
    result = 31 * result + Objects.hashCode(avgRate);
    result = 31 * result + Objects.hashCode(totalVotes);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ShopRatingResponse {\n");
    
    // Lines are labelled with the Java field names, not the JSON keys, and a null field prints as
    // the text null.
    sb.append("  oneStarPercent: ").append(oneStarPercent).append("\n");
    sb.append("  twoStarPercent: ").append(twoStarPercent).append("\n");
    sb.append("  threeStarPercent: ").append(threeStarPercent).append("\n");
    sb.append("  fourStarPercent: ").append(fourStarPercent).append("\n");
    sb.append("  fiveStarPercent: ").append(fiveStarPercent).append("\n");
    sb.append("  avgRate: ").append(avgRate).append("\n");
    sb.append("  totalVotes: ").append(totalVotes).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

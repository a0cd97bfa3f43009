/*
 * Describes one post as listed under a category: its id, title, price with a currency code, and a
 * thumbnail URL, which Gson maps to and from JSON by each field's key. equals and hashCode both
 * use all five fields. Two listings therefore match only when every field agrees, and a null
 * matches only a null.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

@ApiModel(description = "")
public class PostsForCategory {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("title")
    private String title = null;

    /**
     * BigDecimal keeps the price exactly as parsed, with the scale taken from the JSON number, so
     * 10 and 10.00 are stored as different values.
     */
    @SerializedName("price")
    private BigDecimal price = null;

    @SerializedName("currency_code")
    private String currencyCode = null;

    /**
     * Stored as plain text; nothing here checks that it is a URL or fetches it.
     */
    @SerializedName("thumb_image_url")
    private String thumbImageUrl = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostsForCategory postsForCategory = (PostsForCategory) o;
        // price uses BigDecimal.equals, which also compares scale. So 10.0 and 10.00 are unequal
        // here, and since BigDecimal.hashCode depends on scale as well, they usually hash
        // differently too.
        return Objects.equals(id, postsForCategory.id) &&
                Objects.equals(title, postsForCategory.title) &&
                Objects.equals(price, postsForCategory.price) &&
                Objects.equals(currencyCode, postsForCategory.currencyCode) &&
                Objects.equals(thumbImageUrl, postsForCategory.thumbImageUrl);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(price);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(thumbImageUrl);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostsForCategory {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  title: ").append(title).append("\n");
        // price is printed by BigDecimal.toString, which keeps the parsed scale (10.00 prints as
        // 10.00) and can switch to exponent notation, as in 1E+3.
        sb.append("  price: ").append(price).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  thumbImageUrl: ").append(thumbImageUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

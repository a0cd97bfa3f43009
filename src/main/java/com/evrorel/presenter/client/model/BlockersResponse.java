/*
 * Carries an id, name and image plus a nested shop of the same type, so the JSON can nest one
 * record inside another. Equality, hashing and the debug string each descend into that nested
 * record through its own methods.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class BlockersResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image")
    private String image = null;

    /**
     * Has the same type as the enclosing class and stays null when the JSON has no shop key; the
     * nested record can itself hold a shop.
     */
    @SerializedName("shop")
    private BlockersResponse shop = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ApiModelProperty(value = "")
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @ApiModelProperty(value = "")
    public BlockersResponse getShop() {
        return shop;
    }

    public void setShop(BlockersResponse shop) {
        this.shop = shop;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlockersResponse blockersResponse = (BlockersResponse) o;
        // Objects.equals on shop calls BlockersResponse.equals recursively, so two records match
        // only if their whole chain of nested shops matches field by field.
        return Objects.equals(id, blockersResponse.id) &&
                Objects.equals(name, blockersResponse.name) &&
                Objects.equals(image, blockersResponse.image) &&
                Objects.equals(shop, blockersResponse.shop);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(image);
        // The nested shop's own hashCode is folded in last, so the work grows with nesting depth;
        // a null shop adds 0.
        result = 31 * result + Objects.hashCode(shop);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BlockersResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  image: ").append(image).append("\n");
        sb.append("  shop: ").append(shop).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

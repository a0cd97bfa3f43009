/*
 * Gathers five related parts that Gson reads from one JSON object: a "post" object, the "images"
 * and "post_fields" arrays, and the "owner_user" and "owner_shop" objects. Each part is set and
 * read on its own, and no rule ties them together, so any mix of null and filled fields is
 * possible. Equality, hashing and printing all walk the five fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse2007Body {

    @SerializedName("post")
    private PostResponse post = null;

    @SerializedName("images")
    private List<ImagesResponse> images = null;

    @SerializedName("post_fields")
    private List<PostFieldsResponse> postFields = null;

    @SerializedName("owner_user")
    private OwnerUserResponse ownerUser = null;

    @SerializedName("owner_shop")
    private OwnerShopResponse ownerShop = null;

    @ApiModelProperty(value = "")
    public PostResponse getPost() {
        return post;
    }

    public void setPost(PostResponse post) {
        this.post = post;
    }

    @ApiModelProperty(value = "")
    public List<ImagesResponse> getImages() {
        return images;
    }

    public void setImages(List<ImagesResponse> images) {
        this.images = images;
    }

    @ApiModelProperty(value = "")
    public List<PostFieldsResponse> getPostFields() {
        return postFields;
    }

    public void setPostFields(List<PostFieldsResponse> postFields) {
        this.postFields = postFields;
    }

    @ApiModelProperty(value = "")
    public OwnerUserResponse getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(OwnerUserResponse ownerUser) {
        this.ownerUser = ownerUser;
    }

    @ApiModelProperty(value = "")
    public OwnerShopResponse getOwnerShop() {
        return ownerShop;
    }

    public void setOwnerShop(OwnerShopResponse ownerShop) {
        this.ownerShop = ownerShop;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse2007Body inlineResponse2007Body = (InlineResponse2007Body) o;
        // The && chain stops at the first unequal field, so the later fields, such as the owner
        // objects, are not compared once post or images differ.
        return Objects.equals(post, inlineResponse2007Body.post) &&
                Objects.equals(images, inlineResponse2007Body.images) &&
                Objects.equals(postFields, inlineResponse2007Body.postFields) &&
                Objects.equals(ownerUser, inlineResponse2007Body.ownerUser) &&
                Objects.equals(ownerShop, inlineResponse2007Body.ownerShop);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // swapping two fields' contents changes the result. With all five fields null, the result
        // is 17*31^5 = 486695567.
        result = 31 * result + Objects.hashCode(post);
        result = 31 * result + Objects.hashCode(images);
        result = 31 * result + Objects.hashCode(postFields);
        result = 31 * result + Objects.hashCode(ownerUser);
        result = 31 * result + Objects.hashCode(ownerShop);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse2007Body {\n");
        sb.append("  post: ").append(post).append("\n");
        sb.append("  images: ").append(images).append("\n");
        sb.append("  postFields: ").append(postFields).append("\n");
        sb.append("  ownerUser: ").append(ownerUser).append("\n");
        sb.append("  ownerShop: ").append(ownerShop).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Groups a category's id, name and two image URLs with the list of PostsForCategory posts shown
 * under it, all mapped from JSON by Gson. Comparing or hashing one of these walks the whole nested
 * posts list and calls each PostsForCategory's equals or hashCode. The cost therefore grows with
 * the number of posts.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class PostsInCategorized {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    /**
     * Gson fills this field only from the key spelled thump_image_url. A key with any other
     * spelling leaves it null, because Gson skips keys that have no matching field.
     */
    @SerializedName("thump_image_url")
    private String thumpImageUrl = null;

    /**
     * getPosts returns this list itself, not a copy, so adding or removing posts through it
     * changes this object and its hashCode. Keep the object out of hash-based sets and maps while
     * its list changes.
     */
    @SerializedName("posts")
    private List<PostsForCategory> posts = null;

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
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getThumpImageUrl() {
        return thumpImageUrl;
    }

    public void setThumpImageUrl(String thumpImageUrl) {
        this.thumpImageUrl = thumpImageUrl;
    }

    @ApiModelProperty(value = "")
    public List<PostsForCategory> getPosts() {
        return posts;
    }

    public void setPosts(List<PostsForCategory> posts) {
        this.posts = posts;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostsInCategorized postsInCategorized = (PostsInCategorized) o;
        return Objects.equals(id, postsInCategorized.id) &&
                Objects.equals(name, postsInCategorized.name) &&
                Objects.equals(imageUrl, postsInCategorized.imageUrl) &&
                Objects.equals(thumpImageUrl, postsInCategorized.thumpImageUrl) &&
                Objects.equals(posts, postsInCategorized.posts);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(thumpImageUrl);
        result = 31 * result + Objects.hashCode(posts);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostsInCategorized {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  thumpImageUrl: ").append(thumpImageUrl).append("\n");
        // Appends the list through its own toString. For standard lists that prints each
        // PostsForCategory's multi-line block between brackets, so the output nests those blocks.
        sb.append("  posts: ").append(posts).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

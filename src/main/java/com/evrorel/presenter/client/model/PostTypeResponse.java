/*
 * Carries a post type's id, description, two text flags and its list of packages, which Gson maps
 * from JSON using the key on each field. The package list is held by reference: getPostPackages
 * returns the stored list and setPostPackages keeps the caller's list. Edits made through either
 * one change this object and what equals and hashCode see.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class PostTypeResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("description")
    private String description = null;

    /**
     * Kept as a String exactly as received, not as a boolean, so Java code that checks it must
     * match the server's text exactly.
     */
    @SerializedName("is_featuring")
    private String isFeaturing = null;

    @SerializedName("is_reposting")
    private String isReposting = null;

    /**
     * Null when the key is absent. In equals, null never matches an empty list, so those two cases
     * stay distinct.
     */
    @SerializedName("post_packages")
    private List<PostPackageResponse> postPackages = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @ApiModelProperty(value = "")
    public String getIsFeaturing() {
        return isFeaturing;
    }

    public void setIsFeaturing(String isFeaturing) {
        this.isFeaturing = isFeaturing;
    }

    @ApiModelProperty(value = "")
    public String getIsReposting() {
        return isReposting;
    }

    public void setIsReposting(String isReposting) {
        this.isReposting = isReposting;
    }

    @ApiModelProperty(value = "")
    public List<PostPackageResponse> getPostPackages() {
        return postPackages;
    }

    public void setPostPackages(List<PostPackageResponse> postPackages) {
        this.postPackages = postPackages;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostTypeResponse postTypeResponse = (PostTypeResponse) o;
        // postPackages is compared with List.equals, element by element in order, so the same
        // packages in another order make two responses unequal.
        return Objects.equals(id, postTypeResponse.id) &&
                Objects.equals(description, postTypeResponse.description) &&
                Objects.equals(isFeaturing, postTypeResponse.isFeaturing) &&
                Objects.equals(isReposting, postTypeResponse.isReposting) &&
                Objects.equals(postPackages, postTypeResponse.postPackages);
    }

    /**
     * Example with every field null: each step is 31 * result + 0, giving 527, 16337, 506447,
     * 15699857 and finally 486695567.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(description);
        result = 31 * result + Objects.hashCode(isFeaturing);
        result = 31 * result + Objects.hashCode(isReposting);
        result = 31 * result + Objects.hashCode(postPackages);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostTypeResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  description: ").append(description).append("\n");
        sb.append("  isFeaturing: ").append(isFeaturing).append("\n");
        sb.append("  isReposting: ").append(isReposting).append("\n");
        sb.append("  postPackages: ").append(postPackages).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

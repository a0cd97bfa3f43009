/*
 * Wraps a single id read from the JSON key id. PostResponse keeps a list of these under
 * post_package_subscriptions.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class PostPackageSubscriptions {
    @SerializedName("id")
    private Integer id = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PostPackageSubscriptions postPackageSubscriptions = (PostPackageSubscriptions) o;
        return Objects.equals(id, postPackageSubscriptions.id);
    }

    /**
     * With id 3 the result is 31*17+3 = 530; a null id gives 527.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PostPackageSubscriptions {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

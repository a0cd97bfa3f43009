/*
 * Holds the body of one request: a CustomHeaders object, two Integer ids and two String ids. Gson
 * reads and writes them as JSON under the snake_case keys given in @SerializedName, and the
 * Swagger annotations describe the model for API documentation. Every field starts null and
 * changes only through its setter, which does no checks, so a caller fills the object before it is
 * serialized. equals, hashCode and toString all walk the same five fields in the same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body17 {

    /**
     * Gson uses the annotation's key, not the Java field name, so the field can be renamed without
     * touching the JSON, but changing the string changes the wire key.
     */
    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Integer rather than int, so an id that was never set or was absent from the JSON stays null
     * and can be told apart from 0.
     */
    @SerializedName("post_id")
    private Integer postId = null;

    @SerializedName("post_package_id")
    private Integer postPackageId = null;

    @SerializedName("order_id")
    private String orderId = null;

    @SerializedName("transaction_id")
    private String transactionId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public Integer getPostId() {
        return postId;
    }

    public void setPostId(Integer postId) {
        this.postId = postId;
    }

    @ApiModelProperty(value = "")
    public Integer getPostPackageId() {
        return postPackageId;
    }

    public void setPostPackageId(Integer postPackageId) {
        this.postPackageId = postPackageId;
    }

    @ApiModelProperty(value = "")
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @ApiModelProperty(value = "")
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of any subclass never equals a plain
        // Body17, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Body17 body17 = (Body17) o;
        return Objects.equals(headers, body17.headers) &&
                Objects.equals(postId, body17.postId) &&
                Objects.equals(postPackageId, body17.postPackageId) &&
                Objects.equals(orderId, body17.orderId) &&
                Objects.equals(transactionId, body17.transactionId);
    }

    @Override
    public int hashCode() {
        // With every field null, Objects.hashCode adds 0 at each step, so the result is 17 * 31^5
        // = 486695567; equal objects hash alike because the same fields as equals are mixed in.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(postId);
        result = 31 * result + Objects.hashCode(postPackageId);
        result = 31 * result + Objects.hashCode(orderId);
        result = 31 * result + Objects.hashCode(transactionId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body17 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  postId: ").append(postId).append("\n");
        sb.append("  postPackageId: ").append(postPackageId).append("\n");
        sb.append("  orderId: ").append(orderId).append("\n");
        sb.append("  transactionId: ").append(transactionId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

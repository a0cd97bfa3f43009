/*
 * Holds a request body of a CustomHeaders object, a notification filter string and two paging
 * values, which Gson maps to JSON through @SerializedName and Swagger documents. Fields start null
 * and the setters store any value without checks, so paging limits are left to whatever handles
 * the request. equals, hashCode and toString each use all four fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body24 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Stored as given; no set of allowed filter values is checked here.
     */
    @SerializedName("notification_filter")
    private String notificationFilter = null;

    /**
     * No range check: zero, negative values and null are all stored, and as nullable Integers
     * page_number and page_size stay null when absent from the JSON.
     */
    @SerializedName("page_number")
    private Integer pageNumber = null;

    @SerializedName("page_size")
    private Integer pageSize = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getNotificationFilter() {
        return notificationFilter;
    }

    public void setNotificationFilter(String notificationFilter) {
        this.notificationFilter = notificationFilter;
    }

    @ApiModelProperty(value = "")
    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @ApiModelProperty(value = "")
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain Body24.
        if (o == null || getClass() != o.getClass()) return false;
        Body24 body24 = (Body24) o;
        return Objects.equals(headers, body24.headers) &&
                Objects.equals(notificationFilter, body24.notificationFilter) &&
                Objects.equals(pageNumber, body24.pageNumber) &&
                Objects.equals(pageSize, body24.pageSize);
    }

    @Override
    public int hashCode() {
        // With all four fields null the result is 17 * 31^4 = 15699857; any difference in page
        // number or size normally changes it.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(notificationFilter);
        result = 31 * result + Objects.hashCode(pageNumber);
        result = 31 * result + Objects.hashCode(pageSize);
        return result;
    }

    @Override
    public String toString() {
        // Prints each field on its own line, with null shown as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("class Body24 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  notificationFilter: ").append(notificationFilter).append("\n");
        sb.append("  pageNumber: ").append(pageNumber).append("\n");
        sb.append("  pageSize: ").append(pageSize).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

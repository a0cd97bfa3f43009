/*
 * Carries the paging position of a list response: the current page number and the total page
 * count. Gson fills them from page_number and total_pages_num and leaves them null when the JSON
 * omits them.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class PaginationResponse {
    /**
     * Nothing ties pageNumber to totalPagesNum; a page above the total, or a zero or negative
     * value, is stored as given.
     */
    @SerializedName("page_number")
    private Integer pageNumber = null;

    @SerializedName("total_pages_num")
    private Integer totalPagesNum = null;

    @ApiModelProperty(value = "")
    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    @ApiModelProperty(value = "")
    public Integer getTotalPagesNum() {
        return totalPagesNum;
    }

    public void setTotalPagesNum(Integer totalPagesNum) {
        this.totalPagesNum = totalPagesNum;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PaginationResponse paginationResponse = (PaginationResponse) o;
        return Objects.equals(pageNumber, paginationResponse.pageNumber) &&
                Objects.equals(totalPagesNum, paginationResponse.totalPagesNum);
    }

    /**
     * With pageNumber 2 and totalPagesNum 5, the result is 31*17+2 = 529, then 31*529+5 = 16404.
     * With both fields null it is 31*527 = 16337.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(pageNumber);
        result = 31 * result + Objects.hashCode(totalPagesNum);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PaginationResponse {\n");
        sb.append("  pageNumber: ").append(pageNumber).append("\n");
        sb.append("  totalPagesNum: ").append(totalPagesNum).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

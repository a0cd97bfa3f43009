/*
 * Holds one LOV detail entry as Gson reads it from or writes it to JSON, with each field bound to
 * a key through @SerializedName. Callers fill and read it through plain getter and setter pairs.
 * equals, hashCode and toString all cover the same seven fields, so two entries decoded from
 * identical JSON compare equal and hash alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class LOVDetailsResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("lov_id")
    private Integer lovId = null;

    @SerializedName("lov_detail_name")
    private String lovDetailName = null;

    @SerializedName("lov_icon_url")
    private String lovIconUrl = null;

    @SerializedName("parent_lov_details_id")
    private Integer parentLovDetailsId = null;

    /**
     * Starts as false rather than null, so an instance built through the default constructor reads
     * false until it is set. The setter takes a Boolean and can still store null, which
     * getIsLOVDeSelected then returns.
     */
    @SerializedName("isLOVDeSelected")
    private Boolean isLOVDeSelected = false;

    /**
     * Primitive int starting at 1, so it is never null and a new instance reports 1 until setFrom
     * is called. Its getter is named isFrom and returns this int.
     */
    @SerializedName("from")
    private int from = 1;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public Integer getLovId() {
        return lovId;
    }

    public void setLovId(Integer lovId) {
        this.lovId = lovId;
    }

    @ApiModelProperty(value = "")
    public String getLovDetailName() {
        return lovDetailName;
    }

    public void setLovDetailName(String lovDetailName) {
        this.lovDetailName = lovDetailName;
    }

    @ApiModelProperty(value = "")
    public String getLovIconUrl() {
        return lovIconUrl;
    }

    public void setLovIconUrl(String lovIconUrl) {
        this.lovIconUrl = lovIconUrl;
    }

    @ApiModelProperty(value = "")
    public Integer getParentLovDetailsId() {
        return parentLovDetailsId;
    }

    public void setParentLovDetailsId(Integer parentLovDetailsId) {
        this.parentLovDetailsId = parentLovDetailsId;
    }

    @ApiModelProperty(value = "")
    public Boolean getIsLOVDeSelected() {
        return isLOVDeSelected;
    }

    public void setIsLOVDeSelected(Boolean isLOVDeSelected) {
        this.isLOVDeSelected = isLOVDeSelected;
    }

    @ApiModelProperty(value = "")
    public int isFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance.
     * It then compares all seven fields with Objects.equals, where two nulls count as equal. The
     * primitive from is boxed to Integer for that comparison.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LOVDetailsResponse lOVDetailsResponse = (LOVDetailsResponse) o;
        return Objects.equals(id, lOVDetailsResponse.id) &&
                Objects.equals(lovId, lOVDetailsResponse.lovId) &&
                Objects.equals(lovDetailName, lOVDetailsResponse.lovDetailName) &&
                Objects.equals(lovIconUrl, lOVDetailsResponse.lovIconUrl) &&
                Objects.equals(parentLovDetailsId, lOVDetailsResponse.parentLovDetailsId) &&
                Objects.equals(isLOVDeSelected, lOVDetailsResponse.isLOVDeSelected) &&
                Objects.equals(from, lOVDetailsResponse.from);
    }

    /**
     * Folds each field into an accumulator seeded with 17 by multiplying by 31 and adding the
     * field's hash, with null adding 0, in the same order equals uses. For example, a fresh
     * instance folds 17, then 0 for each of the five null fields, then 1237 for Boolean.FALSE,
     * then 1 for from.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(lovId);
        result = 31 * result + Objects.hashCode(lovDetailName);
        result = 31 * result + Objects.hashCode(lovIconUrl);
        result = 31 * result + Objects.hashCode(parentLovDetailsId);
        result = 31 * result + Objects.hashCode(isLOVDeSelected);
        result = 31 * result + Objects.hashCode(from);
        return result;
    }

    /**
     * Builds a multi-line dump headed by the class name, with one indented name: value line per
     * field. Unset fields print as the text null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class LOVDetailsResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  lovId: ").append(lovId).append("\n");
        sb.append("  lovDetailName: ").append(lovDetailName).append("\n");
        sb.append("  lovIconUrl: ").append(lovIconUrl).append("\n");
        sb.append("  parentLovDetailsId: ").append(parentLovDetailsId).append("\n");
        sb.append("  isLOVDeSelected: ").append(isLOVDeSelected).append("\n");
        sb.append("  from: ").append(from).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

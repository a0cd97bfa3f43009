/*
 * Describes one notification setting row: a type code, its description and a checked flag, each
 * bound to a JSON key through Gson's @SerializedName. The class only stores what it is given.
 * equals and hashCode cover all three fields, and toString prints them in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ListNotificationSettings {
    @SerializedName("type_code")
    private String typeCode = null;

    @SerializedName("type_desc")
    private String typeDesc = null;

    /**
     * Held as a String, not a Boolean, so the text the JSON carries is kept as it is. The
     * comparison in equals is exact and case-sensitive; for example "1" and "true" are different
     * values.
     */
    @SerializedName("is_checked")
    private String isChecked = null;

    @ApiModelProperty(value = "")
    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    @ApiModelProperty(value = "")
    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    @ApiModelProperty(value = "")
    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListNotificationSettings listNotificationSettings = (ListNotificationSettings) o;
        return Objects.equals(typeCode, listNotificationSettings.typeCode) &&
                Objects.equals(typeDesc, listNotificationSettings.typeDesc) &&
                Objects.equals(isChecked, listNotificationSettings.isChecked);
    }

    @Override
    public int hashCode() {
        // Seeded with 17 and multiplied by 31 before each field's hash is added, in the order
        // typeCode, typeDesc, isChecked. Int overflow wraps silently, which the hash contract
        // tolerates.
        int result = 17;
        result = 31 * result + Objects.hashCode(typeCode);
        result = 31 * result + Objects.hashCode(typeDesc);
        result = 31 * result + Objects.hashCode(isChecked);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListNotificationSettings {\n");
        sb.append("  typeCode: ").append(typeCode).append("\n");
        sb.append("  typeDesc: ").append(typeDesc).append("\n");
        sb.append("  isChecked: ").append(isChecked).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

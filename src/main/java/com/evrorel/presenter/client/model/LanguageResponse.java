/*
 * Carries a language's code and name as Gson maps them from the code and name JSON keys, with
 * value-based equals and hashCode over both fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class LanguageResponse {
    @SerializedName("code")
    private String code = null;

    @SerializedName("name")
    private String name = null;

    @ApiModelProperty(value = "")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LanguageResponse languageResponse = (LanguageResponse) o;
        return Objects.equals(code, languageResponse.code) &&
                Objects.equals(name, languageResponse.name);
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 17 * 31 = 527, then 527 * 31 = 16337, because
        // Objects.hashCode gives 0 for null.
        int result = 17;
        result = 31 * result + Objects.hashCode(code);
        result = 31 * result + Objects.hashCode(name);
        return result;
    }

    /**
     * Returns only the name, so it yields null when no name is set. Two instances with the same
     * name but different codes print identically.
     */
    @Override
    public String toString() {
        return name;
    }
}

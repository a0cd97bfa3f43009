/*
 * Holds one string taken from the JSON key "value" and defines equality, hashing and printing by
 * that string alone.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20047Body {

    @SerializedName("value")
    private String value = null;

    @ApiModelProperty(value = "")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20047Body inlineResponse20047Body = (InlineResponse20047Body) o;
        return Objects.equals(value, inlineResponse20047Body.value);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // For a value of "a" the string hash is 97, giving 31*17+97 = 624. A null value gives 527.
        result = 31 * result + Objects.hashCode(value);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20047Body {\n");
        // The string is printed without quotes, so a value of "null" and a missing value print the
        // same.
        sb.append("  value: ").append(value).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

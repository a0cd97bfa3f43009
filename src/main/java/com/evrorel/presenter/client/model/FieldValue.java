/*
 * Wraps a single string that Gson binds from the field_value key; it stays null when the key is
 * absent. Equality, hashing and the text dump are all based on that one value.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class FieldValue {
    @SerializedName("field_value")
    private String fieldValue = null;

    @ApiModelProperty("")
    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps subclass instances from being equal to a plain FieldValue.
        if (o == null || getClass() != o.getClass()) return false;
        FieldValue fieldValue1 = (FieldValue) o;
        return Objects.equals(fieldValue, fieldValue1.fieldValue);
    }

    /**
     * With the field null, Objects.hashCode gives 0 and the result is 31 * 17 = 527. Equal strings
     * always give equal results.
     */
    @Override
    public int hashCode() {
        // seed 17, multiplier 31
        return 31 * 17 + Objects.hashCode(fieldValue);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FieldValue {\n");

        sb.append("  fieldValue: ").append(fieldValue).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

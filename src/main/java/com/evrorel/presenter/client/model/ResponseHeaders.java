/*
 * Holds the two error values that Gson maps from the JSON keys error_code and error_desc. equals,
 * hashCode and toString all look at exactly these two fields, so two instances read from identical
 * JSON compare equal and hash alike.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class ResponseHeaders {
    /**
     * Stays null when the JSON has no error_code key, because Gson only assigns the keys it finds.
     */
    @SerializedName("error_code")
    private String errorCode = null;

    @SerializedName("error_desc")
    private String errorDesc = null;

    @ApiModelProperty(value = "")
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    @ApiModelProperty(value = "")
    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResponseHeaders responseHeaders = (ResponseHeaders) o;
        return Objects.equals(errorCode, responseHeaders.errorCode) &&
                Objects.equals(errorDesc, responseHeaders.errorDesc);
    }

    @Override
    public int hashCode() {
        // Starting at 17 and multiplying by 31 per field makes field order matter, and a null
        // field adds 0: errorCode "a" (hash 97) with errorDesc null gives (31*17+97)*31 = 19344.
        int result = 17;
        result = 31 * result + Objects.hashCode(errorCode);
        result = 31 * result + Objects.hashCode(errorDesc);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ResponseHeaders {\n");
        sb.append("  errorCode: ").append(errorCode).append("\n");
        sb.append("  errorDesc: ").append(errorDesc).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

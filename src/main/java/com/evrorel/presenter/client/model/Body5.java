/*
 * Pairs a phone number with a verification code string and a nested CustomHeaders object as a
 * request body that Gson serializes. The two strings are stored exactly as set, and the class does
 * no checking that the code belongs to the phone.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body5 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("phone")
    private String phone = null;

    /**
     * As a String, a code such as 0123 keeps its leading zero, which an Integer field could not
     * hold.
     */
    @SerializedName("phone_verification_code")
    private String phoneVerificationCode = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @ApiModelProperty(value = "")
    public String getPhoneVerificationCode() {
        return phoneVerificationCode;
    }

    public void setPhoneVerificationCode(String phoneVerificationCode) {
        this.phoneVerificationCode = phoneVerificationCode;
    }

    /**
     * Equality needs an identical runtime class and matching headers, phone and code. Each is
     * compared with Objects.equals, so two nulls count as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body5 body5 = (Body5) o;
        return Objects.equals(headers, body5.headers) &&
                Objects.equals(phone, body5.phone) &&
                Objects.equals(phoneVerificationCode, body5.phoneVerificationCode);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(phoneVerificationCode);
        return result;
    }

    /**
     * Writes the verification code into the text in full, so any output built from toString shows
     * it.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body5 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  phoneVerificationCode: ").append(phoneVerificationCode).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

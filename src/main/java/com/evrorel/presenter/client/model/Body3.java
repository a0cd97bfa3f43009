/*
 * Maps a JSON body with an email, a verification_code and a user_id, plus the nested headers
 * object, onto four fields through Gson's SerializedName. The object only stores values: nothing
 * here checks the code's format or whether the email and the user id belong together. All four
 * fields start null and stay null until set.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body3 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("email")
    private String email = null;

    /**
     * Kept as a String, so a code such as 007 keeps its leading zeros, which an integer field
     * would drop.
     */
    @SerializedName("verification_code")
    private String verificationCode = null;

    /**
     * A boxed Integer, so a missing user_id stays null.
     */
    @SerializedName("user_id")
    private Integer userId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @ApiModelProperty(value = "")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Compares all four fields. String comparison is case-sensitive, so emails that differ only in
     * letter case make the objects unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body3 body3 = (Body3) o;
        return Objects.equals(headers, body3.headers) &&
                Objects.equals(email, body3.email) &&
                Objects.equals(verificationCode, body3.verificationCode) &&
                Objects.equals(userId, body3.userId);
    }

    /**
     * Mixes the four hashes in the same order that equals compares them. An empty instance gives
     * 17*31^4 = 15699857, which still fits in an int.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(verificationCode);
        result = 31 * result + Objects.hashCode(userId);
        return result;
    }

    /**
     * One line per field in declaration order, with null shown as the word null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body3 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  verificationCode: ").append(verificationCode).append("\n");
        sb.append("  userId: ").append(userId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Collects the fields of a JSON body with a new password, its confirmation, the user's email and
 * phone and a reset_password_code, plus the nested headers object. Gson's SerializedName maps each
 * one to a camelCase field. The class only stores the strings: no method compares password with
 * confirmPassword or checks the code, and any field may stay null. equals, hashCode and toString
 * cover all six fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body35 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * password and confirm_password are independent fields; setting one never changes the other.
     */
    @SerializedName("password")
    private String password = null;

    @SerializedName("confirm_password")
    private String confirmPassword = null;

    /**
     * userEmail and userPhone use the same JSON keys as in Body34, so the contact part reads the
     * same way in either body.
     */
    @SerializedName("user_email")
    private String userEmail = null;

    @SerializedName("user_phone")
    private String userPhone = null;

    /**
     * Kept as text, so a code with leading zeros keeps them.
     */
    @SerializedName("reset_password_code")
    private String resetPasswordCode = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @ApiModelProperty(value = "")
    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    @ApiModelProperty(value = "")
    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @ApiModelProperty(value = "")
    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @ApiModelProperty(value = "")
    public String getResetPasswordCode() {
        return resetPasswordCode;
    }

    public void setResetPasswordCode(String resetPasswordCode) {
        this.resetPasswordCode = resetPasswordCode;
    }

    /**
     * Two bodies with the same password but a different confirmPassword are unequal, because each
     * field is compared only with its counterpart.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Body35 body35 = (Body35) o;
        return Objects.equals(headers, body35.headers) &&
                Objects.equals(password, body35.password) &&
                Objects.equals(confirmPassword, body35.confirmPassword) &&
                Objects.equals(userEmail, body35.userEmail) &&
                Objects.equals(userPhone, body35.userPhone) &&
                Objects.equals(resetPasswordCode, body35.resetPasswordCode);
    }

    /**
     * Six fields overflow the int. For an empty instance, 17*31^6 = 15087562577 wraps to
     * -2092306607 with no error, and negative hashes like this are normal.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(password);
        result = 31 * result + Objects.hashCode(confirmPassword);
        result = 31 * result + Objects.hashCode(userEmail);
        result = 31 * result + Objects.hashCode(userPhone);
        result = 31 * result + Objects.hashCode(resetPasswordCode);
        return result;
    }

    /**
     * Writes one line per field in declaration order, with null shown as the word null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body35 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  password: ").append(password).append("\n");
        sb.append("  confirmPassword: ").append(confirmPassword).append("\n");
        sb.append("  userEmail: ").append(userEmail).append("\n");
        sb.append("  userPhone: ").append(userPhone).append("\n");
        sb.append("  resetPasswordCode: ").append(resetPasswordCode).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

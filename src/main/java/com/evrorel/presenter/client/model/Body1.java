/*
 * Payload of eight optional values: the shared CustomHeaders, an id_token with its id_token_type,
 * a user_id, email, username, image_url and fcmid, mapped to JSON keys by Gson annotations. Every
 * field starts null, and equals, hashCode and toString each walk all eight fields in declaration
 * order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body1 {

    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("id_token")
    private String idToken = null;

    @SerializedName("id_token_type")
    private String idTokenType = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    /**
     * user_id is typed String, unlike the Integer ids in other payloads, so equals compares it as
     * text and "7" and "07" differ.
     */
    @SerializedName("user_id")
    private String userId = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("username")
    private String username = null;

    @SerializedName("fcmid")
    private String fcmid = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    /**
     * Nothing ties idTokenType to idToken; either can be set without the other.
     */
    @ApiModelProperty(value = "")
    public String getIdTokenType() {
        return idTokenType;
    }

    public void setIdTokenType(String idTokenType) {
        this.idTokenType = idTokenType;
    }

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @ApiModelProperty(value = "")
    public String getFcmid() {
        return fcmid;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The cast cannot fail here because the getClass check above has already rejected every
        // other type.
        Body1 body1 = (Body1) o;
        return Objects.equals(headers, body1.headers) &&
                Objects.equals(idToken, body1.idToken) &&
                Objects.equals(idTokenType, body1.idTokenType) &&
                Objects.equals(imageUrl, body1.imageUrl) &&
                Objects.equals(userId, body1.userId) &&
                Objects.equals(email, body1.email) &&
                Objects.equals(username, body1.username) &&
                Objects.equals(fcmid, body1.fcmid);
    }

    @Override
    public int hashCode() {
        // Folding eight fields in order gives 17 * 31^8 plus the weighted field hashes. That sum
        // exceeds int range and wraps as Java defines, and the result is still the same for equal
        // field values.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(idToken);
        result = 31 * result + Objects.hashCode(idTokenType);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(userId);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(username);
        result = 31 * result + Objects.hashCode(fcmid);
        return result;
    }

    @Override
    public String toString() {
        // Each field goes on its own indented line; headers print through CustomHeaders.toString,
        // and any null field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("class Body1 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  idToken: ").append(idToken).append("\n");
        sb.append("  idTokenType: ").append(idTokenType).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  userId: ").append(userId).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  username: ").append(username).append("\n");
        sb.append("  fcmid: ").append(fcmid).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

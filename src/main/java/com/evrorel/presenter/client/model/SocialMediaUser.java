/*
 * Bundles the data for a social-media sign-in: an identity token with its type, an image URL, an
 * optional fcmid string and a nested CustomHeaders object, mapped to JSON by Gson through the
 * @SerializedName keys. Getters and setters pass values through unchanged, and equals, hashCode
 * and toString all cover the same five fields in the same order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * SocialMediaUser
 */
@ApiModel(description = "")
public class SocialMediaUser {
  /**
   * headers is a nested object, so equality and hashing for this field depend on CustomHeaders'
   * own equals and hashCode.
   */
  @SerializedName("headers")
  private CustomHeaders headers = null;

  @SerializedName("id_token")
  private String idToken = null;

  @SerializedName("id_token_type")
  private String idTokenType = null;

  @SerializedName("image_url")
  private String imageUrl = null;

  @SerializedName("fcmid")
  private String fcmid = null;

  @ApiModelProperty(value = "")
  public CustomHeaders getHeaders() {
    return headers;
  }
  public void setHeaders(CustomHeaders headers) {
    this.headers = headers;
  }

  /**
   * required = true only marks the field in the Swagger model; the setter still accepts null and
   * nothing in this class checks it.
   */
  @ApiModelProperty( required = true, value = "")
  public String getIdToken() {
    return idToken;
  }
  public void setIdToken(String idToken) {
    this.idToken = idToken;
  }

  @ApiModelProperty( required = true, value = "")
  public String getIdTokenType() {
    return idTokenType;
  }
  public void setIdTokenType(String idTokenType) {
    this.idTokenType = idTokenType;
  }

  @ApiModelProperty( required = true, value = "")
  public String getImageUrl() {
    return imageUrl;
  }
  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @ApiModelProperty(value = "")
  public String getFcmid() {
    return fcmid;
  }
  public void setFcmid(String fcmid) {
    this.fcmid = fcmid;
  }


  /**
   * The getClass test means a subclass instance never compares equal, even when all five fields
   * match.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SocialMediaUser socialMediaUser = (SocialMediaUser) o;
    return Objects.equals(headers, socialMediaUser.headers) &&
        Objects.equals(idToken, socialMediaUser.idToken) &&
        Objects.equals(idTokenType, socialMediaUser.idTokenType) &&
        Objects.equals(imageUrl, socialMediaUser.imageUrl) &&
        Objects.equals(fcmid, socialMediaUser.fcmid);
  }

  @Override
  public int hashCode() {
    // seed 17, multiplier 31; null fields contribute 0
    int result = 17;
    result = 31 * result + Objects.hashCode(headers);
    result = 31 * result + Objects.hashCode(idToken);
    result = 31 * result + Objects.hashCode(idTokenType);
    result = 31 * result + Objects.hashCode(imageUrl);
    result = 31 * result + Objects.hashCode(fcmid);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class SocialMediaUser {\n");
    
    // headers is rendered through its own toString, or as null when unset.
    sb.append("  headers: ").append(headers).append("\n");
    sb.append("  idToken: ").append(idToken).append("\n");
    sb.append("  idTokenType: ").append(idTokenType).append("\n");
    sb.append("  imageUrl: ").append(imageUrl).append("\n");
    sb.append("  fcmid: ").append(fcmid).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}

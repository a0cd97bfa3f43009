package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class UserResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("token")
    private String token = null;

    @SerializedName("shop_owner_id")
    private Integer shopOwnerId = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("first_name")
    private String firstName = null;

    @SerializedName("last_name")
    private String lastName = null;

    @SerializedName("language")
    private LanguageResponse language = null;

    @SerializedName("country")
    private CountryResponse country = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @ApiModelProperty(value = "")
    public Integer getShopOwnerId() {
        return shopOwnerId;
    }

    public void setShopOwnerId(Integer shopOwnerId) {
        this.shopOwnerId = shopOwnerId;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @ApiModelProperty(value = "")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @ApiModelProperty(value = "")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @ApiModelProperty(value = "")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @ApiModelProperty(value = "")
    public LanguageResponse getLanguage() {
        return language;
    }

    public void setLanguage(LanguageResponse language) {
        this.language = language;
    }

    @ApiModelProperty(value = "")
    public CountryResponse getCountry() {
        return country;
    }

    public void setCountry(CountryResponse country) {
        this.country = country;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserResponse userResponse = (UserResponse) o;
        return Objects.equals(id, userResponse.id) &&
                Objects.equals(token, userResponse.token) &&
                Objects.equals(shopOwnerId, userResponse.shopOwnerId) &&
                Objects.equals(phone, userResponse.phone) &&
                Objects.equals(imageUrl, userResponse.imageUrl) &&
                Objects.equals(firstName, userResponse.firstName) &&
                Objects.equals(lastName, userResponse.lastName) &&
                Objects.equals(language, userResponse.language) &&
                Objects.equals(country, userResponse.country);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(token);
        result = 31 * result + Objects.hashCode(shopOwnerId);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(imageUrl);
        result = 31 * result + Objects.hashCode(firstName);
        result = 31 * result + Objects.hashCode(lastName);
        result = 31 * result + Objects.hashCode(language);
        result = 31 * result + Objects.hashCode(country);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  token: ").append(token).append("\n");
        sb.append("  shopOwnerId: ").append(shopOwnerId).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  imageUrl: ").append(imageUrl).append("\n");
        sb.append("  firstName: ").append(firstName).append("\n");
        sb.append("  lastName: ").append(lastName).append("\n");
        sb.append("  language: ").append(language).append("\n");
        sb.append("  country: ").append(country).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

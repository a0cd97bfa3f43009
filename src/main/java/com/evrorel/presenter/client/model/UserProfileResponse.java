package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class UserProfileResponse {
    @SerializedName("first_name")
    private String firstName = null;

    @SerializedName("last_name")
    private String lastName = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("gender")
    private String gender = null;

    @SerializedName("address")
    private String address = null;

    @SerializedName("city_id")
    private Integer cityId = null;

    @SerializedName("city_name")
    private String cityName = null;

    @SerializedName("neighborhood_id")
    private Integer neighborhoodId = null;

    @SerializedName("neighborhood_name")
    private String neighborhoodName = null;

    @SerializedName("language_code")
    private String languageCode = null;

    @SerializedName("currency_code")
    private String currencyCode = null;

    @SerializedName("profile_image")
    private String profileImage = null;

    @SerializedName("user_url")
    private String userUrl = null;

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
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @ApiModelProperty(value = "")
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    @ApiModelProperty(value = "")
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @ApiModelProperty(value = "")
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    @ApiModelProperty(value = "")
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @ApiModelProperty(value = "")
    public Integer getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(Integer neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    @ApiModelProperty(value = "")
    public String getNeighborhoodName() {
        return neighborhoodName;
    }

    public void setNeighborhoodName(String neighborhoodName) {
        this.neighborhoodName = neighborhoodName;
    }

    @ApiModelProperty(value = "")
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @ApiModelProperty(value = "")
    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @ApiModelProperty(value = "")
    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    @ApiModelProperty(value = "")
    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserProfileResponse userProfileResponse = (UserProfileResponse) o;
        return Objects.equals(firstName, userProfileResponse.firstName) &&
                Objects.equals(lastName, userProfileResponse.lastName) &&
                Objects.equals(email, userProfileResponse.email) &&
                Objects.equals(phone, userProfileResponse.phone) &&
                Objects.equals(gender, userProfileResponse.gender) &&
                Objects.equals(address, userProfileResponse.address) &&
                Objects.equals(cityId, userProfileResponse.cityId) &&
                Objects.equals(cityName, userProfileResponse.cityName) &&
                Objects.equals(neighborhoodId, userProfileResponse.neighborhoodId) &&
                Objects.equals(neighborhoodName, userProfileResponse.neighborhoodName) &&
                Objects.equals(languageCode, userProfileResponse.languageCode) &&
                Objects.equals(currencyCode, userProfileResponse.currencyCode) &&
                Objects.equals(profileImage, userProfileResponse.profileImage) &&
                Objects.equals(userUrl, userProfileResponse.userUrl);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(firstName);
        result = 31 * result + Objects.hashCode(lastName);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(gender);
        result = 31 * result + Objects.hashCode(address);
        result = 31 * result + Objects.hashCode(cityId);
        result = 31 * result + Objects.hashCode(cityName);
        result = 31 * result + Objects.hashCode(neighborhoodId);
        result = 31 * result + Objects.hashCode(neighborhoodName);
        result = 31 * result + Objects.hashCode(languageCode);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(profileImage);
        result = 31 * result + Objects.hashCode(userUrl);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserProfileResponse {\n");
        sb.append("  firstName: ").append(firstName).append("\n");
        sb.append("  lastName: ").append(lastName).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  gender: ").append(gender).append("\n");
        sb.append("  address: ").append(address).append("\n");
        sb.append("  cityId: ").append(cityId).append("\n");
        sb.append("  cityName: ").append(cityName).append("\n");
        sb.append("  neighborhoodId: ").append(neighborhoodId).append("\n");
        sb.append("  neighborhoodName: ").append(neighborhoodName).append("\n");
        sb.append("  languageCode: ").append(languageCode).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  profileImage: ").append(profileImage).append("\n");
        sb.append("  userUrl: ").append(userUrl).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

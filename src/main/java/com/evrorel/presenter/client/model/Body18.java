/*
 * Holds a request body of user profile values: a CustomHeaders object, eleven Strings and two
 * nullable Integer ids. Gson maps each field to the snake_case JSON key in its @SerializedName,
 * and Swagger annotations document it. The setters assign without checks, so a field holds null
 * until it is set or read from JSON. equals, hashCode and toString each cover all thirteen fields
 * in declaration order, and they must be kept in step when a field is added or removed.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class Body18 {

    /**
     * Same CustomHeaders type as the other bodies in this package; equals, hashCode and toString
     * defer to that type's own methods for this field.
     */
    @SerializedName("headers")
    private CustomHeaders headers = null;

    @SerializedName("first_name")
    private String firstName = null;

    @SerializedName("last_name")
    private String lastName = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("address")
    private String address = null;

    @SerializedName("gender")
    private String gender = null;

    @SerializedName("language_code")
    private String languageCode = null;

    @SerializedName("currency_code")
    private String currencyCode = null;

    @SerializedName("profile_image")
    private String profileImage = null;

    @SerializedName("user_url")
    private String userUrl = null;

    /**
     * city_id and neighborhood_id are nullable Integers, so a key missing from the JSON leaves
     * null here rather than 0.
     */
    @SerializedName("city_id")
    private Integer cityId = null;

    /**
     * Any new field needs a matching line in equals, hashCode and toString, or two objects that
     * differ only in it would compare equal and print the same.
     */
    @SerializedName("neighborhood_id")
    private Integer neighborhoodId = null;

    @ApiModelProperty(value = "")
    public CustomHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(CustomHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public String getFirstName() {
        return firstName;
    }

    /**
     * Like every setter here, this stores the value exactly as given: no trimming, no format
     * check, and null or an empty string are accepted.
     */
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
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @ApiModelProperty(value = "")
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    @ApiModelProperty(value = "")
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    @ApiModelProperty(value = "")
    public Integer getNeighborhoodId() {
        return neighborhoodId;
    }

    public void setNeighborhoodId(Integer neighborhoodId) {
        this.neighborhoodId = neighborhoodId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain Body18 and
        // the relation stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Body18 body18 = (Body18) o;
        // Objects.equals treats two nulls as equal and a null against a value as unequal; the &&
        // chain stops at the first field that differs.
        return Objects.equals(headers, body18.headers) &&
                Objects.equals(firstName, body18.firstName) &&
                Objects.equals(lastName, body18.lastName) &&
                Objects.equals(email, body18.email) &&
                Objects.equals(phone, body18.phone) &&
                Objects.equals(address, body18.address) &&
                Objects.equals(gender, body18.gender) &&
                Objects.equals(languageCode, body18.languageCode) &&
                Objects.equals(currencyCode, body18.currencyCode) &&
                Objects.equals(profileImage, body18.profileImage) &&
                Objects.equals(userUrl, body18.userUrl) &&
                Objects.equals(cityId, body18.cityId) &&
                Objects.equals(neighborhoodId, body18.neighborhoodId);
    }

    @Override
    public int hashCode() {
        // Thirteen rounds of 31 * result go past the int range for most inputs and Java wraps the
        // value; the hash still depends only on the fields equals compares, so equal objects
        // always get equal hashes.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(firstName);
        result = 31 * result + Objects.hashCode(lastName);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(address);
        result = 31 * result + Objects.hashCode(gender);
        result = 31 * result + Objects.hashCode(languageCode);
        result = 31 * result + Objects.hashCode(currencyCode);
        result = 31 * result + Objects.hashCode(profileImage);
        result = 31 * result + Objects.hashCode(userUrl);
        result = 31 * result + Objects.hashCode(cityId);
        result = 31 * result + Objects.hashCode(neighborhoodId);
        return result;
    }

    @Override
    public String toString() {
        // One line per field in declaration order; a null field prints as the text null, and
        // headers is printed through CustomHeaders.toString.
        StringBuilder sb = new StringBuilder();
        sb.append("class Body18 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  firstName: ").append(firstName).append("\n");
        sb.append("  lastName: ").append(lastName).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  address: ").append(address).append("\n");
        sb.append("  gender: ").append(gender).append("\n");
        sb.append("  languageCode: ").append(languageCode).append("\n");
        sb.append("  currencyCode: ").append(currencyCode).append("\n");
        sb.append("  profileImage: ").append(profileImage).append("\n");
        sb.append("  userUrl: ").append(userUrl).append("\n");
        sb.append("  cityId: ").append(cityId).append("\n");
        sb.append("  neighborhoodId: ").append(neighborhoodId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

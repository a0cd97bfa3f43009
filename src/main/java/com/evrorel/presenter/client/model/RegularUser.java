/*
 * Carries a user's data for Gson to map to and from JSON: a CustomHeaders object, first and last
 * name, address, city and country ids, town, phone, zip code, email, password and fcmid, each
 * under the key on its field. All twelve fields are plain storage with no validation or
 * normalisation, so values reach the JSON exactly as set. equals, hashCode and toString each walk
 * the same twelve fields in one order. A field added to the class needs to join all three, or
 * equal objects may hash differently.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class RegularUser {
    /**
     * A nested object serialised under headers. Its part in equals and hashCode comes from
     * CustomHeaders' own methods, so this class's equality can only be as precise as theirs.
     */
    @SerializedName("headers")
    private CustomHeaders headers = null;

    /**
     * Nothing is trimmed here, so leading or trailing spaces are sent and compared as part of the
     * name.
     */
    @SerializedName("firstname")
    private String firstname = null;

    @SerializedName("lastname")
    private String lastname = null;

    @SerializedName("address")
    private String address = null;

    /**
     * cityId and countryId are boxed. A request built without them sends no value for those keys
     * under Gson's default settings, which skip null fields.
     */
    @SerializedName("city_id")
    private Integer cityId = null;

    @SerializedName("country_id")
    private Integer countryId = null;

    /**
     * town is free text held apart from cityId, and nothing here keeps the two consistent.
     */
    @SerializedName("town")
    private String town = null;

    @SerializedName("phone")
    private String phone = null;

    @SerializedName("zip_code")
    private String zipCode = null;

    /**
     * Stored as typed. equals compares it with String.equals, so the same address in different
     * letter case makes two users unequal.
     */
    @SerializedName("email")
    private String email = null;

    @SerializedName("password")
    private String password = null;

    /**
     * An opaque string sent under the key fcmid; this class only stores it.
     */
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
    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    @ApiModelProperty(value = "")
    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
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
    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    @ApiModelProperty(value = "")
    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    @ApiModelProperty(value = "")
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @ApiModelProperty(value = "")
    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @ApiModelProperty(value = "")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @ApiModelProperty(value = "")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
        // Any argument that is not exactly a RegularUser, including a subclass instance, returns
        // false at the getClass() check before any field is read.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegularUser regularUser = (RegularUser) o;
        return Objects.equals(headers, regularUser.headers) &&
                Objects.equals(firstname, regularUser.firstname) &&
                Objects.equals(lastname, regularUser.lastname) &&
                Objects.equals(address, regularUser.address) &&
                Objects.equals(cityId, regularUser.cityId) &&
                Objects.equals(countryId, regularUser.countryId) &&
                Objects.equals(town, regularUser.town) &&
                Objects.equals(phone, regularUser.phone) &&
                Objects.equals(zipCode, regularUser.zipCode) &&
                Objects.equals(email, regularUser.email) &&
                Objects.equals(password, regularUser.password) &&
                Objects.equals(fcmid, regularUser.fcmid);
    }

    @Override
    public int hashCode() {
        // Runs twelve rounds of 31 * result plus the field's hash, wrapping silently past the int
        // range. The first field, headers, ends up multiplied by 31^11 and the last, fcmid, by 1.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(firstname);
        result = 31 * result + Objects.hashCode(lastname);
        result = 31 * result + Objects.hashCode(address);
        result = 31 * result + Objects.hashCode(cityId);
        result = 31 * result + Objects.hashCode(countryId);
        result = 31 * result + Objects.hashCode(town);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(zipCode);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(password);
        result = 31 * result + Objects.hashCode(fcmid);
        return result;
    }

    @Override
    public String toString() {
        // Prints each field on its own line in declaration order, with null printed as the text
        // null. The nested headers print through CustomHeaders.toString.
        StringBuilder sb = new StringBuilder();
        sb.append("class RegularUser {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  firstname: ").append(firstname).append("\n");
        sb.append("  lastname: ").append(lastname).append("\n");
        sb.append("  address: ").append(address).append("\n");
        sb.append("  cityId: ").append(cityId).append("\n");
        sb.append("  countryId: ").append(countryId).append("\n");
        sb.append("  town: ").append(town).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  zipCode: ").append(zipCode).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  password: ").append(password).append("\n");
        sb.append("  fcmid: ").append(fcmid).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Describes one sales representative as a Gson-mapped bean with six text fields: name, title,
 * languages, email, phone and photo, each bound to a same-named JSON key. There is no id field, so
 * equals and hashCode identify a representative purely by the combination of these six values.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class GetSalesRepresentativesResponse {
    @SerializedName("name")
    private String name = null;

    @SerializedName("title")
    private String title = null;

    /**
     * A single string, not a list, so any separation of several languages is left inside the text
     * itself.
     */
    @SerializedName("languages")
    private String languages = null;

    @SerializedName("email")
    private String email = null;

    /**
     * Kept as text, so formatting characters such as spaces, dashes or a leading plus survive.
     */
    @SerializedName("phone")
    private String phone = null;

    /**
     * Taken from the JSON key photo as plain text, with no check of its content.
     */
    @SerializedName("photo")
    private String photo = null;

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ApiModelProperty(value = "")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @ApiModelProperty(value = "")
    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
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
    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GetSalesRepresentativesResponse getSalesRepresentativesResponse = (GetSalesRepresentativesResponse) o;
        // With no id to compare, two representatives with identical text in all six fields count
        // as the same, for example in a HashSet.
        return Objects.equals(name, getSalesRepresentativesResponse.name) &&
                Objects.equals(title, getSalesRepresentativesResponse.title) &&
                Objects.equals(languages, getSalesRepresentativesResponse.languages) &&
                Objects.equals(email, getSalesRepresentativesResponse.email) &&
                Objects.equals(phone, getSalesRepresentativesResponse.phone) &&
                Objects.equals(photo, getSalesRepresentativesResponse.photo);
    }

    @Override
    public int hashCode() {
        // Folds the six field hashes in declaration order. With all fields null this gives
        // 17·31^6, which wraps to -2092306607 in int arithmetic.
        int result = 17;
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(title);
        result = 31 * result + Objects.hashCode(languages);
        result = 31 * result + Objects.hashCode(email);
        result = 31 * result + Objects.hashCode(phone);
        result = 31 * result + Objects.hashCode(photo);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, including email and phone, so logging this object writes those
        // contact values out.
        StringBuilder sb = new StringBuilder();
        sb.append("class GetSalesRepresentativesResponse {\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  title: ").append(title).append("\n");
        sb.append("  languages: ").append(languages).append("\n");
        sb.append("  email: ").append(email).append("\n");
        sb.append("  phone: ").append(phone).append("\n");
        sb.append("  photo: ").append(photo).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

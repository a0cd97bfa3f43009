/*
 * Describes a country as a Gson-mapped bean: id, name, flag image link, phone code, and a language
 * code and name, each tied to a snake_case JSON key. Values are passed through untouched. The
 * equals, hashCode and toString methods each cover the six fields in declaration order.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class CountryResponse {
    @SerializedName("id")
    private Integer id = null;

    @SerializedName("name")
    private String name = null;

    /**
     * Kept as a plain string; no URL parsing or checking happens here.
     */
    @SerializedName("flag_image_url")
    private String flagImageUrl = null;

    /**
     * Held as a string rather than a number, so any leading plus sign or zeros in the value
     * survive.
     */
    @SerializedName("phone_code")
    private String phoneCode = null;

    /**
     * Raw text from language_code; nothing here checks it against a list of codes.
     */
    @SerializedName("language_code")
    private String languageCode = null;

    @SerializedName("language_name")
    private String languageName = null;

    @ApiModelProperty(value = "")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @ApiModelProperty(value = "")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ApiModelProperty(value = "")
    public String getFlagImageUrl() {
        return flagImageUrl;
    }

    public void setFlagImageUrl(String flagImageUrl) {
        this.flagImageUrl = flagImageUrl;
    }

    @ApiModelProperty(value = "")
    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    @ApiModelProperty(value = "")
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @ApiModelProperty(value = "")
    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps equals symmetric if a subclass
        // adds fields.
        if (o == null || getClass() != o.getClass()) return false;
        CountryResponse countryResponse = (CountryResponse) o;
        return Objects.equals(id, countryResponse.id) &&
                Objects.equals(name, countryResponse.name) &&
                Objects.equals(flagImageUrl, countryResponse.flagImageUrl) &&
                Objects.equals(phoneCode, countryResponse.phoneCode) &&
                Objects.equals(languageCode, countryResponse.languageCode) &&
                Objects.equals(languageName, countryResponse.languageName);
    }

    @Override
    public int hashCode() {
        // Example with only id set to 5 and the rest null: 17·31+5 = 532. Five more steps then
        // multiply by 31 and add 0 each time, with int overflow wrapping.
        int result = 17;
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + Objects.hashCode(flagImageUrl);
        result = 31 * result + Objects.hashCode(phoneCode);
        result = 31 * result + Objects.hashCode(languageCode);
        result = 31 * result + Objects.hashCode(languageName);
        return result;
    }

    @Override
    public String toString() {
        // Labels use the Java field names, not the JSON keys, so the flag link prints as
        // flagImageUrl rather than flag_image_url.
        StringBuilder sb = new StringBuilder();
        sb.append("class CountryResponse {\n");
        sb.append("  id: ").append(id).append("\n");
        sb.append("  name: ").append(name).append("\n");
        sb.append("  flagImageUrl: ").append(flagImageUrl).append("\n");
        sb.append("  phoneCode: ").append(phoneCode).append("\n");
        sb.append("  languageCode: ").append(languageCode).append("\n");
        sb.append("  languageName: ").append(languageName).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

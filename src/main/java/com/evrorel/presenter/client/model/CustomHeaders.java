/*
 * Groups per-request metadata into one Gson-mapped bean: a request id and timestamp, device type
 * and id, language code, country id, version and browser type. Each field is bound to a snake_case
 * JSON key. All fields start null, and Gson's default settings leave unset ones out when
 * serializing. The equals, hashCode and toString methods cover all eight fields.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class CustomHeaders {
    /**
     * Free-form string from req_id; nothing here generates or checks it.
     */
    @SerializedName("req_id")
    private String reqId = null;

    /**
     * The timestamp is a string, so its format and time zone are whatever the code that sets it
     * chooses.
     */
    @SerializedName("req_timestamp")
    private String reqTimestamp = null;

    @SerializedName("device_type")
    private String deviceType = null;

    @SerializedName("language_code")
    private String languageCode = null;

    /**
     * The only numeric field. As a boxed Integer it stays null until set and is written as a JSON
     * number, while the other seven are JSON strings.
     */
    @SerializedName("country_id")
    private Integer countryId = null;

    @SerializedName("device_id")
    private String deviceId = null;

    /**
     * Held as a string, not a number, so values such as dotted versions keep their form.
     */
    @SerializedName("version")
    private String version = null;

    @SerializedName("browser_type")
    private String browserType = null;

    @ApiModelProperty(value = "")
    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    @ApiModelProperty(value = "")
    public String getReqTimestamp() {
        return reqTimestamp;
    }

    public void setReqTimestamp(String reqTimestamp) {
        this.reqTimestamp = reqTimestamp;
    }

    @ApiModelProperty(value = "")
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @ApiModelProperty(value = "")
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    @ApiModelProperty(value = "")
    public Integer getCountryId() {
        return countryId;
    }

    public void setCountryId(Integer countryId) {
        this.countryId = countryId;
    }

    @ApiModelProperty(value = "")
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @ApiModelProperty(value = "")
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @ApiModelProperty(value = "")
    public String getBrowserType() {
        return browserType;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CustomHeaders customHeaders = (CustomHeaders) o;
        // Compares all eight fields, so two header sets that differ only in reqTimestamp are
        // unequal.
        return Objects.equals(reqId, customHeaders.reqId) &&
                Objects.equals(reqTimestamp, customHeaders.reqTimestamp) &&
                Objects.equals(deviceType, customHeaders.deviceType) &&
                Objects.equals(languageCode, customHeaders.languageCode) &&
                Objects.equals(countryId, customHeaders.countryId) &&
                Objects.equals(deviceId, customHeaders.deviceId) &&
                Objects.equals(version, customHeaders.version) &&
                Objects.equals(browserType, customHeaders.browserType);
    }

    @Override
    public int hashCode() {
        // Mixes all eight fields with multiplier 31 in declaration order; overflow simply wraps
        // around.
        int result = 17;
        result = 31 * result + Objects.hashCode(reqId);
        result = 31 * result + Objects.hashCode(reqTimestamp);
        result = 31 * result + Objects.hashCode(deviceType);
        result = 31 * result + Objects.hashCode(languageCode);
        result = 31 * result + Objects.hashCode(countryId);
        result = 31 * result + Objects.hashCode(deviceId);
        result = 31 * result + Objects.hashCode(version);
        result = 31 * result + Objects.hashCode(browserType);
        return result;
    }

    @Override
    public String toString() {
        // Dumps all eight labelled fields, one per line.
        StringBuilder sb = new StringBuilder();
        sb.append("class CustomHeaders {\n");
        sb.append("  reqId: ").append(reqId).append("\n");
        sb.append("  reqTimestamp: ").append(reqTimestamp).append("\n");
        sb.append("  deviceType: ").append(deviceType).append("\n");
        sb.append("  languageCode: ").append(languageCode).append("\n");
        sb.append("  countryId: ").append(countryId).append("\n");
        sb.append("  deviceId: ").append(deviceId).append("\n");
        sb.append("  version: ").append(version).append("\n");
        sb.append("  browserType: ").append(browserType).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

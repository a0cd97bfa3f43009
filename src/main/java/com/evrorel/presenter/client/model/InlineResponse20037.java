/*
 * Pairs a ResponseHeaders value with a list of BannersResponse items. Unlike the other envelopes
 * here, the list sits under the JSON key banners rather than body. Gson fills both fields from
 * those keys, and equals, hashCode and toString combine headers, then banners.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20037 {

    @SerializedName("headers")
    private ResponseHeaders headers = null;

    /**
     * Stored as the given list reference, not a copy. A null list and an empty list are unequal
     * and hash differently, adding 0 and 1.
     */
    @SerializedName("banners")
    private List<BannersResponse> banners = null;

    @ApiModelProperty(value = "")
    public ResponseHeaders getHeaders() {
        return headers;
    }

    public void setHeaders(ResponseHeaders headers) {
        this.headers = headers;
    }

    @ApiModelProperty(value = "")
    public List<BannersResponse> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersResponse> banners) {
        this.banners = banners;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20037 inlineResponse20037 = (InlineResponse20037) o;
        return Objects.equals(headers, inlineResponse20037.headers) &&
                Objects.equals(banners, inlineResponse20037.banners);
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 16337.
        int result = 17;
        result = 31 * result + Objects.hashCode(headers);
        result = 31 * result + Objects.hashCode(banners);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20037 {\n");
        sb.append("  headers: ").append(headers).append("\n");
        sb.append("  banners: ").append(banners).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

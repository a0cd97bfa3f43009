/*
 * Carries one optional integer read from the JSON key "reply_id" and compares, hashes and prints
 * by that value alone.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20040Body {

    @SerializedName("reply_id")
    private Integer replyId = null;

    @ApiModelProperty(value = "")
    public Integer getReplyId() {
        return replyId;
    }

    public void setReplyId(Integer replyId) {
        this.replyId = replyId;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass is never equal to this one, even
        // when it has the same replyId.
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20040Body inlineResponse20040Body = (InlineResponse20040Body) o;
        return Objects.equals(replyId, inlineResponse20040Body.replyId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + Objects.hashCode(replyId);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20040Body {\n");
        sb.append("  replyId: ").append(replyId).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

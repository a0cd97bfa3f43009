/*
 * Carries one Integer decoded from the JSON key unseen_chats_count, and equality, hash and text
 * form all rest on it alone.
 */
package com.evrorel.presenter.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(description = "")
public class InlineResponse20033Body {

    /**
     * Declared as a boxed Integer rather than an int, so an absent key stays null instead of
     * becoming 0.
     */
    @SerializedName("unseen_chats_count")
    private Integer unseenChatsCount = null;

    @ApiModelProperty(value = "")
    public Integer getUnseenChatsCount() {
        return unseenChatsCount;
    }

    public void setUnseenChatsCount(Integer unseenChatsCount) {
        this.unseenChatsCount = unseenChatsCount;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InlineResponse20033Body inlineResponse20033Body = (InlineResponse20033Body) o;
        // Objects.equals compares Integer values, not references, so two separately decoded counts
        // of 128 are still equal.
        return Objects.equals(unseenChatsCount, inlineResponse20033Body.unseenChatsCount);
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Integer.hashCode is the value itself, so a count of 3 gives 31 * 17 + 3 = 530 and null
        // gives 527.
        result = 31 * result + Objects.hashCode(unseenChatsCount);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20033Body {\n");
        sb.append("  unseenChatsCount: ").append(unseenChatsCount).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}

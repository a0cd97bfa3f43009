/*
 * Has no fields, so every instance of exactly this class equals every other, hashes to 17, and
 * prints as an empty class block.
 */
package com.evrorel.presenter.client.model;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "")
public class InlineResponse20036Body {

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Reached only when o has the same runtime class, so no field check is left to make.
        return true;
    }

    @Override
    public int hashCode() {
        int result = 17;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class InlineResponse20036Body {\n");
        sb.append("}\n");
        return sb.toString();
    }
}

/*
 * Wraps a single optional flag, serialized as canAdd, that can be set by chaining or as a bean and
 * is compared by value.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The order list uses the constant instead of a literal, so renaming the JSON property only
 * requires changing the constant.
 */
@JsonPropertyOrder(value = {Oversubscribed.JSON_PROPERTY_CAN_ADD})
@ApiModel(description = "Over Subscribed?")

public class Oversubscribed {
    public static final String JSON_PROPERTY_CAN_ADD = "canAdd";
    // Boxed Boolean, so it has three states: true, false, and null when the flag was never set or
    // was absent from the JSON.
    private Boolean canAdd;

    public Oversubscribed() {
    }

    public Oversubscribed canAdd(Boolean canAdd) {
        this.canAdd = canAdd;
        return this;
    }

    /**
     * True if you can add
     *
     * @return canAdd
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_CAN_ADD)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "True if you can add")

    public Boolean getCanAdd() {
        return canAdd;
    }

    public void setCanAdd(Boolean canAdd) {
        this.canAdd = canAdd;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Oversubscribed oversubscribed = (Oversubscribed) o;
        // Two instances are equal when both flags are null or both hold the same value.
        // Objects.hash on the same single field keeps hashCode consistent with this.
        return Objects.equals(this.canAdd, oversubscribed.canAdd);
    }

    @Override
    public int hashCode() {
        return Objects.hash(canAdd);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Oversubscribed {\n");

        sb.append("    canAdd: ").append(toIndentedString(canAdd)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

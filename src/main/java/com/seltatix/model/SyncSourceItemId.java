/*
 * Groups a source id with two item id strings, itemId and xItemId, and maps them to the JSON keys
 * sourceId, itemId and xItemId. All three are set through chainable methods or void setters and
 * read through annotated getters. Nothing links itemId and xItemId: setting one never updates the
 * other. equals and hashCode use all three fields, so two instances naming the same item with
 * different xItemId values are unequal.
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
 * Sync Source Item Id
 */

@ApiModel(description = "Sync Source Item Id")
@JsonPropertyOrder({
        SyncSourceItemId.JSON_PROPERTY_SOURCE_ID,
        SyncSourceItemId.JSON_PROPERTY_ITEM_ID,
        SyncSourceItemId.JSON_PROPERTY_X_ITEM_ID
})
public class SyncSourceItemId {
    public static final String JSON_PROPERTY_SOURCE_ID = "sourceId";
    private String sourceId;

    public static final String JSON_PROPERTY_ITEM_ID = "itemId";
    private String itemId;

    // The getter carries this key explicitly through @JsonProperty, so output uses xItemId exactly
    // as written here.
    public static final String JSON_PROPERTY_X_ITEM_ID = "xItemId";
    private String xItemId;


    // Chainable setter for the source id; it returns this and accepts null, which clears the
    // value.
    public SyncSourceItemId sourceId(String sourceId) {

        this.sourceId = sourceId;
        return this;
    }

    /**
     * Source Id
     *
     * @return sourceId
     **/
    @ApiModelProperty(value = "Source Id")
    @JsonProperty(JSON_PROPERTY_SOURCE_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }


    public SyncSourceItemId itemId(String itemId) {

        this.itemId = itemId;
        return this;
    }

    /**
     * Item Id
     *
     * @return itemId
     **/
    @ApiModelProperty(value = "Item Id")
    @JsonProperty(JSON_PROPERTY_ITEM_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    // Stores the string exactly as passed; no X is prefixed here. Passing X123 stores X123, so
    // callers must supply the full value.
    public SyncSourceItemId xItemId(String xItemId) {

        this.xItemId = xItemId;
        return this;
    }

    /**
     * Item Id with an X in front
     *
     * @return xItemId
     **/
    @ApiModelProperty(value = "Item Id with an X in front")
    @JsonProperty(JSON_PROPERTY_X_ITEM_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getxItemId() {
        return xItemId;
    }

    public void setxItemId(String xItemId) {
        this.xItemId = xItemId;
    }


    // All three fields must match through Objects.equals, where two nulls count as equal.
    // Instances of different classes are never equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncSourceItemId syncSourceItemId = (SyncSourceItemId) o;
        return Objects.equals(this.sourceId, syncSourceItemId.sourceId) &&
                Objects.equals(this.itemId, syncSourceItemId.itemId) &&
                Objects.equals(this.xItemId, syncSourceItemId.xItemId);
    }

    // Hashes the same three fields that equals compares, so instances used as map keys stay
    // consistent.
    @Override
    public int hashCode() {
        return Objects.hash(sourceId, itemId, xItemId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncSourceItemId {\n");

        sb.append("    sourceId: ").append(toIndentedString(sourceId)).append("\n");
        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    xItemId: ").append(toIndentedString(xItemId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Returns the text null for an unset id rather than failing.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

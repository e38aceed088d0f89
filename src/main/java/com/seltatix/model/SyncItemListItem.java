/*
 * Pairs an item id and a millisecond timestamp with a nested SyncItemLinks holding the per-format
 * links. Jackson serializes them under itemId, date and links. Values enter through chainable
 * methods or void setters and leave through annotated getters, with no validation. equals and
 * hashCode reach into the nested SyncItemLinks through its own equals and hashCode. toString
 * indents that object's multi-line text one level.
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
 * An SyncItem in a List
 */

@ApiModel(description = "An SyncItem in a List")
@JsonPropertyOrder({
        SyncItemListItem.JSON_PROPERTY_ITEM_ID,
        SyncItemListItem.JSON_PROPERTY_DATE,
        SyncItemListItem.JSON_PROPERTY_LINKS
})
public class SyncItemListItem {
    public static final String JSON_PROPERTY_ITEM_ID = "itemId";
    private String itemId;

    public static final String JSON_PROPERTY_DATE = "date";
    // Boxed Long, so an absent date stays null. Unboxing it into a long without a null check
    // throws NullPointerException.
    private Long date;

    public static final String JSON_PROPERTY_LINKS = "links";
    // Held by reference: the chainable method and the setter store the caller's instance. Later
    // changes to that SyncItemLinks show through this item.
    private SyncItemLinks links;


    public SyncItemListItem itemId(String itemId) {

        this.itemId = itemId;
        return this;
    }

    /**
     * Id of the Item
     *
     * @return itemId
     **/
    @ApiModelProperty(value = "Id of the Item")
    @JsonProperty(JSON_PROPERTY_ITEM_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }


    public SyncItemListItem date(Long date) {

        this.date = date;
        return this;
    }

    /**
     * Time of the item as milliseconds since the Epoch in UTC
     *
     * @return date
     **/
    @ApiModelProperty(value = "Time of the item as milliseconds since the Epoch in UTC")
    @JsonProperty(JSON_PROPERTY_DATE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }


    public SyncItemListItem links(SyncItemLinks links) {

        this.links = links;
        return this;
    }

    /**
     * Get links
     *
     * @return links
     **/
    @ApiModelProperty(value = "")
    @JsonProperty(JSON_PROPERTY_LINKS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable SyncItemLinks getLinks() {
        return links;
    }

    public void setLinks(SyncItemLinks links) {
        this.links = links;
    }


    // Two items are equal only when their ids, their dates and their nested links are all equal.
    // The links are judged field by field by SyncItemLinks.equals.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncItemListItem syncItemListItem = (SyncItemListItem) o;
        return Objects.equals(this.itemId, syncItemListItem.itemId) &&
                Objects.equals(this.date, syncItemListItem.date) &&
                Objects.equals(this.links, syncItemListItem.links);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, date, links);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncItemListItem {\n");

        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        // The nested object's own lines are shifted by toIndentedString. After links: class
        // SyncItemLinks {, its field lines such as fit: u sit eight spaces in and its closing
        // brace four.
        sb.append("    links: ").append(toIndentedString(links)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    protected String toIndentedString(java.lang.Object o) {
        // Returns the text null for an unset field, including a missing links object, so the
        // output never fails on a partly built item.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

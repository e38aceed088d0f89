/*
 * Wraps a nullable list of SyncSourceItemId values that Jackson reads and writes under items.
 * Callers either pass a whole list through items or setItems, or append entries with addItemsItem,
 * which creates the list when it is still null. equals, hashCode and toString are all based on
 * that single list.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * List of Sync Source Item Ids
 */
@ApiModel(description = "List of Sync Source Item Ids")
@JsonPropertyOrder({
  ListOfSyncSourceItemId.JSON_PROPERTY_ITEMS
})
public class ListOfSyncSourceItemId {
  public static final String JSON_PROPERTY_ITEMS = "items";
  // Starts as null, so getItems returns null, not an empty list, until something is stored or
  // added.
  private List<SyncSourceItemId> items = null;

  // The list is kept by reference, so changes the caller later makes to it show up in this
  // instance, and the reverse.
  public ListOfSyncSourceItemId items(List<SyncSourceItemId> items) {
    this.items = items;
    return this;
  }

  public ListOfSyncSourceItemId addItemsItem(SyncSourceItemId itemsItem) {
    // Lazy creation means a chain such as new
    // ListOfSyncSourceItemId().addItemsItem(a).addItemsItem(b) ends with a two-element ArrayList
    // holding a then b.
    if (this.items == null) {
      this.items = new ArrayList<SyncSourceItemId>();
    }
    this.items.add(itemsItem);
    return this;
  }

  /**
   * The items.
   * @return items
  **/
  @Nullable
  @ApiModelProperty(value = "The items.")
  @JsonProperty(JSON_PROPERTY_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<SyncSourceItemId> getItems() {
    return items;
  }

  public void setItems(List<SyncSourceItemId> items) {
    this.items = items;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListOfSyncSourceItemId listOfSyncSourceItemId = (ListOfSyncSourceItemId) o;
    // Delegates to List.equals, which matches sizes and then each position with
    // SyncSourceItemId.equals.
    return Objects.equals(this.items, listOfSyncSourceItemId.items);
  }

  @Override
  public int hashCode() {
    // Objects.hash of the one list gives 31 for null and 31 plus the list's own hash otherwise,
    // which stays consistent with equals.
    return Objects.hash(items);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfSyncSourceItemId {\n");
    sb.append("    items: ").append(toIndentedString(items)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}

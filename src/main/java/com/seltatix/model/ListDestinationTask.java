/*
 * Wraps a nullable list of DestinationTask values that Jackson writes under items. The list can be
 * supplied whole through items or setItems, or grown with addItemsItem, which creates an ArrayList
 * the first time it runs. equals, hashCode and toString rest on that list alone.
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
 * List of Destination Tasks
 */
@ApiModel(description = "List of Destination Tasks")
@JsonPropertyOrder({
  ListDestinationTask.JSON_PROPERTY_ITEMS
})
public class ListDestinationTask {
  public static final String JSON_PROPERTY_ITEMS = "items";
  // Null until the list is set or the first item is added, so getItems can return null and callers
  // must check before iterating.
  private List<DestinationTask> items = null;

  public ListDestinationTask items(List<DestinationTask> items) {
    // The reference is stored as passed, so the wrapper and the caller share one list.
    this.items = items;
    return this;
  }

  public ListDestinationTask addItemsItem(DestinationTask itemsItem) {
    // A new list is created only when the field is null. An existing list, even an empty one, is
    // appended to in place.
    if (this.items == null) {
      this.items = new ArrayList<DestinationTask>();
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
  public List<DestinationTask> getItems() {
    return items;
  }

  public void setItems(List<DestinationTask> items) {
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
    ListDestinationTask listDestinationTask = (ListDestinationTask) o;
    // Compares list contents in order using each DestinationTask's own equals. A null list equals
    // only another null list.
    return Objects.equals(this.items, listDestinationTask.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(items);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListDestinationTask {\n");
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

/*
 * Carries a nullable list of task type strings under the JSON name items. Entries are plain text,
 * so no check here limits them to known task types. The list can be set whole or grown entry by
 * entry, and equals, hashCode and toString depend on it alone.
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
 * List of Task Types
 */
@ApiModel(description = "List of Task Types")
@JsonPropertyOrder({
  ListTaskType.JSON_PROPERTY_ITEMS
})
public class ListTaskType {
  public static final String JSON_PROPERTY_ITEMS = "items";
  // Null until set or first added to, which keeps an untouched instance distinct from one with an
  // empty list.
  private List<String> items = null;

  public ListTaskType items(List<String> items) {
    this.items = items;
    return this;
  }

  // Appends without checking for duplicates or blanks, creating the list first if it is null.
  public ListTaskType addItemsItem(String itemsItem) {
    if (this.items == null) {
      this.items = new ArrayList<String>();
    }
    this.items.add(itemsItem);
    return this;
  }

  /**
   * The task types as their wire strings, such as Activity or BloodPressure.
   * @return items
  **/
  @Nullable
  @ApiModelProperty(value = "The task types as their wire strings, such as Activity or BloodPressure.")
  @JsonProperty(JSON_PROPERTY_ITEMS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<String> getItems() {
    return items;
  }

  public void setItems(List<String> items) {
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
    ListTaskType listTaskType = (ListTaskType) o;
    // String equality is case sensitive, so Activity and activity count as different entries.
    return Objects.equals(this.items, listTaskType.items);
  }

  @Override
  public int hashCode() {
    return Objects.hash(items);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListTaskType {\n");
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

/*
 * Wraps one DestinationTask under the JSON key item, for Jackson binding and Swagger
 * documentation. The wrapper holds nothing else. Equality, hashing and toString all delegate to
 * the wrapped task's own methods, and toString indents the task's text beneath the item key.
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
 * Wrapper around a single Destination Task
 */
@ApiModel(description = "Wrapper around a single Destination Task")
@JsonPropertyOrder({
  // A single key, so the order list has one entry.
  DestinationTaskItem.JSON_PROPERTY_ITEM
})
public class DestinationTaskItem {
  public static final String JSON_PROPERTY_ITEM = "item";
  // Holds the task by reference; the chaining method and setter store the same object they are
  // given.
  private DestinationTask item;

  public DestinationTaskItem item(DestinationTask item) {
    this.item = item;
    return this;
  }

  /**
   * The item.
   * @return item
  **/
  @Nullable
  @ApiModelProperty(value = "The item.")
  @JsonProperty(JSON_PROPERTY_ITEM)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public DestinationTask getItem() {
    // Null when no task was set; serialization of null then follows the mapper's default
    // inclusion.
    return item;
  }

  public void setItem(DestinationTask item) {
    this.item = item;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DestinationTaskItem destinationTaskItem = (DestinationTaskItem) o;
    // Delegates to DestinationTask.equals; two wrappers with null items compare equal.
    return Objects.equals(this.item, destinationTaskItem.item);
  }

  @Override
  public int hashCode() {
    // Hashes only the wrapped task, matching equals.
    return Objects.hash(item);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DestinationTaskItem {\n");
    // The task's own toString output is indented so that its lines nest under item.
    sb.append("    item: ").append(toIndentedString(item)).append("\n");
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
    // Adds four spaces after every newline; null becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }

}

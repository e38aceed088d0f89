/*
 * Wraps a single SyncItem under the JSON property "item". When Jackson reads it, the nested
 * object's "type" value picks which SyncItem subclass to build, so "Weight" yields a
 * BodyComposition. Equality, hashing and printing pass straight through to the held item.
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
 * Wrapper around a single Sync Item
 */
@ApiModel(description = "Wrapper around a single Sync Item")
@JsonPropertyOrder({
  SyncItemItem.JSON_PROPERTY_ITEM
})
public class SyncItemItem {
  public static final String JSON_PROPERTY_ITEM = "item";
  private SyncItem item;

  public SyncItemItem item(SyncItem item) {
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
  public SyncItem getItem() {
    return item;
  }

  public void setItem(SyncItem item) {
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
    SyncItemItem syncItemItem = (SyncItemItem) o;
    // The held item's own equals decides; two wrappers with null items are equal.
    return Objects.equals(this.item, syncItemItem.item);
  }

  @Override
  public int hashCode() {
    // Hashes the item alone, so a null item gives 31.
    return Objects.hash(item);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SyncItemItem {\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}

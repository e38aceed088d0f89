/*
 * Wraps a single SourceData value under the JSON property "item", so one source travels as an
 * object with one field rather than on its own. The fluent item() method and the setter both store
 * the given reference. equals, hashCode and toString defer to that value's own methods.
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
 * Wrapper around a single Source
 */
@ApiModel(description = "Wrapper around a single Source")
@JsonPropertyOrder({
  SourceDataItem.JSON_PROPERTY_ITEM
})
public class SourceDataItem {
  public static final String JSON_PROPERTY_ITEM = "item";
  // Null until set; getItem then returns null and toString prints "item: null".
  private SourceData item;

  public SourceDataItem item(SourceData item) {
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
  public SourceData getItem() {
    return item;
  }

  public void setItem(SourceData item) {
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
    SourceDataItem sourceDataItem = (SourceDataItem) o;
    // Equality rests wholly on the held value's equals; two wrappers with null items are equal.
    return Objects.equals(this.item, sourceDataItem.item);
  }

  @Override
  public int hashCode() {
    return Objects.hash(item);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SourceDataItem {\n");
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
    // Each continued line of a multi-line nested toString is indented by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}

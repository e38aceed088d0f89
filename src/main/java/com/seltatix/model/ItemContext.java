/*
 * Pairs a label string with a value string to describe one entry of an item's context, for Jackson
 * JSON binding and Swagger documentation. Both fields are optional and set through chaining
 * methods that return this, or through setters. Jackson writes label before value. equals and
 * hashCode compare both strings.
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
 * Label and value describing the context of an item
 */
@ApiModel(description = "Label and value describing the context of an item")
@JsonPropertyOrder({
  // Serialized order is label, then value.
  ItemContext.JSON_PROPERTY_LABEL,
  ItemContext.JSON_PROPERTY_VALUE
})
public class ItemContext {
  public static final String JSON_PROPERTY_LABEL = "label";
  private String label;

  public static final String JSON_PROPERTY_VALUE = "value";
  // Stored as a String, so numbers and dates here remain text.
  private String value;

  public ItemContext label(String label) {
    this.label = label;
    return this;
  }

  /**
   * Label of the context entry
   * @return label
  **/
  @Nullable
  @ApiModelProperty(value = "Label of the context entry")
  @JsonProperty(JSON_PROPERTY_LABEL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getLabel() {
    // Nullable; returned as stored.
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public ItemContext value(String value) {
    this.value = value;
    return this;
  }

  /**
   * Value of the context entry
   * @return value
  **/
  @Nullable
  @ApiModelProperty(value = "Value of the context entry")
  @JsonProperty(JSON_PROPERTY_VALUE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getValue() {
    // Nullable; whether a null is written to the JSON depends on the mapper's default inclusion.
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check keeps equality symmetric, with no subclass equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemContext itemContext = (ItemContext) o;
    // Both strings must match exactly, and two null fields count as equal.
    return Objects.equals(this.label, itemContext.label) &&
        Objects.equals(this.value, itemContext.value);
  }

  @Override
  public int hashCode() {
    // Hashes label and value, the fields equals uses.
    return Objects.hash(label, value);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ItemContext {\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
    // Adds four spaces after every newline so nested text lines up under its key; null becomes
    // null.
    return o.toString().replace("\n", "\n    ");
  }

}

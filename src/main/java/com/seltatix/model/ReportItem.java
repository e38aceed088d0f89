/*
 * Carries a report's id and name as two nullable strings, written to JSON as "id" then "name" in
 * that order. Each field has a fluent method that sets it and returns this for chaining, plus a
 * plain getter and setter. equals and hashCode use both fields, and toString prints both through
 * toIndentedString.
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
 * Report Item
 */
@ApiModel(description = "Report Item")
@JsonPropertyOrder({
  ReportItem.JSON_PROPERTY_ID,
  ReportItem.JSON_PROPERTY_NAME
})
public class ReportItem {
  public static final String JSON_PROPERTY_ID = "id";
  private String id;

  public static final String JSON_PROPERTY_NAME = "name";
  private String name;

  // Returns the same instance so calls can chain, as in new ReportItem().id("r1").name("Weekly").
  public ReportItem id(String id) {
    this.id = id;
    return this;
  }

  /**
   * Report Id
   * @return id
  **/
  @Nullable
  @ApiModelProperty(value = "Report Id")
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public ReportItem name(String name) {
    this.name = name;
    return this;
  }

  /**
   * Name of the report
   * @return name
  **/
  @Nullable
  @ApiModelProperty(value = "Name of the report")
  @JsonProperty(JSON_PROPERTY_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The getClass check above makes an instance of any subclass unequal to a plain ReportItem,
    // even with the same id and name.
    ReportItem reportItem = (ReportItem) o;
    return Objects.equals(this.id, reportItem.id) &&
        Objects.equals(this.name, reportItem.name);
  }

  @Override
  public int hashCode() {
    // Both fields feed the hash, so two items that are equal under equals always hash alike; a
    // null field counts as 0.
    return Objects.hash(id, name);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReportItem {\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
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
    // A null field prints as the word null; for any other value, each line break is followed by
    // four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}

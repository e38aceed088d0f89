/*
 * Holds one temperature reading in Celsius plus an optional list of finer-grained TemperaturePoint
 * entries, which Jackson serializes with temperature first and entries second. The constructor
 * tags the inherited SyncItem type with the temperature task string, and the fluent methods return
 * this so values can be chained. equals, hashCode and toString each include the SyncItem state
 * through super.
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

/** Temperature Data */
@ApiModel(description = "Temperature Data")
@JsonPropertyOrder({Temperature.JSON_PROPERTY_TEMPERATURE, Temperature.JSON_PROPERTY_ENTRIES})
public class Temperature extends SyncItem {

  /** In order to scale, we recommend grouping data per hour. These are the finer grained elements. */
  public static final String JSON_PROPERTY_ENTRIES = "entries";
  /** Temperature Reading in Celsius */
  public static final String JSON_PROPERTY_TEMPERATURE = "temperature";
  private Double temperature;
  // Stays null until entries, setEntries or addEntriesItem supplies a list, so getEntries can
  // return null.
  private List<TemperaturePoint> entries = null;

  public Temperature() {
    // Sets "Temperature", the same string that TaskType writes for TEMPERATURE.
    setType(TaskType.TEMPERATURE.getValue());
  }

  public Temperature temperature(Double temperature) {
    this.temperature = temperature;
    return this;
  }

  /** Temperature Reading in Celsius */
  @ApiModelProperty(required = true, value = "Temperature Reading in Celsius")
  @JsonProperty(JSON_PROPERTY_TEMPERATURE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Double getTemperature() {
    return temperature;
  }

  public void setTemperature(Double temperature) {
    this.temperature = temperature;
  }

  public Temperature entries(List<TemperaturePoint> entries) {
    this.entries = entries;
    return this;
  }

  // Creates an ArrayList only on the first add when none is held. Otherwise it appends to the list
  // already held, which may be the very list a caller passed to entries or setEntries.
  public Temperature addEntriesItem(TemperaturePoint entriesItem) {
    if (this.entries == null) {
      this.entries = new ArrayList<>();
    }
    this.entries.add(entriesItem);
    return this;
  }

  /** In order to scale, we recommend grouping data per hour. These are the finer grained elements. */
  @Nullable()
  @ApiModelProperty("In order to scale, we recommend grouping data per hour. These are the finer grained elements.")
  @JsonProperty(JSON_PROPERTY_ENTRIES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<TemperaturePoint> getEntries() {
    return entries;
  }

  public void setEntries(List<TemperaturePoint> entries) {
    this.entries = entries;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes, so a subclass instance never equals a Temperature even when the
    // fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Temperature other = (Temperature) o;
    return Objects.equals(this.temperature, other.temperature)
        && Objects.equals(this.entries, other.entries)
        && super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes the parent hash, so objects that are equal under equals, which also checks super,
    // get the same hash.
    return Objects.hash(temperature, entries, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Temperature {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    temperature: ").append(toIndentedString(temperature)).append("\n");
    sb.append("    entries: ").append(toIndentedString(entries)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every line after the first, so "a\nb" becomes "a\n    b" and nested toString output
    // lines up inside this one.
    return o.toString().replace("\n", "\n    ");
  }
}

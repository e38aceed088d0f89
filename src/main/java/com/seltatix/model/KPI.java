/*
 * Holds one KPI for display as four nullable values: a label, a formatted value, a unit and a high
 * flag. Jackson writes them to JSON under the names in the JSON_PROPERTY constants, in the order
 * label, value, unit, high. Each field can be set through a method that returns this instance for
 * chaining, or through a plain setter, and is read through its annotated getter. equals, hashCode
 * and toString all cover the same four fields, so two instances built with the same values compare
 * equal and hash alike.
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
 * Key Performance Indicator
 */
@ApiModel(description = "Key Performance Indicator")
@JsonPropertyOrder({
  KPI.JSON_PROPERTY_LABEL,
  KPI.JSON_PROPERTY_VALUE,
  KPI.JSON_PROPERTY_UNIT,
  KPI.JSON_PROPERTY_HIGH
})
public class KPI {
  public static final String JSON_PROPERTY_LABEL = "label";
  private String label;

  public static final String JSON_PROPERTY_VALUE = "value";
  private String value;

  public static final String JSON_PROPERTY_UNIT = "unit";
  private String unit;

  public static final String JSON_PROPERTY_HIGH = "high";
  // A Boolean rather than a boolean, so an unset flag stays null. For equals and hashCode, null,
  // false and true are three different states.
  private Boolean high;

  // Assigns the field and returns this instance so calls can be chained, for example new
  // KPI().label("Pace").unit("km/h").high(true).
  public KPI label(String label) {
    this.label = label;
    return this;
  }

  /**
   * Label to display for the KPI
   * @return label
  **/
  @Nullable
  @ApiModelProperty(value = "Label to display for the KPI")
  @JsonProperty(JSON_PROPERTY_LABEL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public KPI value(String value) {
    this.value = value;
    return this;
  }

  /**
   * Formatted value of the KPI
   * @return value
  **/
  @Nullable
  @ApiModelProperty(value = "Formatted value of the KPI")
  @JsonProperty(JSON_PROPERTY_VALUE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public KPI unit(String unit) {
    this.unit = unit;
    return this;
  }

  /**
   * Unit of the value
   * @return unit
  **/
  @Nullable
  @ApiModelProperty(value = "Unit of the value")
  @JsonProperty(JSON_PROPERTY_UNIT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public KPI high(Boolean high) {
    this.high = high;
    return this;
  }

  /**
   * True if the value is high
   * @return high
  **/
  @Nullable
  @ApiModelProperty(value = "True if the value is high")
  @JsonProperty(JSON_PROPERTY_HIGH)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Boolean getHigh() {
    return high;
  }

  public void setHigh(Boolean high) {
    this.high = high;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is used rather than instanceof, so an instance of a subclass never equals a plain
    // KPI, even when all four fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    KPI kPI = (KPI) o;
    // Objects.equals treats two nulls as equal, so two KPIs with no fields set compare equal.
    return Objects.equals(this.label, kPI.label) &&
        Objects.equals(this.value, kPI.value) &&
        Objects.equals(this.unit, kPI.unit) &&
        Objects.equals(this.high, kPI.high);
  }

  @Override
  public int hashCode() {
    // The hash uses the same four fields as equals, so equal instances get equal hashes.
    return Objects.hash(label, value, unit, high);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class KPI {\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
    sb.append("    high: ").append(toIndentedString(high)).append("\n");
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
    // Shifts every line after the first right by four spaces, so a nested multi-line value lines
    // up under its field name. A null argument prints as the text null rather than throwing.
    return o.toString().replace("\n", "\n    ");
  }

}

/*
 * Represents one glucose reading as a timestamp in epoch milliseconds and a Double value. Both
 * fields are marked required and use NON_ABSENT, so a null field is dropped from the JSON rather
 * than written as null. Values come in through chaining methods or setters. Equality and hashing
 * use both fields.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Glucose Point Entry
 */
@ApiModel(description = "Glucose Point Entry")
@JsonPropertyOrder({
  // Writes time before value.
  GlucosePoint.JSON_PROPERTY_TIME,
  GlucosePoint.JSON_PROPERTY_VALUE
})
public class GlucosePoint {
  public static final String JSON_PROPERTY_TIME = "time";
  // Boxed Long; stays null until the time is set.
  private Long time;

  public static final String JSON_PROPERTY_VALUE = "value";
  // Boxed Double, so Objects.equals compares it with Double.equals, under which NaN equals NaN and
  // 0.0 differs from -0.0.
  private Double value;

  public GlucosePoint time(Long time) {
    this.time = time;
    return this;
  }

  /**
   * Time in milliseconds since the Epoch in UTC
   * @return time
  **/
  @ApiModelProperty(required = true, value = "Time in milliseconds since the Epoch in UTC")
  @JsonProperty(JSON_PROPERTY_TIME)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Long getTime() {
    // A null time is left out of the JSON because of NON_ABSENT.
    return time;
  }

  public void setTime(Long time) {
    this.time = time;
  }

  public GlucosePoint value(Double value) {
    this.value = value;
    return this;
  }

  /**
   * Glucose Read in mmol per Liter
   * @return value
  **/
  @ApiModelProperty(required = true, value = "Glucose Read in mmol per Liter")
  @JsonProperty(JSON_PROPERTY_VALUE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Double getValue() {
    // As with time, a null value is omitted from the JSON.
    return value;
  }

  public void setValue(Double value) {
    this.value = value;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check keeps subclasses from comparing equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GlucosePoint glucosePoint = (GlucosePoint) o;
    // Both the time and the value must match.
    return Objects.equals(this.time, glucosePoint.time) &&
        Objects.equals(this.value, glucosePoint.value);
  }

  @Override
  public int hashCode() {
    // Hashes time and value together, matching equals.
    return Objects.hash(time, value);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GlucosePoint {\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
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
    // Adds four spaces after each newline; null becomes null.
    return o.toString().replace("\n", "\n    ");
  }

}

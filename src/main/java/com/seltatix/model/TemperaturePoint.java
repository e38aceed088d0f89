/*
 * Pairs a timestamp in epoch milliseconds with one temperature reading, written to JSON as "time"
 * then "temperature". Both are marked required in the API model but are held as boxed values, so
 * either can be null in memory. NON_ABSENT on the getters leaves a null field out of the JSON
 * written rather than writing null. equals and hashCode use both fields.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Temperature Point Entry
 */
@ApiModel(description = "Temperature Point Entry")
@JsonPropertyOrder({
  TemperaturePoint.JSON_PROPERTY_TIME,
  TemperaturePoint.JSON_PROPERTY_TEMPERATURE
})
public class TemperaturePoint {
  public static final String JSON_PROPERTY_TIME = "time";
  // Milliseconds since the Epoch in UTC; 0 means the Epoch itself, since an unset value is null.
  private Long time;

  public static final String JSON_PROPERTY_TEMPERATURE = "temperature";
  // Celsius, held as a boxed Double so that an unset reading stays null rather than reading as
  // 0.0.
  private Double temperature;

  public TemperaturePoint time(Long time) {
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
    return time;
  }

  public void setTime(Long time) {
    this.time = time;
  }

  public TemperaturePoint temperature(Double temperature) {
    this.temperature = temperature;
    return this;
  }

  /**
   * Temperature Reading in Celsius
   * @return temperature
  **/
  @ApiModelProperty(required = true, value = "Temperature Reading in Celsius")
  @JsonProperty(JSON_PROPERTY_TEMPERATURE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Double getTemperature() {
    return temperature;
  }

  public void setTemperature(Double temperature) {
    this.temperature = temperature;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TemperaturePoint temperaturePoint = (TemperaturePoint) o;
    // Double.equals compares bit patterns, so two NaN readings are equal while 0.0 and -0.0 are
    // not.
    return Objects.equals(this.time, temperaturePoint.time) &&
        Objects.equals(this.temperature, temperaturePoint.temperature);
  }

  @Override
  public int hashCode() {
    // Uses the same two values as equals, null included, so equal points always give the same
    // hash.
    return Objects.hash(time, temperature);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TemperaturePoint {\n");
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    temperature: ").append(toIndentedString(temperature)).append("\n");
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

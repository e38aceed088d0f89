/*
 * Carries one timestamp, the date of the freshest item, as a boxed Long in epoch milliseconds. It
 * is set through the chaining method date or the setter and written to JSON under the key date.
 * Equality, hashing and toString depend on that single value.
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
 * Date of the freshest item
 */
@ApiModel(description = "Date of the freshest item")
@JsonPropertyOrder({
  FreshnessDate.JSON_PROPERTY_DATE
})
public class FreshnessDate {
  public static final String JSON_PROPERTY_DATE = "date";
  // Boxed Long, so null means no date is known; under USE_DEFAULTS whether a null is written
  // depends on the mapper.
  private Long date;

  public FreshnessDate date(Long date) {
    this.date = date;
    return this;
  }

  /**
   * Time in milliseconds since the Epoch in UTC
   * @return date
  **/
  @Nullable
  @ApiModelProperty(value = "Time in milliseconds since the Epoch in UTC")
  @JsonProperty(JSON_PROPERTY_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Long getDate() {
    // Returns the raw millisecond count with no conversion to a date type.
    return date;
  }

  public void setDate(Long date) {
    this.date = date;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Instances are equal only when they share the same runtime class and the same date value.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FreshnessDate freshnessDate = (FreshnessDate) o;
    // Compares the Long values, so two nulls are equal; for example 1000L equals another 1000L.
    return Objects.equals(this.date, freshnessDate.date);
  }

  @Override
  public int hashCode() {
    // Hash of the single date field, which matches equals.
    return Objects.hash(date);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FreshnessDate {\n");
    // Prints the raw number, for example date: 1000, not a formatted date.
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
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
    // Indents continuation lines by four spaces; null prints as null.
    return o.toString().replace("\n", "\n    ");
  }

}

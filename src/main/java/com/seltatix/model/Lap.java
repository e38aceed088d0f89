/*
 * Describes one lap as a nullable list of Point values plus a duration in milliseconds, written to
 * JSON as points then millis. Points can be set as a whole list or appended one at a time, and the
 * list is created on the first append. equals and hashCode compare both fields together, and
 * toString nests the points' own text with extra indentation.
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

/**
 * Lap of GPS Points
 */
@ApiModel(description = "Lap of GPS Points")
@JsonPropertyOrder({
  Lap.JSON_PROPERTY_POINTS,
  Lap.JSON_PROPERTY_MILLIS
})
public class Lap {
  public static final String JSON_PROPERTY_POINTS = "points";
  private List<Point> points = null;

  public static final String JSON_PROPERTY_MILLIS = "millis";
  // An Integer of milliseconds can hold at most 2147483647, about 24.8 days. Null means the
  // duration is unset, which is distinct from 0.
  private Integer millis;

  // Keeps the given list reference rather than a copy, so appends made through addPointsItem also
  // change the caller's list.
  public Lap points(List<Point> points) {
    this.points = points;
    return this;
  }

  public Lap addPointsItem(Point pointsItem) {
    // Creating the list lazily lets a lap be built purely by appending. A list that was explicitly
    // set to null is replaced here as well.
    if (this.points == null) {
      this.points = new ArrayList<Point>();
    }
    this.points.add(pointsItem);
    return this;
  }

  /**
   * The points of this lap.
   * @return points
  **/
  @Nullable
  @ApiModelProperty(value = "The points of this lap.")
  @JsonProperty(JSON_PROPERTY_POINTS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<Point> getPoints() {
    return points;
  }

  public void setPoints(List<Point> points) {
    this.points = points;
  }

  public Lap millis(Integer millis) {
    this.millis = millis;
    return this;
  }

  /**
   * Duration of the lap in milliseconds
   * @return millis
  **/
  @Nullable
  @ApiModelProperty(value = "Duration of the lap in milliseconds")
  @JsonProperty(JSON_PROPERTY_MILLIS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Integer getMillis() {
    return millis;
  }

  public void setMillis(Integer millis) {
    this.millis = millis;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Lap lap = (Lap) o;
    // Two laps with the same duration still differ if their points differ in count, order or value
    // under Point.equals.
    return Objects.equals(this.points, lap.points) &&
        Objects.equals(this.millis, lap.millis);
  }

  @Override
  public int hashCode() {
    return Objects.hash(points, millis);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Lap {\n");
    sb.append("    points: ").append(toIndentedString(points)).append("\n");
    sb.append("    millis: ").append(toIndentedString(millis)).append("\n");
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
    // When the list holds one multi-line point, each inner line gains four spaces, so that point's
    // fields sit one level deeper than the points label.
    return o.toString().replace("\n", "\n    ");
  }

}

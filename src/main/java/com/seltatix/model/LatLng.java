/*
 * Carries a single coordinate pair as nullable latitude and longitude Doubles, which Jackson
 * writes as lat then lng. Values are stored exactly as given, and nothing here checks that they
 * fall within the usual degree ranges. equals, hashCode and toString all use both fields.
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
 * Latitude and Longitude
 */
@ApiModel(description = "Latitude and Longitude")
@JsonPropertyOrder({
  LatLng.JSON_PROPERTY_LAT,
  LatLng.JSON_PROPERTY_LNG
})
public class LatLng {
  public static final String JSON_PROPERTY_LAT = "lat";
  // Boxed, so a missing coordinate stays null instead of defaulting to 0.0, which is itself a
  // valid position.
  private Double lat;

  public static final String JSON_PROPERTY_LNG = "lng";
  private Double lng;

  public LatLng lat(Double lat) {
    this.lat = lat;
    return this;
  }

  /**
   * Latitude in degrees
   * @return lat
  **/
  @Nullable
  @ApiModelProperty(value = "Latitude in degrees")
  @JsonProperty(JSON_PROPERTY_LAT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Double getLat() {
    return lat;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public LatLng lng(Double lng) {
    this.lng = lng;
    return this;
  }

  /**
   * Longitude in degrees
   * @return lng
  **/
  @Nullable
  @ApiModelProperty(value = "Longitude in degrees")
  @JsonProperty(JSON_PROPERTY_LNG)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Double getLng() {
    return lng;
  }

  public void setLng(Double lng) {
    this.lng = lng;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LatLng latLng = (LatLng) o;
    // Objects.equals falls back to Double.equals. That treats NaN as equal to NaN but 0.0 and -0.0
    // as different, and it has no tolerance, so 10.0000001 and 10.0 do not match.
    return Objects.equals(this.lat, latLng.lat) &&
        Objects.equals(this.lng, latLng.lng);
  }

  @Override
  public int hashCode() {
    // Objects.hash goes through Double.hashCode, so the hash follows the same rules as equals for
    // NaN and signed zero.
    return Objects.hash(lat, lng);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LatLng {\n");
    sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
    sb.append("    lng: ").append(toIndentedString(lng)).append("\n");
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

/*
 * Holds one sleep-stage interval (a stage, a start minute and a length in minutes) and maps it to
 * and from JSON through Jackson annotations, while Swagger annotations describe the same fields
 * for the API schema. Values come in through the chaining methods, the plain setters or Jackson,
 * and go out through the getters, which serialize in type, offset, duration order. The nested enum
 * converts the stage between its JSON string and a constant. No field is validated, so any
 * combination of values, including nulls, is stored and compared as given.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Sleep Event
 */
@JsonPropertyOrder({SleepEvent.JSON_PROPERTY_TYPE, SleepEvent.JSON_PROPERTY_OFFSET, SleepEvent.JSON_PROPERTY_DURATION})
@ApiModel(description = "Sleep Event")

public class SleepEvent {
  // Both the property-order annotation and each getter's JsonProperty use these constants, so one
  // edit here renames the key and keeps the output order list in step.
  public static final String JSON_PROPERTY_TYPE = "type";
  public static final String JSON_PROPERTY_OFFSET = "offset";
  public static final String JSON_PROPERTY_DURATION = "duration";
  private TypeEnum type;
  private Integer offset;
  private Integer duration;

   /**
   * Sleep Stage. Must be one of: LIGHT_SLEEP, ASLEEP, AWAKE, REALLY_AWAKE, REM.
   */
  public enum TypeEnum {
    LIGHT_SLEEP("LIGHT_SLEEP"),
    ASLEEP("ASLEEP"),
    AWAKE("AWAKE"),
    REALLY_AWAKE("REALLY_AWAKE"),
    REM("REM");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Linear scan with case-sensitive equals: "REM" maps to REM, but "rem" or a null input matches
     * nothing and throws IllegalArgumentException, so Jackson cannot build an event from such
     * JSON.
     */
    @JsonCreator
    public static TypeEnum fromValue(String value) {
      for (TypeEnum b : TypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  // Returns this so calls chain: new SleepEvent().type(TypeEnum.REM).offset(30).duration(15)
  // describes a REM stage that starts at minute 30 and ends at minute 45.
  public SleepEvent type(TypeEnum type) {
    
    this.type = type;
    return this;
  }

   /**
   * Sleep Stage. Must be one of: LIGHT_SLEEP, ASLEEP, AWAKE, REALLY_AWAKE, REM.
   * @return type
  **/
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "Sleep Stage. Must be one of: LIGHT_SLEEP, ASLEEP, AWAKE, REALLY_AWAKE, REM.")

  public TypeEnum getType() {
    // NON_ABSENT on this getter leaves a null type out of serialized JSON instead of writing null,
    // even though the schema marks the field required.
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }


  public SleepEvent offset(Integer offset) {
    
    this.offset = offset;
    return this;
  }

   /**
   * Minute within the sleep this started.
   * @return offset
  **/
  @JsonProperty(JSON_PROPERTY_OFFSET)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "Minute within the sleep this started.")

  public Integer getOffset() {
    return offset;
  }

  public void setOffset(Integer offset) {
    this.offset = offset;
  }


  public SleepEvent duration(Integer duration) {
    
    this.duration = duration;
    return this;
  }

   /**
   * Number of minutes that this event lasts for.
   * @return duration
  **/
  @JsonProperty(JSON_PROPERTY_DURATION)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "Number of minutes that this event lasts for.")

  public Integer getDuration() {
    return duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }


  // Compares all three fields with null-safe Objects.equals. The getClass test means an object of
  // any other class never equals a SleepEvent, even with identical field values.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepEvent sleepEvent = (SleepEvent) o;
    return Objects.equals(this.type, sleepEvent.type) &&
        Objects.equals(this.offset, sleepEvent.offset) &&
        Objects.equals(this.duration, sleepEvent.duration);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, offset, duration);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepEvent {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    offset: ").append(toIndentedString(offset)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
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
    // Indents every line after the first by four spaces, e.g. "a\nb" becomes "a\n    b", so
    // multi-line values nest under their field label in toString.
    return o.toString().replace("\n", "\n    ");
  }

}

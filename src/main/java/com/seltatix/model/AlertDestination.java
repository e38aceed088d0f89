/*
 * Holds an alert destination task: the kind of alarm and its argument, how the data is reduced and
 * compared with a threshold, which task type and field are checked, and who is told. The class
 * adds these properties to DestinationTask and presets the inherited type to alert. Jackson maps
 * each property by the names in the JSON_PROPERTY constants. Fluent methods and setters assign the
 * same fields, and the fluent ones return this so a destination can be built in one chain.
 * Equality, hashing and text output combine these fields with the inherited ones.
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

import javax.annotation.Nullable;

/**
 * This is a destination which alerts the user when a condition on the data is met.
 */
@ApiModel(description = "This is a destination which alerts the user when a condition on the data is met.")
@JsonPropertyOrder({
  // Fixes the order in which these nine properties are written to JSON.
  AlertDestination.JSON_PROPERTY_ALARM_TYPE,
  AlertDestination.JSON_PROPERTY_ALARM_ARGUMENT,
  AlertDestination.JSON_PROPERTY_REDUCER,
  AlertDestination.JSON_PROPERTY_COMPARISON,
  AlertDestination.JSON_PROPERTY_COMPARE_TO,
  AlertDestination.JSON_PROPERTY_TASK_TYPE,
  AlertDestination.JSON_PROPERTY_FIELD,
  AlertDestination.JSON_PROPERTY_MESSAGE,
  AlertDestination.JSON_PROPERTY_OTHER_EMAIL
})
public class AlertDestination extends DestinationTask {
  /**
   * Type of alarm. The constants carry the lower-case wire names, since callers compare name() with them.
   */
  public enum AlarmTypeEnum {
    hoursago("hoursago"),

    daysago("daysago"),

    date("date");

    private String value;

    AlarmTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Serializes a constant as this string, for example hoursago, rather than through toString or
     * the enum name.
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Jackson calls this with the alarmType JSON string. It scans the three constants and compares
     * the exact, case-sensitive text, so HoursAgo matches nothing.
     */
    @JsonCreator
    public static AlarmTypeEnum fromValue(String value) {
      for (AlarmTypeEnum b : AlarmTypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Unknown text and null both end up here, because no constant's string equals null. The
      // exception makes reading of the whole object fail.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  public static final String JSON_PROPERTY_ALARM_TYPE = "alarmType";
  private AlarmTypeEnum alarmType;

  public static final String JSON_PROPERTY_ALARM_ARGUMENT = "alarmArgument";
  // Boxed so that an absent argument stays null. When Defaulter walks this object, a null here
  // becomes 0L, so callers that unbox it afterwards see 0.
  private Long alarmArgument;

  public static final String JSON_PROPERTY_REDUCER = "reducer";
  private String reducer;

  public static final String JSON_PROPERTY_COMPARISON = "comparison";
  private String comparison;

  public static final String JSON_PROPERTY_COMPARE_TO = "compareTo";
  // As with alarmArgument, Defaulter turns a null threshold into 0.0.
  private Double compareTo;

  public static final String JSON_PROPERTY_TASK_TYPE = "taskType";
  // A plain string, not TaskType, so any text is stored. TaskType.getValue() gives the wire form
  // that the getter's list names, for example BloodPressure.
  private String taskType;

  public static final String JSON_PROPERTY_FIELD = "field";
  private String field;

  public static final String JSON_PROPERTY_MESSAGE = "message";
  private String message;

  public static final String JSON_PROPERTY_OTHER_EMAIL = "otherEmail";
  private String otherEmail;

  // Presets the inherited type to alert. Every instance made through this constructor, including
  // one Jackson creates before it fills the fields, carries that type.
  public AlertDestination() {
    setType("alert");
  }

  // Assigns the same field as setAlarmType and returns this for chaining. Each property below
  // follows the same pattern.
  public AlertDestination alarmType(AlarmTypeEnum alarmType) {
    this.alarmType = alarmType;
    return this;
  }

  /**
   * Type of alarm. Must be one of: hoursago, daysago, date
   * @return alarmType
  **/
  @Nullable
  @ApiModelProperty(value = "Type of alarm. Must be one of: hoursago, daysago, date")
  @JsonProperty(JSON_PROPERTY_ALARM_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public AlarmTypeEnum getAlarmType() {
    return alarmType;
  }

  public void setAlarmType(AlarmTypeEnum alarmType) {
    this.alarmType = alarmType;
  }

  public AlertDestination alarmArgument(Long alarmArgument) {
    this.alarmArgument = alarmArgument;
    return this;
  }

  /**
   * Number of hours or days for hoursago and daysago, and milliseconds since the Epoch in UTC for date
   * @return alarmArgument
  **/
  @Nullable
  @ApiModelProperty(value = "Number of hours or days for hoursago and daysago, and milliseconds since the Epoch in UTC for date")
  @JsonProperty(JSON_PROPERTY_ALARM_ARGUMENT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Long getAlarmArgument() {
    return alarmArgument;
  }

  public void setAlarmArgument(Long alarmArgument) {
    this.alarmArgument = alarmArgument;
  }

  public AlertDestination reducer(String reducer) {
    this.reducer = reducer;
    return this;
  }

  /**
   * Reducer applied to the data
   * @return reducer
  **/
  @Nullable
  @ApiModelProperty(value = "Reducer applied to the data")
  @JsonProperty(JSON_PROPERTY_REDUCER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getReducer() {
    return reducer;
  }

  public void setReducer(String reducer) {
    this.reducer = reducer;
  }

  public AlertDestination comparison(String comparison) {
    this.comparison = comparison;
    return this;
  }

  /**
   * Comparison applied to the reduced value
   * @return comparison
  **/
  @Nullable
  @ApiModelProperty(value = "Comparison applied to the reduced value")
  @JsonProperty(JSON_PROPERTY_COMPARISON)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getComparison() {
    return comparison;
  }

  public void setComparison(String comparison) {
    this.comparison = comparison;
  }

  // Despite its name, this is the fluent setter for the threshold and returns this. It is not a
  // comparison, and the class does not implement Comparable.
  public AlertDestination compareTo(Double compareTo) {
    this.compareTo = compareTo;
    return this;
  }

  /**
   * Value to compare the reduced value to
   * @return compareTo
  **/
  @Nullable
  @ApiModelProperty(value = "Value to compare the reduced value to")
  @JsonProperty(JSON_PROPERTY_COMPARE_TO)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Double getCompareTo() {
    return compareTo;
  }

  public void setCompareTo(Double compareTo) {
    this.compareTo = compareTo;
  }

  public AlertDestination taskType(String taskType) {
    this.taskType = taskType;
    return this;
  }

  /**
   * Enumeration of TaskTypes. Must be one of Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature
   * @return taskType
  **/
  @Nullable
  @ApiModelProperty(value = "Enumeration of TaskTypes. Must be one of Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature")
  @JsonProperty(JSON_PROPERTY_TASK_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getTaskType() {
    return taskType;
  }

  public void setTaskType(String taskType) {
    this.taskType = taskType;
  }

  public AlertDestination field(String field) {
    this.field = field;
    return this;
  }

  /**
   * Data field to check
   * @return field
  **/
  @Nullable
  @ApiModelProperty(value = "Data field to check")
  @JsonProperty(JSON_PROPERTY_FIELD)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getField() {
    return field;
  }

  public void setField(String field) {
    this.field = field;
  }

  public AlertDestination message(String message) {
    this.message = message;
    return this;
  }

  /**
   * Message to include in the alert.
   * @return message
  **/
  @Nullable
  @ApiModelProperty(value = "Message to include in the alert.")
  @JsonProperty(JSON_PROPERTY_MESSAGE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public AlertDestination otherEmail(String otherEmail) {
    this.otherEmail = otherEmail;
    return this;
  }

  /**
   * Comma Delimited list of e-mail address to alert.
   * @return otherEmail
  **/
  @Nullable
  @ApiModelProperty(value = "Comma Delimited list of e-mail address to alert.")
  @JsonProperty(JSON_PROPERTY_OTHER_EMAIL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getOtherEmail() {
    return otherEmail;
  }

  public void setOtherEmail(String otherEmail) {
    this.otherEmail = otherEmail;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so an instance of a subclass never equals an
    // AlertDestination, even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AlertDestination alertDestination = (AlertDestination) o;
    // All nine fields must match, and then DestinationTask's own check on the inherited fields
    // must pass. Objects.equals treats two nulls as equal.
    return Objects.equals(this.alarmType, alertDestination.alarmType) &&
        Objects.equals(this.alarmArgument, alertDestination.alarmArgument) &&
        Objects.equals(this.reducer, alertDestination.reducer) &&
        Objects.equals(this.comparison, alertDestination.comparison) &&
        Objects.equals(this.compareTo, alertDestination.compareTo) &&
        Objects.equals(this.taskType, alertDestination.taskType) &&
        Objects.equals(this.field, alertDestination.field) &&
        Objects.equals(this.message, alertDestination.message) &&
        Objects.equals(this.otherEmail, alertDestination.otherEmail) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Mixes in super.hashCode() to match the super.equals(o) term in equals.
    return Objects.hash(alarmType, alarmArgument, reducer, comparison, compareTo, taskType, field, message, otherEmail, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AlertDestination {\n");
    // Puts the inherited fields' text first, one level in, followed by one line for each of this
    // class's properties.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    alarmType: ").append(toIndentedString(alarmType)).append("\n");
    sb.append("    alarmArgument: ").append(toIndentedString(alarmArgument)).append("\n");
    sb.append("    reducer: ").append(toIndentedString(reducer)).append("\n");
    sb.append("    comparison: ").append(toIndentedString(comparison)).append("\n");
    sb.append("    compareTo: ").append(toIndentedString(compareTo)).append("\n");
    sb.append("    taskType: ").append(toIndentedString(taskType)).append("\n");
    sb.append("    field: ").append(toIndentedString(field)).append("\n");
    sb.append("    message: ").append(toIndentedString(message)).append("\n");
    sb.append("    otherEmail: ").append(toIndentedString(otherEmail)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    // A null property prints as the word null instead of failing on toString().
    if (o == null) {
      return "null";
    }
    // This is needed because super.toString() spans several lines. Without it, the parent's inner
    // lines would start at column zero inside this block.
    return o.toString().replace("\n", "\n    ");
  }

}

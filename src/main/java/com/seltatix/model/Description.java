/*
 * Holds one key-and-description entry that Jackson reads from and writes to a JSON object, with
 * Swagger annotations describing each property for the API docs. Each property has a getter and a
 * setter, plus a fluent method of the same name that sets the field and returns this so calls can
 * be chained. The JSON_PROPERTY_ constants feed both the @JsonProperty names and the
 * @JsonPropertyOrder list, so the two stay in step. The nested MeasurementTypeEnum turns the
 * measurementType string into a constant on read and writes the same string back on output.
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
 * Jackson writes the listed properties in this order, so a new field needs its constant added here
 * to get a fixed position.
 */
@ApiModel(description = "Descriptions and keys for various things within this API.")
@JsonPropertyOrder({
  Description.JSON_PROPERTY_KEY,
  Description.JSON_PROPERTY_DESCRIPTION,
  Description.JSON_PROPERTY_TASK_TYPE,
  Description.JSON_PROPERTY_IS_MEASURED_TYPE,
  Description.JSON_PROPERTY_METRIC,
  Description.JSON_PROPERTY_ONLY_REPORT_SETTINGS,
  Description.JSON_PROPERTY_MEASUREMENT_TYPE
})

public class Description {
  // Each JSON_PROPERTY_ constant is the JSON field name used by both the order list and the
  // getter's @JsonProperty, so changing it renames the field in output and input alike.
  public static final String JSON_PROPERTY_KEY = "key";
  
  // Every field starts null, and the getters use @JsonInclude USE_DEFAULTS, so whether null fields
  // appear in output follows the ObjectMapper's own inclusion setting.
  private String key;

  public static final String JSON_PROPERTY_DESCRIPTION = "description";
  
  private String description;

  public static final String JSON_PROPERTY_TASK_TYPE = "taskType";
  
  private String taskType;

  public static final String JSON_PROPERTY_IS_MEASURED_TYPE = "isMeasuredType";
  
  // Boxed Boolean rather than boolean, so an absent or null JSON value stays null instead of
  // becoming false.
  private Boolean isMeasuredType;

  public static final String JSON_PROPERTY_METRIC = "metric";
  
  // Three states are possible, TRUE, FALSE and null, and equals keeps them apart, so null never
  // equals false here.
  private Boolean metric;

  public static final String JSON_PROPERTY_ONLY_REPORT_SETTINGS = "onlyReportSettings";
  
  private Boolean onlyReportSettings;

  public static final String JSON_PROPERTY_MEASUREMENT_TYPE = "measurementType";
  
  // Held as the enum, so an incoming string outside the six constants fails in fromValue during
  // reading instead of being stored.
  private MeasurementTypeEnum measurementType;


  /**
   * This is the key id which is to be referenced within this API.
   * @return key
  */
  @ApiModelProperty(value = "This is the key id which is to be referenced within this API.")
  @JsonProperty(JSON_PROPERTY_KEY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getKey() {
    return key;
  }

  // Plain setter for Jackson and for callers that do not chain; it makes the same assignment as
  // key(String).
  public void setKey(String key) {
    this.key = key;
  }

  // Fluent form that returns this instance, so new Description().key("k").description("d") builds
  // a filled object in one expression.
  public Description key(String key) {
    this.key = key;
    return this;
  }
  /**
   * Description of the item.
   * @return description
  */
  @ApiModelProperty(value = "Description of the item.")
  @JsonProperty(JSON_PROPERTY_DESCRIPTION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Description description(String description) {
    this.description = description;
    return this;
  }
  /**
   * Enumeration of TaskTypes. Must be one of Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature
   * @return taskType
  */
  @ApiModelProperty(value = "Enumeration of TaskTypes. Must be one of Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature")
  @JsonProperty(JSON_PROPERTY_TASK_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getTaskType() {
    return taskType;
  }

  // The value is kept exactly as given with no check in this class, so any string round-trips
  // through JSON unchanged.
  public void setTaskType(String taskType) {
    this.taskType = taskType;
  }

  public Description taskType(String taskType) {
    this.taskType = taskType;
    return this;
  }
  /**
   * True if this is a measured type where metric or imperial would make a difference.
   * @return isMeasuredType
  */
  @ApiModelProperty(value = "True if this is a measured type where metric or imperial would make a difference.")
  @JsonProperty(JSON_PROPERTY_IS_MEASURED_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Boolean getIsMeasuredType() {
    return isMeasuredType;
  }

  public void setIsMeasuredType(Boolean isMeasuredType) {
    this.isMeasuredType = isMeasuredType;
  }

  // This chaining method shares the field's name but takes an argument, so Jackson still maps the
  // JSON property through getIsMeasuredType and setIsMeasuredType.
  public Description isMeasuredType(Boolean isMeasuredType) {
    this.isMeasuredType = isMeasuredType;
    return this;
  }
  /**
   * True if this value should be used on metric values. False if this is imperial. Null if this is not applicable.
   * @return metric
  */
  @ApiModelProperty(value = "True if this value should be used on metric values. False if this is imperial. Null if this is not applicable.")
  @JsonProperty(JSON_PROPERTY_METRIC)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Boolean getMetric() {
    return metric;
  }

  public void setMetric(Boolean metric) {
    this.metric = metric;
  }

  public Description metric(Boolean metric) {
    this.metric = metric;
    return this;
  }
  /**
   * True if this granularity is only allowed for Report Settings and not for Report Inquiries.
   * @return onlyReportSettings
  */
  @ApiModelProperty(value = "True if this granularity is only allowed for Report Settings and not for Report Inquiries.")
  @JsonProperty(JSON_PROPERTY_ONLY_REPORT_SETTINGS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Boolean getOnlyReportSettings() {
    return onlyReportSettings;
  }

  public void setOnlyReportSettings(Boolean onlyReportSettings) {
    this.onlyReportSettings = onlyReportSettings;
  }

  public Description onlyReportSettings(Boolean onlyReportSettings) {
    this.onlyReportSettings = onlyReportSettings;
    return this;
  }
  /**
   * What type of display preference takes precedence when displaying this unit. One of: DISTANCE, WEIGHT, GLUCOSE, TEMPERATURE, NUTRITION, WATER
   * @return measurementType
  */
  @ApiModelProperty(value = "What type of display preference takes precedence when displaying this unit. One of: DISTANCE, WEIGHT, GLUCOSE, TEMPERATURE, NUTRITION, WATER")
  @JsonProperty(JSON_PROPERTY_MEASUREMENT_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public MeasurementTypeEnum getMeasurementType() {
    return measurementType;
  }

  public void setMeasurementType(MeasurementTypeEnum measurementType) {
    this.measurementType = measurementType;
  }

  public Description measurementType(MeasurementTypeEnum measurementType) {
    this.measurementType = measurementType;
    return this;
  }

  // Two descriptions are equal when all seven fields match by Objects.equals, where null equals
  // only null; comparing getClass instead of using instanceof means a subclass instance never
  // equals a plain Description.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Description description = (Description) o;
    return Objects.equals(this.key, description.key) &&
            Objects.equals(this.description, description.description) &&
            Objects.equals(this.taskType, description.taskType) &&
            Objects.equals(this.isMeasuredType, description.isMeasuredType) &&
            Objects.equals(this.metric, description.metric) &&
            Objects.equals(this.onlyReportSettings, description.onlyReportSettings) &&
            Objects.equals(this.measurementType, description.measurementType);
  }

  // Hashes the same seven fields that equals compares, so equal objects get equal hash codes; a
  // field added to one list has to go into the other.
  @Override
  public int hashCode() {
    return Objects.hash(key, description, taskType, isMeasuredType, metric, onlyReportSettings, measurementType);
  }

  

  // Builds a multi-line dump with one field per line indented four spaces; a key of "k" gives the
  // line "    key: k", and unset fields print the word null.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Description {\n");
    sb.append("    key: ").append(toIndentedString(key)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    taskType: ").append(toIndentedString(taskType)).append("\n");
    sb.append("    isMeasuredType: ").append(toIndentedString(isMeasuredType)).append("\n");
    sb.append("    metric: ").append(toIndentedString(metric)).append("\n");
    sb.append("    onlyReportSettings: ").append(toIndentedString(onlyReportSettings)).append("\n");
    sb.append("    measurementType: ").append(toIndentedString(measurementType)).append("\n");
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
    // Indents every embedded newline so that a nested object's own multi-line toString lines up
    // under this object's fields.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * What type of display preference takes precedence when displaying this unit. One of: DISTANCE, WEIGHT, GLUCOSE, TEMPERATURE, NUTRITION, WATER
   */
  public enum MeasurementTypeEnum {
    /**
     * Each constant's wire value is its own name, so JSON carries "WEIGHT" for WEIGHT.
     */
    DISTANCE("DISTANCE"),
    
    WEIGHT("WEIGHT"),
    
    GLUCOSE("GLUCOSE"),
    
    TEMPERATURE("TEMPERATURE"),
    
    NUTRITION("NUTRITION"),
    
    WATER("WATER");

    private String value;

    MeasurementTypeEnum(String value) {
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
     * Jackson calls this for incoming measurementType strings. The scan is linear and
     * case-sensitive, so "weight" matches no constant and ends in IllegalArgumentException,
     * failing the read; a direct call with null also throws, because no stored value equals null.
     */
    @JsonCreator
    public static MeasurementTypeEnum fromValue(String value) {
      for (MeasurementTypeEnum b : MeasurementTypeEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }


}

/*
 * Describes a paged, filtered request for stream entries: an offset and a limit, plus three
 * optional filter lists of task types, source ids and activity types. Each list can be set whole
 * or grown one entry at a time. Every setter stores values as given, with no range or membership
 * check in this class. Jackson writes the five properties in the JsonPropertyOrder sequence, and
 * equals, hashCode and toString cover all five fields.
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
 * Stream Query
 */
@ApiModel(description = "Stream Query")
@JsonPropertyOrder({
  StreamQuery.JSON_PROPERTY_OFFSET,
  StreamQuery.JSON_PROPERTY_LIMIT,
  StreamQuery.JSON_PROPERTY_TASK_TYPES,
  StreamQuery.JSON_PROPERTY_SOURCE_IDS,
  StreamQuery.JSON_PROPERTY_ACTIVITY_TYPES
})
public class StreamQuery {
  public static final String JSON_PROPERTY_OFFSET = "offset";
  // Boxed, so null means no offset was given; nothing here bounds it, so a negative number is kept
  // as is.
  private Integer offset;

  public static final String JSON_PROPERTY_LIMIT = "limit";
  // Also boxed and unchecked; null and 0 are distinct values to equals.
  private Integer limit;

  public static final String JSON_PROPERTY_TASK_TYPES = "taskTypes";
  // Null until set; a null list and an empty list are different values for equals and in the JSON
  // written.
  private List<String> taskTypes = null;

  public static final String JSON_PROPERTY_SOURCE_IDS = "sourceIds";
  private List<String> sourceIds = null;

  public static final String JSON_PROPERTY_ACTIVITY_TYPES = "activityTypes";
  // Holds Integer codes, unlike the two String lists above.
  private List<Integer> activityTypes = null;

  public StreamQuery offset(Integer offset) {
    this.offset = offset;
    return this;
  }

  /**
   * Offset of the first element to return
   * @return offset
  **/
  @Nullable
  @ApiModelProperty(value = "Offset of the first element to return")
  @JsonProperty(JSON_PROPERTY_OFFSET)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Integer getOffset() {
    return offset;
  }

  public void setOffset(Integer offset) {
    this.offset = offset;
  }

  public StreamQuery limit(Integer limit) {
    this.limit = limit;
    return this;
  }

  /**
   * Maximum number of elements to return
   * @return limit
  **/
  @Nullable
  @ApiModelProperty(value = "Maximum number of elements to return")
  @JsonProperty(JSON_PROPERTY_LIMIT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Integer getLimit() {
    return limit;
  }

  public void setLimit(Integer limit) {
    this.limit = limit;
  }

  public StreamQuery taskTypes(List<String> taskTypes) {
    this.taskTypes = taskTypes;
    return this;
  }

  // Creates an ArrayList on the first add, so addTaskTypesItem("Sleep") on a fresh query leaves
  // taskTypes as ["Sleep"]; later adds append in call order.
  public StreamQuery addTaskTypesItem(String taskTypesItem) {
    if (this.taskTypes == null) {
      this.taskTypes = new ArrayList<String>();
    }
    this.taskTypes.add(taskTypesItem);
    return this;
  }

  /**
   * Task types to include. Must be among Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature
   * @return taskTypes
  **/
  @Nullable
  @ApiModelProperty(value = "Task types to include. Must be among Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature")
  @JsonProperty(JSON_PROPERTY_TASK_TYPES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<String> getTaskTypes() {
    return taskTypes;
  }

  public void setTaskTypes(List<String> taskTypes) {
    this.taskTypes = taskTypes;
  }

  public StreamQuery sourceIds(List<String> sourceIds) {
    this.sourceIds = sourceIds;
    return this;
  }

  // A list handed in earlier through sourceIds() or setSourceIds() is appended to directly, so the
  // caller's own list object changes as well.
  public StreamQuery addSourceIdsItem(String sourceIdsItem) {
    if (this.sourceIds == null) {
      this.sourceIds = new ArrayList<String>();
    }
    this.sourceIds.add(sourceIdsItem);
    return this;
  }

  /**
   * Source Ids to include
   * @return sourceIds
  **/
  @Nullable
  @ApiModelProperty(value = "Source Ids to include")
  @JsonProperty(JSON_PROPERTY_SOURCE_IDS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<String> getSourceIds() {
    return sourceIds;
  }

  public void setSourceIds(List<String> sourceIds) {
    this.sourceIds = sourceIds;
  }

  public StreamQuery activityTypes(List<Integer> activityTypes) {
    this.activityTypes = activityTypes;
    return this;
  }

  // Duplicates are not filtered: adding 3 twice yields [3, 3].
  public StreamQuery addActivityTypesItem(Integer activityTypesItem) {
    if (this.activityTypes == null) {
      this.activityTypes = new ArrayList<Integer>();
    }
    this.activityTypes.add(activityTypesItem);
    return this;
  }

  /**
   * Activity types to include
   * @return activityTypes
  **/
  @Nullable
  @ApiModelProperty(value = "Activity types to include")
  @JsonProperty(JSON_PROPERTY_ACTIVITY_TYPES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public List<Integer> getActivityTypes() {
    return activityTypes;
  }

  public void setActivityTypes(List<Integer> activityTypes) {
    this.activityTypes = activityTypes;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StreamQuery streamQuery = (StreamQuery) o;
    // Lists compare element by element in order, so taskTypes ["Sleep", "Weight"] does not equal
    // ["Weight", "Sleep"].
    return Objects.equals(this.offset, streamQuery.offset) &&
        Objects.equals(this.limit, streamQuery.limit) &&
        Objects.equals(this.taskTypes, streamQuery.taskTypes) &&
        Objects.equals(this.sourceIds, streamQuery.sourceIds) &&
        Objects.equals(this.activityTypes, streamQuery.activityTypes);
  }

  @Override
  public int hashCode() {
    // Covers the same five fields as equals, so queries that are equal always hash alike.
    return Objects.hash(offset, limit, taskTypes, sourceIds, activityTypes);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StreamQuery {\n");
    // Each value goes through toIndentedString, so a limit of 10 prints as "    limit: 10" and an
    // unset one as "    limit: null".
    sb.append("    offset: ").append(toIndentedString(offset)).append("\n");
    sb.append("    limit: ").append(toIndentedString(limit)).append("\n");
    sb.append("    taskTypes: ").append(toIndentedString(taskTypes)).append("\n");
    sb.append("    sourceIds: ").append(toIndentedString(sourceIds)).append("\n");
    sb.append("    activityTypes: ").append(toIndentedString(activityTypes)).append("\n");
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

/*
 * Collects the parameters of a report request into one object that Jackson serializes in a fixed
 * property order. The parameters are two identifiers, text options such as granularity and
 * dataview, a custom start and end held as Long, two Boolean switches and three filter lists.
 * Scalar fields are set through fluent methods or setters. Each list can be replaced whole, or
 * grown one entry at a time through its add method, which creates the list on first use. Every
 * field is a boxed value or a reference, so null marks an option left unset, and nothing here
 * checks one value against another.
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

/**
 * Report Query
 */
@JsonPropertyOrder({
  // Sets the JSON output order to the field order below, reportId first and activityTypes last.
  ReportQuery.JSON_PROPERTY_REPORT_ID,
  ReportQuery.JSON_PROPERTY_REPORT_NAME,
  ReportQuery.JSON_PROPERTY_GRANULARITY,
  ReportQuery.JSON_PROPERTY_DATAVIEW,
  ReportQuery.JSON_PROPERTY_CUSTOM_START,
  ReportQuery.JSON_PROPERTY_CUSTOM_END,
  ReportQuery.JSON_PROPERTY_REMOVE_DUPLICATES,
  ReportQuery.JSON_PROPERTY_NOTEBOOK,
  ReportQuery.JSON_PROPERTY_TASK_TYPES,
  ReportQuery.JSON_PROPERTY_SOURCE_IDS,
  ReportQuery.JSON_PROPERTY_ACTIVITY_TYPES
})
@ApiModel(description = "Report Query")
public class ReportQuery {
  public static final String JSON_PROPERTY_REPORT_ID = "reportId";
  private String reportId;

  public static final String JSON_PROPERTY_REPORT_NAME = "reportName";
  private String reportName;

  public static final String JSON_PROPERTY_GRANULARITY = "granularity";
  // Free text with no set of allowed values enforced here; whatever string is given is written to
  // JSON as is.
  private String granularity;

  public static final String JSON_PROPERTY_DATAVIEW = "dataview";
  private String dataview;

  public static final String JSON_PROPERTY_CUSTOM_START = "customStart";
  // Long rather than long, so an unset start stays null; nothing in this class compares it with
  // customEnd or fixes its unit.
  private Long customStart;

  public static final String JSON_PROPERTY_CUSTOM_END = "customEnd";
  private Long customEnd;

  public static final String JSON_PROPERTY_REMOVE_DUPLICATES = "removeDuplicates";
  // Boolean, so it has three states, true, false and null for unset; equals treats null and false
  // as different.
  private Boolean removeDuplicates;

  public static final String JSON_PROPERTY_NOTEBOOK = "notebook";
  private Boolean notebook;

  public static final String JSON_PROPERTY_TASK_TYPES = "taskTypes";
  // The three filter lists start null instead of empty, which keeps an unset filter distinct from
  // an empty one under equals and hashCode.
  private List<String> taskTypes = null;

  public static final String JSON_PROPERTY_SOURCE_IDS = "sourceIds";
  private List<String> sourceIds = null;

  public static final String JSON_PROPERTY_ACTIVITY_TYPES = "activityTypes";
  // Holds Integer values, unlike the two String lists above, so its add method takes an Integer.
  private List<Integer> activityTypes = null;


  // Fluent form of setReportId; new ReportQuery().reportId("r1").notebook(true) builds a query in
  // one expression because each fluent method returns this.
  public ReportQuery reportId(String reportId) {
    this.reportId = reportId;
    return this;
  }

   /**
   * Report Id
   * @return reportId
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Report Id")
  @JsonProperty(JSON_PROPERTY_REPORT_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getReportId() {
    return reportId;
  }


  public void setReportId(String reportId) {
    this.reportId = reportId;
  }

  public ReportQuery reportName(String reportName) {
    this.reportName = reportName;
    return this;
  }

   /**
   * Report Name
   * @return reportName
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Report Name")
  @JsonProperty(JSON_PROPERTY_REPORT_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getReportName() {
    return reportName;
  }


  public void setReportName(String reportName) {
    this.reportName = reportName;
  }

  public ReportQuery granularity(String granularity) {
    this.granularity = granularity;
    return this;
  }

   /**
   * Granularity
   * @return granularity
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Granularity")
  @JsonProperty(JSON_PROPERTY_GRANULARITY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getGranularity() {
    return granularity;
  }


  public void setGranularity(String granularity) {
    this.granularity = granularity;
  }

  public ReportQuery dataview(String dataview) {
    this.dataview = dataview;
    return this;
  }

   /**
   * Data View
   * @return dataview
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Data View")
  @JsonProperty(JSON_PROPERTY_DATAVIEW)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public String getDataview() {
    return dataview;
  }


  public void setDataview(String dataview) {
    this.dataview = dataview;
  }

  // Replaces the start value, and passing null clears it.
  public ReportQuery customStart(Long customStart) {
    this.customStart = customStart;
    return this;
  }

   /**
   * Custom Start Time
   * @return customStart
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Custom Start Time")
  @JsonProperty(JSON_PROPERTY_CUSTOM_START)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Long getCustomStart() {
    return customStart;
  }


  public void setCustomStart(Long customStart) {
    this.customStart = customStart;
  }

  public ReportQuery customEnd(Long customEnd) {
    this.customEnd = customEnd;
    return this;
  }

   /**
   * Custom End Time
   * @return customEnd
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Custom End Time")
  @JsonProperty(JSON_PROPERTY_CUSTOM_END)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Long getCustomEnd() {
    return customEnd;
  }


  public void setCustomEnd(Long customEnd) {
    this.customEnd = customEnd;
  }

  public ReportQuery removeDuplicates(Boolean removeDuplicates) {
    this.removeDuplicates = removeDuplicates;
    return this;
  }

   /**
   * Remove duplicates?
   * @return removeDuplicates
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Remove duplicates?")
  @JsonProperty(JSON_PROPERTY_REMOVE_DUPLICATES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Boolean getRemoveDuplicates() {
    return removeDuplicates;
  }


  public void setRemoveDuplicates(Boolean removeDuplicates) {
    this.removeDuplicates = removeDuplicates;
  }

  public ReportQuery notebook(Boolean notebook) {
    this.notebook = notebook;
    return this;
  }

   /**
   * Add in the values from the notebook?
   * @return notebook
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Add in the values from the notebook?")
  @JsonProperty(JSON_PROPERTY_NOTEBOOK)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public Boolean getNotebook() {
    return notebook;
  }


  public void setNotebook(Boolean notebook) {
    this.notebook = notebook;
  }

  // Stores the given list itself, not a copy, so later changes the caller makes to that list
  // change this query too.
  public ReportQuery taskTypes(List<String> taskTypes) {
    this.taskTypes = taskTypes;
    return this;
  }

  // Creates an ArrayList on first use; addTaskTypesItem("a") called twice leaves two entries,
  // since duplicates are not filtered.
  public ReportQuery addTaskTypesItem(String taskTypesItem) {
    if (this.taskTypes == null) {
      this.taskTypes = new ArrayList<>();
    }
    this.taskTypes.add(taskTypesItem);
    return this;
  }

   /**
   * Task Type names to be used
   * @return taskTypes
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Task Type names to be used")
  @JsonProperty(JSON_PROPERTY_TASK_TYPES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<String> getTaskTypes() {
    return taskTypes;
  }


  public void setTaskTypes(List<String> taskTypes) {
    this.taskTypes = taskTypes;
  }

  public ReportQuery sourceIds(List<String> sourceIds) {
    this.sourceIds = sourceIds;
    return this;
  }

  // Same lazy creation as addTaskTypesItem; if setSourceIds stored an unmodifiable list, this add
  // throws UnsupportedOperationException.
  public ReportQuery addSourceIdsItem(String sourceIdsItem) {
    if (this.sourceIds == null) {
      this.sourceIds = new ArrayList<>();
    }
    this.sourceIds.add(sourceIdsItem);
    return this;
  }

   /**
   * Source Ids to be used
   * @return sourceIds
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Source Ids to be used")
  @JsonProperty(JSON_PROPERTY_SOURCE_IDS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<String> getSourceIds() {
    return sourceIds;
  }


  public void setSourceIds(List<String> sourceIds) {
    this.sourceIds = sourceIds;
  }

  public ReportQuery activityTypes(List<Integer> activityTypes) {
    this.activityTypes = activityTypes;
    return this;
  }

  // A null argument is handed to the list's add unchanged, and an ArrayList created here accepts
  // it as a null element.
  public ReportQuery addActivityTypesItem(Integer activityTypesItem) {
    if (this.activityTypes == null) {
      this.activityTypes = new ArrayList<>();
    }
    this.activityTypes.add(activityTypesItem);
    return this;
  }

   /**
   * Activity Ids to use
   * @return activityTypes
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Activity Ids to use")
  @JsonProperty(JSON_PROPERTY_ACTIVITY_TYPES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  public List<Integer> getActivityTypes() {
    // Returns the internal list, so a caller can change it in place.
    return activityTypes;
  }


  public void setActivityTypes(List<Integer> activityTypes) {
    this.activityTypes = activityTypes;
  }


  // Requires the exact same class, then all eleven fields equal; lists compare in order, so
  // sourceIds of a then b differs from b then a.
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ReportQuery reportQuery = (ReportQuery) o;
    return Objects.equals(this.reportId, reportQuery.reportId) &&
        Objects.equals(this.reportName, reportQuery.reportName) &&
        Objects.equals(this.granularity, reportQuery.granularity) &&
        Objects.equals(this.dataview, reportQuery.dataview) &&
        Objects.equals(this.customStart, reportQuery.customStart) &&
        Objects.equals(this.customEnd, reportQuery.customEnd) &&
        Objects.equals(this.removeDuplicates, reportQuery.removeDuplicates) &&
        Objects.equals(this.notebook, reportQuery.notebook) &&
        Objects.equals(this.taskTypes, reportQuery.taskTypes) &&
        Objects.equals(this.sourceIds, reportQuery.sourceIds) &&
        Objects.equals(this.activityTypes, reportQuery.activityTypes);
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equals compares, so equal queries share a hash code; a
    // new field has to be added to both.
    return Objects.hash(reportId, reportName, granularity, dataview, customStart, customEnd, removeDuplicates, notebook, taskTypes, sourceIds, activityTypes);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ReportQuery {\n");
    
    // Each field goes on its own line in declaration order; an ArrayList prints in bracketed form,
    // for example taskTypes: [a, b].
    sb.append("    reportId: ").append(toIndentedString(reportId)).append("\n");
    sb.append("    reportName: ").append(toIndentedString(reportName)).append("\n");
    sb.append("    granularity: ").append(toIndentedString(granularity)).append("\n");
    sb.append("    dataview: ").append(toIndentedString(dataview)).append("\n");
    sb.append("    customStart: ").append(toIndentedString(customStart)).append("\n");
    sb.append("    customEnd: ").append(toIndentedString(customEnd)).append("\n");
    sb.append("    removeDuplicates: ").append(toIndentedString(removeDuplicates)).append("\n");
    sb.append("    notebook: ").append(toIndentedString(notebook)).append("\n");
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
  private String toIndentedString(Object o) {
    // Private here, unlike the protected versions in the other models, so subclasses cannot
    // override it; a null field prints as the word null.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each line break so multi-line values stay indented under their label;
    // single-line values come back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}

/*
 * Holds the settings of a destination task, adding a task type, a provider type and an account
 * identifier to what DestinationTask already holds. The constructor fixes the inherited type to
 * "sync". equals, hashCode and toString each combine these three fields with the parent's own
 * result, so a change to DestinationTask also changes how this class compares and prints.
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
 * This is a destination which synchronizes the data to a provider.
 */
@ApiModel(description = "This is a destination which synchronizes the data to a provider.")
@JsonPropertyOrder({
  SyncDestination.JSON_PROPERTY_TASK_TYPE,
  SyncDestination.JSON_PROPERTY_PROVIDER_TYPE,
  SyncDestination.JSON_PROPERTY_IDENTIFIER
})
public class SyncDestination extends DestinationTask {
  public static final String JSON_PROPERTY_TASK_TYPE = "taskType";
  // Stored as a plain string; the names listed in its getter's description are not checked here.
  private String taskType;

  public static final String JSON_PROPERTY_PROVIDER_TYPE = "providerType";
  private String providerType;

  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";
  private String identifier;

  // Sets the inherited type to "sync" on every construction, so a fresh instance already carries
  // that type before any other field is set.
  public SyncDestination() {
    setType("sync");
  }

  public SyncDestination taskType(String taskType) {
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

  public SyncDestination providerType(String providerType) {
    this.providerType = providerType;
    return this;
  }

  /**
   * Provider Type of the destination
   * @return providerType
  **/
  @Nullable
  @ApiModelProperty(value = "Provider Type of the destination")
  @JsonProperty(JSON_PROPERTY_PROVIDER_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getProviderType() {
    return providerType;
  }

  public void setProviderType(String providerType) {
    this.providerType = providerType;
  }

  /**
   * Identifier of the account at the provider
   * @return identifier
  **/
  @Nullable
  @ApiModelProperty(value = "Identifier of the account at the provider")
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public String getIdentifier() {
    return identifier;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SyncDestination syncDestination = (SyncDestination) o;
    // Compares the three own fields first and calls super.equals last, so the parent check runs
    // only when these already match. The getClass test above keeps a RefreshDestination from ever
    // equalling a SyncDestination.
    return Objects.equals(this.taskType, syncDestination.taskType) &&
        Objects.equals(this.providerType, syncDestination.providerType) &&
        Objects.equals(this.identifier, syncDestination.identifier) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds the parent's hash in as a fourth value, matching the super.equals step so that equal
    // destinations hash alike.
    return Objects.hash(taskType, providerType, identifier, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SyncDestination {\n");
    // The parent's toString is nested as one block before the own fields, and its inner lines get
    // four extra spaces from toIndentedString.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    taskType: ").append(toIndentedString(taskType)).append("\n");
    sb.append("    providerType: ").append(toIndentedString(providerType)).append("\n");
    sb.append("    identifier: ").append(toIndentedString(identifier)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Continuation lines get four spaces, and null prints as "null".
    return o.toString().replace("\n", "\n    ");
  }

}

/*
 * Base model for a destination task that Jackson reads and writes, with Swagger annotations for
 * the API docs. On read, Jackson looks at the existing type property and picks the concrete class
 * from the @JsonSubTypes table, so "email" produces an EmailDestination; because the property is
 * visible, the same string is also stored in the type field. Most properties have a getter, a
 * setter and a chaining method of the same name that returns this. equals, hashCode and toString
 * all cover the same eight fields.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * With EXISTING_PROPERTY, Jackson adds no type id of its own on output and relies on the ordinary
 * type field. That value must match a name in the table below for the JSON to read back as the
 * same subclass, and under Jackson's default settings an unknown name fails to deserialize.
 */
@ApiModel(description = "Destination Task Note: Filters are presently not available in the API at this time. ")
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type", visible = true)
@JsonSubTypes({
        // Maps each type string to the class Jackson instantiates; a new subclass needs an entry
        // here or its JSON cannot be read through DestinationTask.
        @JsonSubTypes.Type(value = SyncDestination.class, name = "sync"),
        @JsonSubTypes.Type(value = EmailDestination.class, name = "email"),
        @JsonSubTypes.Type(value = RefreshDestination.class, name = "refresh"),
        @JsonSubTypes.Type(value = ShoeDestination.class, name = "shoe"),
        @JsonSubTypes.Type(value = SocialDestination.class, name = "social"),
        @JsonSubTypes.Type(value = AlertDestination.class, name = "alert"),
})
@JsonPropertyOrder({
  DestinationTask.JSON_PROPERTY_TYPE,
  DestinationTask.JSON_PROPERTY_ID,
  DestinationTask.JSON_PROPERTY_NAME,
  DestinationTask.JSON_PROPERTY_HOUR,
  DestinationTask.JSON_PROPERTY_LOCAL_HOUR,
  DestinationTask.JSON_PROPERTY_LAST_ERROR,
  DestinationTask.JSON_PROPERTY_DATE,
  DestinationTask.JSON_PROPERTY_ENABLED
})

public class DestinationTask {
  public static final String JSON_PROPERTY_TYPE = "type";
  
  // This is the discriminator Jackson reads to choose the subclass, and NON_ABSENT on its getter
  // drops it from output when null, unlike the other properties, which follow the mapper's
  // default.
  private String type;

  public static final String JSON_PROPERTY_ID = "id";
  
  private String id;

  public static final String JSON_PROPERTY_NAME = "name";
  
  private String name;

  public static final String JSON_PROPERTY_HOUR = "hour";
  
  // Boxed Integer, so an unset hour stays null rather than reading as 0.
  private Integer hour;

  public static final String JSON_PROPERTY_LOCAL_HOUR = "localHour";
  
  private Integer localHour;

  public static final String JSON_PROPERTY_LAST_ERROR = "lastError";
  
  private String lastError;

  public static final String JSON_PROPERTY_DATE = "date";
  
  // Kept as a raw Long; nothing in this class converts it to a date type.
  private Long date;

  public static final String JSON_PROPERTY_ENABLED = "enabled";
  
  private Boolean enabled;

  // Changes only the field, because the concrete class is fixed when the object is created; a
  // value that disagrees with the subclass mapping is written out and then reads back as a
  // different class.
  public DestinationTask type(String type) {
    this.type = type;
    return this;
  }

  /**
   * This is the type of destination task. Not all of the types supported by SeltaTix are documented here.
   * @return type
  */
  @ApiModelProperty(required = true, value = "This is the type of destination task. Not all of the types supported by SeltaTix are documented here.")
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


  public DestinationTask id(String id) {
    this.id = id;
    return this;
  }

  /**
   * A String identifier for the task. This is used throughout the API for uniquely identifying this item.
   * @return id
  */
  @ApiModelProperty(value = "A String identifier for the task. This is used throughout the API for uniquely identifying this item.")
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public DestinationTask name(String name) {
    this.name = name;
    return this;
  }

  /**
   * A user description for the destination.
   * @return name
  */
  @ApiModelProperty(value = "A user description for the destination.")
  @JsonProperty(JSON_PROPERTY_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DestinationTask hour(Integer hour) {
    this.hour = hour;
    return this;
  }

  /**
   * Hour for this task to be ran (if Pro). The time is specified in PST.
   * @return hour
  */
  @ApiModelProperty(value = "Hour for this task to be ran (if Pro). The time is specified in PST.")
  @JsonProperty(JSON_PROPERTY_HOUR)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Integer getHour() {
    return hour;
  }

  public void setHour(Integer hour) {
    this.hour = hour;
  }

  // Stored independently of hour; nothing in this class derives one value from the other.
  public DestinationTask localHour(Integer localHour) {
    this.localHour = localHour;
    return this;
  }

  /**
   * Hour converted to the user&#x27;s timezone (from their profile).
   * @return localHour
  */
  @ApiModelProperty(value = "Hour converted to the user's timezone (from their profile).")
  @JsonProperty(JSON_PROPERTY_LOCAL_HOUR)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Integer getLocalHour() {
    return localHour;
  }

  public void setLocalHour(Integer localHour) {
    this.localHour = localHour;
  }

  /**
   * This is a description of the last error that this source encountered.
   * @return lastError
  */
  @ApiModelProperty(value = "This is a description of the last error that this source encountered.")
  @JsonProperty(JSON_PROPERTY_LAST_ERROR)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public String getLastError() {
    return lastError;
  }


  public DestinationTask date(Long date) {
    this.date = date;
    return this;
  }

  /**
   * Date of the last synchronization or error.
   * @return date
  */
  @ApiModelProperty(value = "Date of the last synchronization or error.")
  @JsonProperty(JSON_PROPERTY_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Long getDate() {
    return date;
  }

  public void setDate(Long date) {
    this.date = date;
  }

  public DestinationTask enabled(Boolean enabled) {
    this.enabled = enabled;
    return this;
  }

  /**
   * Indicates whether this destination is enabled or not.
   * @return enabled
  */
  @ApiModelProperty(value = "Indicates whether this destination is enabled or not.")
  @JsonProperty(JSON_PROPERTY_ENABLED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }


  // Because getClass is compared, an EmailDestination never equals a SyncDestination or a plain
  // DestinationTask even when all base fields match, and fields declared only in a subclass are
  // not compared here.
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DestinationTask destinationTask = (DestinationTask) o;
    return Objects.equals(this.type, destinationTask.type) &&
        Objects.equals(this.id, destinationTask.id) &&
        Objects.equals(this.name, destinationTask.name) &&
        Objects.equals(this.hour, destinationTask.hour) &&
        Objects.equals(this.localHour, destinationTask.localHour) &&
        Objects.equals(this.lastError, destinationTask.lastError) &&
        Objects.equals(this.date, destinationTask.date) &&
        Objects.equals(this.enabled, destinationTask.enabled);
  }

  // Uses the same eight fields as equals, so equal tasks always hash equally.
  @Override
  public int hashCode() {
    return Objects.hash(type, id, name, hour, localHour, lastError, date, enabled);
  }

  // Unless a subclass overrides it, this prints only the eight base fields under the fixed header
  // "class DestinationTask", whatever the runtime class is.
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DestinationTask {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    hour: ").append(toIndentedString(hour)).append("\n");
    sb.append("    localHour: ").append(toIndentedString(localHour)).append("\n");
    sb.append("    lastError: ").append(toIndentedString(lastError)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    enabled: ").append(toIndentedString(enabled)).append("\n");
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
    // Re-indents nested lines, so a lastError of "a\nb" prints "a" and then "    b" on the next
    // line.
    return o.toString().replace("\n", "\n    ");
  }


}

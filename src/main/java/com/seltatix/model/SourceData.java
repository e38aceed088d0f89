/*
 * Holds one data source's settings and sync status as a mutable bean that Jackson writes to JSON,
 * with key names and key order fixed by the string constants and the property-order annotation.
 * Callers fill it with the chained methods, each of which sets one field and returns the same
 * instance, or with plain setters. Both write the same fields, so the two styles can be mixed.
 * Four of the eleven fields (deprecated, lastError, date and identifier) have getters but nothing
 * in this class assigns them. equals, hashCode and toString each cover all eleven fields, and
 * toString relies on toIndentedString to indent nested multi-line values.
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
 * SourceData
 */
@JsonPropertyOrder({
  // The order of this list sets the key order in serialized JSON, so type is written first and
  // identifier last. Each entry must be one of the JSON_PROPERTY constants declared below.
  SourceData.JSON_PROPERTY_TYPE,
  SourceData.JSON_PROPERTY_ID,
  SourceData.JSON_PROPERTY_NAME,
  SourceData.JSON_PROPERTY_CONTEXT,
  SourceData.JSON_PROPERTY_PROVIDER_TYPE,
  SourceData.JSON_PROPERTY_ENABLED,
  SourceData.JSON_PROPERTY_DEPRECATED,
  SourceData.JSON_PROPERTY_IGNORE_DAILY_CALORIES,
  SourceData.JSON_PROPERTY_LAST_ERROR,
  SourceData.JSON_PROPERTY_DATE,
  SourceData.JSON_PROPERTY_IDENTIFIER
})
@ApiModel(description = "Source Data. Note: Filters are presently not available in the API at this time. ")
public class SourceData {
  // Each constant is the JSON key used both by the property-order list and by the @JsonProperty on
  // its getter, so changing a key here renames it in both places at once.
  public static final String JSON_PROPERTY_TYPE = "type";
  private String type;

  public static final String JSON_PROPERTY_ID = "id";
  private String id;

  public static final String JSON_PROPERTY_NAME = "name";
  private String name;

  public static final String JSON_PROPERTY_CONTEXT = "context";
  private String context;

  public static final String JSON_PROPERTY_PROVIDER_TYPE = "providerType";
  private String providerType;

  public static final String JSON_PROPERTY_ENABLED = "enabled";
  // Boxed Boolean rather than boolean, so null means "not given" and stays distinct from false,
  // both in equals and in JSON output.
  private Boolean enabled;

  public static final String JSON_PROPERTY_DEPRECATED = "deprecated";
  // No method in this class assigns this field, so on an instance built only through these methods
  // it stays null and getDeprecated returns null.
  private Boolean deprecated;

  public static final String JSON_PROPERTY_IGNORE_DAILY_CALORIES = "ignoreDailyCalories";
  private Boolean ignoreDailyCalories;

  public static final String JSON_PROPERTY_LAST_ERROR = "lastError";
  private String lastError;

  public static final String JSON_PROPERTY_DATE = "date";
  // Boxed Long, so a missing date is null rather than zero; this class fixes no unit for the
  // value.
  private Long date;

  public static final String JSON_PROPERTY_IDENTIFIER = "identifier";
  private String identifier;


  // Fluent setter that assigns and returns this so calls chain; for example, new
  // SourceData().type("Weight").providerType(p) sets two fields on the same object.
  public SourceData type(String type) {
    this.type = type;
    return this;
  }

   /**
   * Enumeration of TaskTypes. Must be one of Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature
   * @return type
  **/
  @JsonProperty(JSON_PROPERTY_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "Enumeration of TaskTypes. Must be one of Activity, Allergy, Weight, BloodPressure, Cholesterol, Condition, Glucose, Medication, Nutrition, Oxygen, Sleep, Temperature")

  public String getType() {
    // Marked NON_ABSENT, so when type is null the key is left out of the JSON entirely instead of
    // being written as null. The description calls it required, but the class itself accepts null
    // here.
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }


  public SourceData id(String id) {
    this.id = id;
    return this;
  }

   /**
   * A String identifier for the task. This is used throughout the API for uniquely identifying this item.
   * @return id
  **/
  @JsonProperty(JSON_PROPERTY_ID)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "A String identifier for the task. This is used throughout the API for uniquely identifying this item.")
  @Nullable
  public String getId() {
    // Unlike type, this getter uses the mapper's default inclusion, so whether a null id is
    // written or omitted depends on the ObjectMapper's settings.
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  public SourceData name(String name) {
    this.name = name;
    return this;
  }

   /**
   * A user description for the source.
   * @return name
  **/
  @JsonProperty(JSON_PROPERTY_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "A user description for the source.")
  @Nullable
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }


  public SourceData context(String context) {
    this.context = context;
    return this;
  }

   /**
   * Optional and only available in Pro accounts, provides a grouping context for our charts.
   * @return context
  **/
  @JsonProperty(JSON_PROPERTY_CONTEXT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Optional and only available in Pro accounts, provides a grouping context for our charts.")
  @Nullable
  public String getContext() {
    return context;
  }

  public void setContext(String context) {
    this.context = context;
  }


  public SourceData providerType(String providerType) {
    this.providerType = providerType;
    return this;
  }

   /**
   * The Provider Type enumeration value.
   * @return providerType
  **/
  @JsonProperty(JSON_PROPERTY_PROVIDER_TYPE)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "The Provider Type enumeration value.")

  public String getProviderType() {
    // Follows the same NON_ABSENT rule as type: a null providerType is dropped from the JSON.
    return providerType;
  }

  public void setProviderType(String providerType) {
    this.providerType = providerType;
  }


  public SourceData enabled(Boolean enabled) {
    this.enabled = enabled;
    return this;
  }

   /**
   * Indicates whether this source is enabled or not.
   * @return enabled
  **/
  @JsonProperty(JSON_PROPERTY_ENABLED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Indicates whether this source is enabled or not.")
  @Nullable
  public Boolean getEnabled() {
    // Returns null when enabled was never set, so a caller writing if (getEnabled()) gets a
    // NullPointerException on unboxing.
    return enabled;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

   /**
   * True if this item has been deprecated.
   * @return deprecated
  **/
  @JsonProperty(JSON_PROPERTY_DEPRECATED)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if this item has been deprecated.")
  @Nullable
  public Boolean getDeprecated() {
    return deprecated;
  }


  public SourceData ignoreDailyCalories(Boolean ignoreDailyCalories) {
    this.ignoreDailyCalories = ignoreDailyCalories;
    return this;
  }

   /**
   * True to ignore the daily calories summary
   * @return ignoreDailyCalories
  **/
  @JsonProperty(JSON_PROPERTY_IGNORE_DAILY_CALORIES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True to ignore the daily calories summary")
  @Nullable
  public Boolean getIgnoreDailyCalories() {
    return ignoreDailyCalories;
  }

  public void setIgnoreDailyCalories(Boolean ignoreDailyCalories) {
    this.ignoreDailyCalories = ignoreDailyCalories;
  }

   /**
   * This is a description of the last error that this source encountered.
   * @return lastError
  **/
  @JsonProperty(JSON_PROPERTY_LAST_ERROR)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "This is a description of the last error that this source encountered.")
  @Nullable
  public String getLastError() {
    // Like deprecated, date and identifier, this field has no setter or chained method here, so
    // only its getter exposes it.
    return lastError;
  }

   /**
   * Date of the last synchronization or error.
   * @return date
  **/
  @JsonProperty(JSON_PROPERTY_DATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Date of the last synchronization or error.")
  @Nullable
  public Long getDate() {
    return date;
  }

   /**
   * If the authentication for this is a username or identifier, this would be that string to aid in editing.
   * @return identifier
  **/
  @JsonProperty(JSON_PROPERTY_IDENTIFIER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "If the authentication for this is a username or identifier, this would be that string to aid in editing.")
  @Nullable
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
    SourceData sourceData = (SourceData) o;
    // Compares every field with Objects.equals, which treats two nulls as equal, so two freshly
    // constructed instances are equal. The getClass check means an instance of a subclass is never
    // equal to a plain SourceData.
    return Objects.equals(this.type, sourceData.type) &&
        Objects.equals(this.id, sourceData.id) &&
        Objects.equals(this.name, sourceData.name) &&
        Objects.equals(this.context, sourceData.context) &&
        Objects.equals(this.providerType, sourceData.providerType) &&
        Objects.equals(this.enabled, sourceData.enabled) &&
        Objects.equals(this.deprecated, sourceData.deprecated) &&
        Objects.equals(this.ignoreDailyCalories, sourceData.ignoreDailyCalories) &&
        Objects.equals(this.lastError, sourceData.lastError) &&
        Objects.equals(this.date, sourceData.date) &&
        Objects.equals(this.identifier, sourceData.identifier);
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equals compares, so equal objects get equal hashes.
    // Because every field is mutable, changing one after the instance is placed in a HashSet or
    // used as a HashMap key changes its hash and breaks the lookup.
    return Objects.hash(type, id, name, context, providerType, enabled, deprecated, ignoreDailyCalories, lastError, date, identifier);
  }


  @Override
  public String toString() {
    // Builds one "name: value" line per field inside "class SourceData { ... }", in the same order
    // as the JSON properties.
    StringBuilder sb = new StringBuilder();
    sb.append("class SourceData {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    context: ").append(toIndentedString(context)).append("\n");
    sb.append("    providerType: ").append(toIndentedString(providerType)).append("\n");
    sb.append("    enabled: ").append(toIndentedString(enabled)).append("\n");
    sb.append("    deprecated: ").append(toIndentedString(deprecated)).append("\n");
    sb.append("    ignoreDailyCalories: ").append(toIndentedString(ignoreDailyCalories)).append("\n");
    sb.append("    lastError: ").append(toIndentedString(lastError)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    identifier: ").append(toIndentedString(identifier)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // A null field prints as the text "null" rather than throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so a multi-line value lines up under its
    // key; for example, a lastError of "a\nb" prints as "    lastError: a" followed by "    b".
    return o.toString().replace("\n", "\n    ");
  }

}

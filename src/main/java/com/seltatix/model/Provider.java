/*
 * Holds one provider's description as a Jackson-mapped data object: identifying and display
 * strings, an authentication kind, nullable feature flags, a list of compatible authentication
 * names, and paired read and write capability flags for twelve kinds of health data. Jackson reads
 * and writes each value under the key named by its JSON_PROPERTY constant, in the order fixed by
 * the class-level property order. The nested enum converts the authentication kind to and from its
 * wire string. equals, hashCode and toString all walk the same 38 fields, so a new field must be
 * added to each of them and to the property order to stay consistent.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Schema for a provider.
 */
@ApiModel(description = "Schema for a provider.")
@JsonPropertyOrder({
  // Fixes the key order of serialized JSON; each entry points at a constant declared below, so
  // changing a constant's string changes the key and keeps its position. Jackson still writes a
  // property left out of this list, but only after all the listed ones.
  Provider.JSON_PROPERTY_PROVIDER_TYPE,
  Provider.JSON_PROPERTY_NAME,
  Provider.JSON_PROPERTY_AUTHENTICATION,
  Provider.JSON_PROPERTY_BETA,
  Provider.JSON_PROPERTY_NOTIFICATIONS,
  Provider.JSON_PROPERTY_CLOUD_STORAGE_MAPS_PROVIDER,
  Provider.JSON_PROPERTY_CLOUD_STORAGE_CSV_PROVIDER,
  Provider.JSON_PROPERTY_GOOGLE_SERVICES,
  Provider.JSON_PROPERTY_REAUTHENTICATE_ALL,
  Provider.JSON_PROPERTY_HISTORIC_SYNC,
  Provider.JSON_PROPERTY_COMPATIBLE_AUTHENTICATION,
  Provider.JSON_PROPERTY_FAQ,
  Provider.JSON_PROPERTY_LOGO,
  Provider.JSON_PROPERTY_APPURL,
  Provider.JSON_PROPERTY_ACTIVITY_READ,
  Provider.JSON_PROPERTY_ACTIVITY_WRITE,
  Provider.JSON_PROPERTY_ALLERGY_READ,
  Provider.JSON_PROPERTY_ALLERGY_WRITE,
  Provider.JSON_PROPERTY_WEIGHT_READ,
  Provider.JSON_PROPERTY_WEIGHT_WRITE,
  Provider.JSON_PROPERTY_BLOOD_PRESSURE_READ,
  Provider.JSON_PROPERTY_BLOOD_PRESSURE_WRITE,
  Provider.JSON_PROPERTY_CHOLESTEROL_READ,
  Provider.JSON_PROPERTY_CHOLESTEROL_WRITE,
  Provider.JSON_PROPERTY_CONDITION_READ,
  Provider.JSON_PROPERTY_CONDITION_WRITE,
  Provider.JSON_PROPERTY_GLUCOSE_READ,
  Provider.JSON_PROPERTY_GLUCOSE_WRITE,
  Provider.JSON_PROPERTY_MEDICATION_READ,
  Provider.JSON_PROPERTY_MEDICATION_WRITE,
  Provider.JSON_PROPERTY_NUTRITION_READ,
  Provider.JSON_PROPERTY_NUTRITION_WRITE,
  Provider.JSON_PROPERTY_OXYGEN_READ,
  Provider.JSON_PROPERTY_OXYGEN_WRITE,
  Provider.JSON_PROPERTY_SLEEP_READ,
  Provider.JSON_PROPERTY_SLEEP_WRITE,
  Provider.JSON_PROPERTY_TEMPERATURE_READ,
  Provider.JSON_PROPERTY_TEMPERATURE_WRITE
})
public class Provider {
  // Each JSON_PROPERTY constant is the wire key for the field that follows it, and the matching
  // getter's @JsonProperty uses the same constant, so every key is spelled in one place.
  public static final String JSON_PROPERTY_PROVIDER_TYPE = "providerType";

  // This field, like name, authentication, beta, notifications and every health read or write
  // flag, has a getter but no setter or fluent method in this class.
  private String providerType;

  public static final String JSON_PROPERTY_NAME = "name";
  private String name;

  public static final String JSON_PROPERTY_AUTHENTICATION = "authentication";
  // Holds one of the six constants of the nested enum, or null when none was given; Jackson writes
  // it as the constant's wire string, for example OAuth for OAUTH.
  private AuthenticationEnum authentication;

  public static final String JSON_PROPERTY_BETA = "beta";
  // Flags use Boolean rather than boolean, so each has three states: true, false and null.
  // Unboxing a null into a boolean throws NullPointerException, so callers must check for null
  // first.
  private Boolean beta;

  public static final String JSON_PROPERTY_NOTIFICATIONS = "notifications";
  private Boolean notifications;

  public static final String JSON_PROPERTY_CLOUD_STORAGE_MAPS_PROVIDER = "cloudStorageMapsProvider";
  private Boolean cloudStorageMapsProvider;

  public static final String JSON_PROPERTY_CLOUD_STORAGE_CSV_PROVIDER = "cloudStorageCsvProvider";
  private Boolean cloudStorageCsvProvider;

  public static final String JSON_PROPERTY_GOOGLE_SERVICES = "googleServices";
  private Boolean googleServices;

  public static final String JSON_PROPERTY_REAUTHENTICATE_ALL = "reauthenticateAll";
  private Boolean reauthenticateAll;

  public static final String JSON_PROPERTY_HISTORIC_SYNC = "historicSync";
  private Boolean historicSync;

  public static final String JSON_PROPERTY_COMPATIBLE_AUTHENTICATION = "compatibleAuthentication";
  // Starts as null rather than as an empty list, so a fresh Provider writes this key with a null
  // value unless the mapper drops nulls, and it is not equal to a Provider holding an empty list.
  private List<String> compatibleAuthentication = null;

  public static final String JSON_PROPERTY_FAQ = "faq";
  // The faq, logo and appurl strings are stored exactly as given; nothing in this class checks
  // that they are well-formed URLs.
  private String faq;

  public static final String JSON_PROPERTY_LOGO = "logo";
  private String logo;

  public static final String JSON_PROPERTY_APPURL = "appurl";
  private String appurl;

  // The health capability keys begin with an upper-case letter while the fields do not, so the
  // JSON key ActivityRead reaches the field activityRead only through the constant on its getter;
  // renaming the field alone leaves the key unchanged.
  public static final String JSON_PROPERTY_ACTIVITY_READ = "ActivityRead";
  private Boolean activityRead;

  public static final String JSON_PROPERTY_ACTIVITY_WRITE = "ActivityWrite";
  private Boolean activityWrite;

  public static final String JSON_PROPERTY_ALLERGY_READ = "AllergyRead";
  private Boolean allergyRead;

  public static final String JSON_PROPERTY_ALLERGY_WRITE = "AllergyWrite";
  private Boolean allergyWrite;

  public static final String JSON_PROPERTY_WEIGHT_READ = "WeightRead";
  private Boolean weightRead;

  public static final String JSON_PROPERTY_WEIGHT_WRITE = "WeightWrite";
  private Boolean weightWrite;

  public static final String JSON_PROPERTY_BLOOD_PRESSURE_READ = "BloodPressureRead";
  private Boolean bloodPressureRead;

  public static final String JSON_PROPERTY_BLOOD_PRESSURE_WRITE = "BloodPressureWrite";
  private Boolean bloodPressureWrite;

  public static final String JSON_PROPERTY_CHOLESTEROL_READ = "CholesterolRead";
  private Boolean cholesterolRead;

  public static final String JSON_PROPERTY_CHOLESTEROL_WRITE = "CholesterolWrite";
  private Boolean cholesterolWrite;

  public static final String JSON_PROPERTY_CONDITION_READ = "ConditionRead";
  private Boolean conditionRead;

  public static final String JSON_PROPERTY_CONDITION_WRITE = "ConditionWrite";
  private Boolean conditionWrite;

  public static final String JSON_PROPERTY_GLUCOSE_READ = "GlucoseRead";
  private Boolean glucoseRead;

  public static final String JSON_PROPERTY_GLUCOSE_WRITE = "GlucoseWrite";
  private Boolean glucoseWrite;

  public static final String JSON_PROPERTY_MEDICATION_READ = "MedicationRead";
  private Boolean medicationRead;

  public static final String JSON_PROPERTY_MEDICATION_WRITE = "MedicationWrite";
  private Boolean medicationWrite;

  public static final String JSON_PROPERTY_NUTRITION_READ = "NutritionRead";
  private Boolean nutritionRead;

  public static final String JSON_PROPERTY_NUTRITION_WRITE = "NutritionWrite";
  private Boolean nutritionWrite;

  public static final String JSON_PROPERTY_OXYGEN_READ = "OxygenRead";
  private Boolean oxygenRead;

  public static final String JSON_PROPERTY_OXYGEN_WRITE = "OxygenWrite";
  private Boolean oxygenWrite;

  public static final String JSON_PROPERTY_SLEEP_READ = "SleepRead";
  private Boolean sleepRead;

  public static final String JSON_PROPERTY_SLEEP_WRITE = "SleepWrite";
  private Boolean sleepWrite;

  public static final String JSON_PROPERTY_TEMPERATURE_READ = "TemperatureRead";
  private Boolean temperatureRead;

  public static final String JSON_PROPERTY_TEMPERATURE_WRITE = "TemperatureWrite";
  private Boolean temperatureWrite;

  /**
   * This is the value of the providerType to be passed in. This should not be displayed.
   * @return providerType
  */
  @JsonProperty(JSON_PROPERTY_PROVIDER_TYPE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "This is the value of the providerType to be passed in. This should not be displayed.")
@javax.annotation.Nullable
  public String getProviderType() {
    // USE_DEFAULTS on each getter leaves null handling to the mapper's configured default instead
    // of forcing inclusion or exclusion for this one property.
    return providerType;
  }

  /**
   * This is the description of the provider for display purposes.
   * @return name
  */
  @JsonProperty(JSON_PROPERTY_NAME)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "This is the description of the provider for display purposes.")
@javax.annotation.Nullable
  public String getName() {
    return name;
  }

  /**
   * This is the type of authentication which this provider requires. See the Provider Authentication section for information. 
   * @return authentication
  */
  @JsonProperty(JSON_PROPERTY_AUTHENTICATION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "This is the type of authentication which this provider requires. See the Provider Authentication section for information. ")
@javax.annotation.Nullable
  public AuthenticationEnum getAuthentication() {
    // May return null, so a switch over the result needs a null check first, since switching on a
    // null enum throws NullPointerException.
    return authentication;
  }

  /**
   * If this is true, this implies that this provider type is presently in public beta testing.
   * @return beta
  */
  @JsonProperty(JSON_PROPERTY_BETA)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "If this is true, this implies that this provider type is presently in public beta testing.")
@javax.annotation.Nullable
  public Boolean getBeta() {
    // Comparing with Boolean.TRUE.equals(...) treats null and false alike without unboxing; a
    // plain if on the result throws when the flag is null.
    return beta;
  }

  /**
   * True if this service currently does notifications-based synchronization.
   * @return notifications
  */
  @JsonProperty(JSON_PROPERTY_NOTIFICATIONS)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this service currently does notifications-based synchronization.")
@javax.annotation.Nullable
  public Boolean getNotifications() {
    return notifications;
  }

  // Fluent form of the setter: it assigns the value and returns this, so calls chain, as in new
  // Provider().historicSync(true).faq("x"), which sets two fields in one expression.
  public Provider cloudStorageMapsProvider(Boolean cloudStorageMapsProvider) {
    this.cloudStorageMapsProvider = cloudStorageMapsProvider;
    return this;
  }

  /**
   * True if this is a Cloud Storage Map Provider.
   * @return cloudStorageMapsProvider
  */
  @JsonProperty(JSON_PROPERTY_CLOUD_STORAGE_MAPS_PROVIDER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this is a Cloud Storage Map Provider.")
@javax.annotation.Nullable
  public Boolean getCloudStorageMapsProvider() {
    return cloudStorageMapsProvider;
  }

  // Same assignment as the fluent method but with a void return, giving the bean-style setter that
  // frameworks look for by name.
  public void setCloudStorageMapsProvider(Boolean cloudStorageMapsProvider) {
    this.cloudStorageMapsProvider = cloudStorageMapsProvider;
  }

  // Fluent assignment returning this; null is accepted and clears the flag back to its unset
  // state.
  public Provider cloudStorageCsvProvider(Boolean cloudStorageCsvProvider) {
    this.cloudStorageCsvProvider = cloudStorageCsvProvider;
    return this;
  }

  /**
   * True if this is a Cloudd Storage CSV Provider.
   * @return cloudStorageCsvProvider
  */
  @JsonProperty(JSON_PROPERTY_CLOUD_STORAGE_CSV_PROVIDER)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this is a Cloudd Storage CSV Provider.")
@javax.annotation.Nullable
  public Boolean getCloudStorageCsvProvider() {
    return cloudStorageCsvProvider;
  }

  public void setCloudStorageCsvProvider(Boolean cloudStorageCsvProvider) {
    this.cloudStorageCsvProvider = cloudStorageCsvProvider;
  }

  // Fluent assignment returning this for chaining; the value is stored unchanged, including null.
  public Provider googleServices(Boolean googleServices) {
    this.googleServices = googleServices;
    return this;
  }

  /**
   * True if this is part of the Google Authentication Service Suite
   * @return googleServices
  */
  @JsonProperty(JSON_PROPERTY_GOOGLE_SERVICES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this is part of the Google Authentication Service Suite")
@javax.annotation.Nullable
  public Boolean getGoogleServices() {
    return googleServices;
  }

  public void setGoogleServices(Boolean googleServices) {
    this.googleServices = googleServices;
  }

  // Fluent assignment returning this; the setter below has the same effect without the return
  // value.
  public Provider reauthenticateAll(Boolean reauthenticateAll) {
    this.reauthenticateAll = reauthenticateAll;
    return this;
  }

  /**
   * True if this is a candidate for Reauthenticate All.
   * @return reauthenticateAll
  */
  @JsonProperty(JSON_PROPERTY_REAUTHENTICATE_ALL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this is a candidate for Reauthenticate All.")
@javax.annotation.Nullable
  public Boolean getReauthenticateAll() {
    return reauthenticateAll;
  }

  public void setReauthenticateAll(Boolean reauthenticateAll) {
    this.reauthenticateAll = reauthenticateAll;
  }

  // Fluent assignment returning this for chaining with the other fluent methods.
  public Provider historicSync(Boolean historicSync) {
    this.historicSync = historicSync;
    return this;
  }

  /**
   * True if this type supports Historic Sync.
   * @return historicSync
  */
  @JsonProperty(JSON_PROPERTY_HISTORIC_SYNC)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this type supports Historic Sync.")
@javax.annotation.Nullable
  public Boolean getHistoricSync() {
    return historicSync;
  }

  public void setHistoricSync(Boolean historicSync) {
    this.historicSync = historicSync;
  }

  // Stores the caller's list reference itself, not a copy, so later changes the caller makes to
  // that list also change this Provider, its equals result and its hash code.
  public Provider compatibleAuthentication(List<String> compatibleAuthentication) {
    this.compatibleAuthentication = compatibleAuthentication;
    return this;
  }

  public Provider addCompatibleAuthenticationItem(String compatibleAuthenticationItem) {
    // Creates the list on first use, so adding to a fresh Provider works without calling the
    // setter first; a list supplied earlier through the setter or fluent method is appended to
    // directly.
    if (this.compatibleAuthentication == null) {
      this.compatibleAuthentication = new ArrayList<>();
    }
    // Appends in call order with no check for duplicates or null items, so adding OAuth twice
    // yields a two-element list. If the stored list came from a caller and is unmodifiable, this
    // add throws UnsupportedOperationException.
    this.compatibleAuthentication.add(compatibleAuthenticationItem);
    return this;
  }

  /**
   * List of providers
   * @return compatibleAuthentication
  */
  @JsonProperty(JSON_PROPERTY_COMPATIBLE_AUTHENTICATION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "List of providers")
@javax.annotation.Nullable
  public List<String> getCompatibleAuthentication() {
    // Returns the internal list itself, or null if nothing was set or added; edits made through
    // the returned list change this object.
    return compatibleAuthentication;
  }

  // Passing null discards the current list, and the next addCompatibleAuthenticationItem call then
  // starts a new ArrayList.
  public void setCompatibleAuthentication(List<String> compatibleAuthentication) {
    this.compatibleAuthentication = compatibleAuthentication;
  }

  public Provider faq(String faq) {
    this.faq = faq;
    return this;
  }

  /**
   * URL to the FAQ
   * @return faq
  */
  @JsonProperty(JSON_PROPERTY_FAQ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "URL to the FAQ")
@javax.annotation.Nullable
  public String getFaq() {
    return faq;
  }

  public void setFaq(String faq) {
    this.faq = faq;
  }

  // Fluent assignment returning this; the string is stored without trimming or checking.
  public Provider logo(String logo) {
    this.logo = logo;
    return this;
  }

  /**
   * URL to the Logo
   * @return logo
  */
  @JsonProperty(JSON_PROPERTY_LOGO)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "URL to the Logo")
@javax.annotation.Nullable
  public String getLogo() {
    return logo;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  // Fluent assignment returning this; null is allowed and leaves the key with a null value in
  // JSON.
  public Provider appurl(String appurl) {
    this.appurl = appurl;
    return this;
  }

  /**
   * If this represents an app, this represents the URL for that app.
   * @return appurl
  */
  @JsonProperty(JSON_PROPERTY_APPURL)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "If this represents an app, this represents the URL for that app.")
@javax.annotation.Nullable
  public String getAppurl() {
    return appurl;
  }

  public void setAppurl(String appurl) {
    this.appurl = appurl;
  }

  /**
   * True if this provider can read activity data.
   * @return activityRead
  */
  @JsonProperty(JSON_PROPERTY_ACTIVITY_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read activity data.")
@javax.annotation.Nullable
  public Boolean getActivityRead() {
    // Read and write are separate flags, so ActivityRead can be true while ActivityWrite is false
    // or null; neither value is derived from the other.
    return activityRead;
  }

  /**
   * True if this provider can write activity data.
   * @return activityWrite
  */
  @JsonProperty(JSON_PROPERTY_ACTIVITY_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write activity data.")
@javax.annotation.Nullable
  public Boolean getActivityWrite() {
    return activityWrite;
  }

  /**
   * True if this provider can read allergy data.
   * @return allergyRead
  */
  @JsonProperty(JSON_PROPERTY_ALLERGY_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read allergy data.")
@javax.annotation.Nullable
  public Boolean getAllergyRead() {
    return allergyRead;
  }

  /**
   * True if this provider can write allergy data.
   * @return allergyWrite
  */
  @JsonProperty(JSON_PROPERTY_ALLERGY_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write allergy data.")
@javax.annotation.Nullable
  public Boolean getAllergyWrite() {
    return allergyWrite;
  }

  /**
   * True if this provider can read body composition data.
   * @return weightRead
  */
  @JsonProperty(JSON_PROPERTY_WEIGHT_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read body composition data.")
@javax.annotation.Nullable
  public Boolean getWeightRead() {
    // Jackson matches the key WeightRead; the getter's description speaks of body composition
    // data, and the key is what decides the mapping.
    return weightRead;
  }

  /**
   * True if this provider can write body composition data.
   * @return weightWrite
  */
  @JsonProperty(JSON_PROPERTY_WEIGHT_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write body composition data.")
@javax.annotation.Nullable
  public Boolean getWeightWrite() {
    return weightWrite;
  }

  /**
   * True if this provider can read blood pressure data.
   * @return bloodPressureRead
  */
  @JsonProperty(JSON_PROPERTY_BLOOD_PRESSURE_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read blood pressure data.")
@javax.annotation.Nullable
  public Boolean getBloodPressureRead() {
    // Each capability getter returns the stored Boolean directly, so a missing key in the JSON
    // yields null here rather than false.
    return bloodPressureRead;
  }

  /**
   * True if this provider can write blood pressure data.
   * @return bloodPressureWrite
  */
  @JsonProperty(JSON_PROPERTY_BLOOD_PRESSURE_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write blood pressure data.")
@javax.annotation.Nullable
  public Boolean getBloodPressureWrite() {
    return bloodPressureWrite;
  }

  /**
   * True if this provider can read cholesterol data.
   * @return cholesterolRead
  */
  @JsonProperty(JSON_PROPERTY_CHOLESTEROL_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read cholesterol data.")
@javax.annotation.Nullable
  public Boolean getCholesterolRead() {
    return cholesterolRead;
  }

  /**
   * True if this provider can write cholesterol data.
   * @return cholesterolWrite
  */
  @JsonProperty(JSON_PROPERTY_CHOLESTEROL_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write cholesterol data.")
@javax.annotation.Nullable
  public Boolean getCholesterolWrite() {
    return cholesterolWrite;
  }

  /**
   * True if this provider can read condition data.
   * @return conditionRead
  */
  @JsonProperty(JSON_PROPERTY_CONDITION_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read condition data.")
@javax.annotation.Nullable
  public Boolean getConditionRead() {
    // Returns the raw flag with no default applied; null remains a separate state from false.
    return conditionRead;
  }

  /**
   * True if this provider can write condition data.
   * @return conditionWrite
  */
  @JsonProperty(JSON_PROPERTY_CONDITION_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write condition data.")
@javax.annotation.Nullable
  public Boolean getConditionWrite() {
    return conditionWrite;
  }

  /**
   * True if this provider can read glucose data.
   * @return glucoseRead
  */
  @JsonProperty(JSON_PROPERTY_GLUCOSE_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read glucose data.")
@javax.annotation.Nullable
  public Boolean getGlucoseRead() {
    return glucoseRead;
  }

  /**
   * True if this provider can write glucose data.
   * @return glucoseWrite
  */
  @JsonProperty(JSON_PROPERTY_GLUCOSE_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write glucose data.")
@javax.annotation.Nullable
  public Boolean getGlucoseWrite() {
    return glucoseWrite;
  }

  /**
   * True if this provider can read medication data.
   * @return medicationRead
  */
  @JsonProperty(JSON_PROPERTY_MEDICATION_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read medication data.")
@javax.annotation.Nullable
  public Boolean getMedicationRead() {
    // Same pattern as the other capability flags: a nullable Boolean read under the key
    // MedicationRead.
    return medicationRead;
  }

  /**
   * True if this provider can write medication data.
   * @return medicationWrite
  */
  @JsonProperty(JSON_PROPERTY_MEDICATION_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write medication data.")
@javax.annotation.Nullable
  public Boolean getMedicationWrite() {
    return medicationWrite;
  }

  /**
   * True if this provider can read nutrition data.
   * @return nutritionRead
  */
  @JsonProperty(JSON_PROPERTY_NUTRITION_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read nutrition data.")
@javax.annotation.Nullable
  public Boolean getNutritionRead() {
    return nutritionRead;
  }

  /**
   * True if this provider can write nutrition data.
   * @return nutritionWrite
  */
  @JsonProperty(JSON_PROPERTY_NUTRITION_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write nutrition data.")
@javax.annotation.Nullable
  public Boolean getNutritionWrite() {
    return nutritionWrite;
  }

  /**
   * True if this provider can read oxygen data.
   * @return oxygenRead
  */
  @JsonProperty(JSON_PROPERTY_OXYGEN_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read oxygen data.")
@javax.annotation.Nullable
  public Boolean getOxygenRead() {
    // Returns the stored flag unchanged, with null meaning no value was set for OxygenRead.
    return oxygenRead;
  }

  /**
   * True if this provider can write oxygen data.
   * @return oxygenWrite
  */
  @JsonProperty(JSON_PROPERTY_OXYGEN_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write oxygen data.")
@javax.annotation.Nullable
  public Boolean getOxygenWrite() {
    return oxygenWrite;
  }

  /**
   * True if this provider can read sleep data.
   * @return sleepRead
  */
  @JsonProperty(JSON_PROPERTY_SLEEP_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read sleep data.")
@javax.annotation.Nullable
  public Boolean getSleepRead() {
    return sleepRead;
  }

  /**
   * True if this provider can write sleep data.
   * @return sleepWrite
  */
  @JsonProperty(JSON_PROPERTY_SLEEP_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write sleep data.")
@javax.annotation.Nullable
  public Boolean getSleepWrite() {
    return sleepWrite;
  }

  /**
   * True if this provider can read temperature data.
   * @return temperatureRead
  */
  @JsonProperty(JSON_PROPERTY_TEMPERATURE_READ)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can read temperature data.")
@javax.annotation.Nullable
  public Boolean getTemperatureRead() {
    // Returns the nullable flag stored under the key TemperatureRead.
    return temperatureRead;
  }

  /**
   * True if this provider can write temperature data.
   * @return temperatureWrite
  */
  @JsonProperty(JSON_PROPERTY_TEMPERATURE_WRITE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
@ApiModelProperty(value = "True if this provider can write temperature data.")
@javax.annotation.Nullable
  public Boolean getTemperatureWrite() {
    // Last of the 38 properties, matching the final entry of the property order list.
    return temperatureWrite;
  }

  // Value equality over every field; two objects built separately from the same JSON compare
  // equal.
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: the same instance is equal to itself without comparing any field.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // Provider even with identical fields, which keeps equals symmetric between them.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Provider provider = (Provider) o;
    // Compares all 38 fields with Objects.equals, which counts two nulls as equal and a null
    // against a value as unequal; beta null against Boolean.FALSE makes the objects unequal. The
    // list compares element by element in order, so [OAuth, Identifier] differs from [Identifier,
    // OAuth].
    return Objects.equals(this.providerType, provider.providerType) &&
        Objects.equals(this.name, provider.name) &&
        Objects.equals(this.authentication, provider.authentication) &&
        Objects.equals(this.beta, provider.beta) &&
        Objects.equals(this.notifications, provider.notifications) &&
        Objects.equals(this.cloudStorageMapsProvider, provider.cloudStorageMapsProvider) &&
        Objects.equals(this.cloudStorageCsvProvider, provider.cloudStorageCsvProvider) &&
        Objects.equals(this.googleServices, provider.googleServices) &&
        Objects.equals(this.reauthenticateAll, provider.reauthenticateAll) &&
        Objects.equals(this.historicSync, provider.historicSync) &&
        Objects.equals(this.compatibleAuthentication, provider.compatibleAuthentication) &&
        Objects.equals(this.faq, provider.faq) &&
        Objects.equals(this.logo, provider.logo) &&
        Objects.equals(this.appurl, provider.appurl) &&
        Objects.equals(this.activityRead, provider.activityRead) &&
        Objects.equals(this.activityWrite, provider.activityWrite) &&
        Objects.equals(this.allergyRead, provider.allergyRead) &&
        Objects.equals(this.allergyWrite, provider.allergyWrite) &&
        Objects.equals(this.weightRead, provider.weightRead) &&
        Objects.equals(this.weightWrite, provider.weightWrite) &&
        Objects.equals(this.bloodPressureRead, provider.bloodPressureRead) &&
        Objects.equals(this.bloodPressureWrite, provider.bloodPressureWrite) &&
        Objects.equals(this.cholesterolRead, provider.cholesterolRead) &&
        Objects.equals(this.cholesterolWrite, provider.cholesterolWrite) &&
        Objects.equals(this.conditionRead, provider.conditionRead) &&
        Objects.equals(this.conditionWrite, provider.conditionWrite) &&
        Objects.equals(this.glucoseRead, provider.glucoseRead) &&
        Objects.equals(this.glucoseWrite, provider.glucoseWrite) &&
        Objects.equals(this.medicationRead, provider.medicationRead) &&
        Objects.equals(this.medicationWrite, provider.medicationWrite) &&
        Objects.equals(this.nutritionRead, provider.nutritionRead) &&
        Objects.equals(this.nutritionWrite, provider.nutritionWrite) &&
        Objects.equals(this.oxygenRead, provider.oxygenRead) &&
        Objects.equals(this.oxygenWrite, provider.oxygenWrite) &&
        Objects.equals(this.sleepRead, provider.sleepRead) &&
        Objects.equals(this.sleepWrite, provider.sleepWrite) &&
        Objects.equals(this.temperatureRead, provider.temperatureRead) &&
        Objects.equals(this.temperatureWrite, provider.temperatureWrite);
  }

  // Must cover the same fields as equals so that equal objects share a hash code.
  @Override
  public int hashCode() {
    // Hashes the same 38 fields that equals compares. Because every field can change, altering one
    // after the object is stored in a HashSet or used as a HashMap key leaves it filed under its
    // old hash.
    return Objects.hash(providerType, name, authentication, beta, notifications, cloudStorageMapsProvider, cloudStorageCsvProvider, googleServices, reauthenticateAll, historicSync, compatibleAuthentication, faq, logo, appurl, activityRead, activityWrite, allergyRead, allergyWrite, weightRead, weightWrite, bloodPressureRead, bloodPressureWrite, cholesterolRead, cholesterolWrite, conditionRead, conditionWrite, glucoseRead, glucoseWrite, medicationRead, medicationWrite, nutritionRead, nutritionWrite, oxygenRead, oxygenWrite, sleepRead, sleepWrite, temperatureRead, temperatureWrite);
  }

  // Multi-line debug text that lists every field; it is not the JSON form.
  @Override
  public String toString() {
    // Builds one line per field, each indented four spaces, in the same order as equals, then
    // closes with a brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class Provider {\n");
    sb.append("    providerType: ").append(toIndentedString(providerType)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    // The enum prints through its toString, so OAUTH appears as OAuth rather than as the constant
    // name.
    sb.append("    authentication: ").append(toIndentedString(authentication)).append("\n");
    sb.append("    beta: ").append(toIndentedString(beta)).append("\n");
    sb.append("    notifications: ").append(toIndentedString(notifications)).append("\n");
    sb.append("    cloudStorageMapsProvider: ").append(toIndentedString(cloudStorageMapsProvider)).append("\n");
    sb.append("    cloudStorageCsvProvider: ").append(toIndentedString(cloudStorageCsvProvider)).append("\n");
    sb.append("    googleServices: ").append(toIndentedString(googleServices)).append("\n");
    sb.append("    reauthenticateAll: ").append(toIndentedString(reauthenticateAll)).append("\n");
    sb.append("    historicSync: ").append(toIndentedString(historicSync)).append("\n");
    // The list prints through its own toString, for example [OAuth, Identifier] for an ArrayList,
    // or the word null when unset.
    sb.append("    compatibleAuthentication: ").append(toIndentedString(compatibleAuthentication)).append("\n");
    sb.append("    faq: ").append(toIndentedString(faq)).append("\n");
    sb.append("    logo: ").append(toIndentedString(logo)).append("\n");
    sb.append("    appurl: ").append(toIndentedString(appurl)).append("\n");
    sb.append("    activityRead: ").append(toIndentedString(activityRead)).append("\n");
    sb.append("    activityWrite: ").append(toIndentedString(activityWrite)).append("\n");
    sb.append("    allergyRead: ").append(toIndentedString(allergyRead)).append("\n");
    sb.append("    allergyWrite: ").append(toIndentedString(allergyWrite)).append("\n");
    sb.append("    weightRead: ").append(toIndentedString(weightRead)).append("\n");
    sb.append("    weightWrite: ").append(toIndentedString(weightWrite)).append("\n");
    sb.append("    bloodPressureRead: ").append(toIndentedString(bloodPressureRead)).append("\n");
    sb.append("    bloodPressureWrite: ").append(toIndentedString(bloodPressureWrite)).append("\n");
    sb.append("    cholesterolRead: ").append(toIndentedString(cholesterolRead)).append("\n");
    sb.append("    cholesterolWrite: ").append(toIndentedString(cholesterolWrite)).append("\n");
    sb.append("    conditionRead: ").append(toIndentedString(conditionRead)).append("\n");
    sb.append("    conditionWrite: ").append(toIndentedString(conditionWrite)).append("\n");
    sb.append("    glucoseRead: ").append(toIndentedString(glucoseRead)).append("\n");
    sb.append("    glucoseWrite: ").append(toIndentedString(glucoseWrite)).append("\n");
    sb.append("    medicationRead: ").append(toIndentedString(medicationRead)).append("\n");
    sb.append("    medicationWrite: ").append(toIndentedString(medicationWrite)).append("\n");
    sb.append("    nutritionRead: ").append(toIndentedString(nutritionRead)).append("\n");
    sb.append("    nutritionWrite: ").append(toIndentedString(nutritionWrite)).append("\n");
    sb.append("    oxygenRead: ").append(toIndentedString(oxygenRead)).append("\n");
    sb.append("    oxygenWrite: ").append(toIndentedString(oxygenWrite)).append("\n");
    sb.append("    sleepRead: ").append(toIndentedString(sleepRead)).append("\n");
    sb.append("    sleepWrite: ").append(toIndentedString(sleepWrite)).append("\n");
    sb.append("    temperatureRead: ").append(toIndentedString(temperatureRead)).append("\n");
    sb.append("    temperatureWrite: ").append(toIndentedString(temperatureWrite)).append("\n");
    // Closing brace without a trailing newline, so the result can be embedded as a nested value by
    // toIndentedString.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // Returns the literal text null so that printing an unset field does not call toString on
    // null.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces so that nested multi-line values line up
    // under their field: "a\nb" becomes "a\n    b". A value without line breaks comes back
    // unchanged.
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * This is the type of authentication which this provider requires. See the Provider Authentication section for information. 
   */
  public enum AuthenticationEnum {
    /**
     * Each constant carries the exact string used on the wire; the constant name and the string
     * differ in case, so USERNAMEPASSWORD is sent as UsernamePassword.
     */
    USERNAMEPASSWORD("UsernamePassword"),
    IDENTIFIER("Identifier"),
    APPREQUIRED("AppRequired"),
    OAUTH("OAuth"),
    USERNAMEPASSWORDKEY("UsernamePasswordKey"),
    UNSUPPORTED("Unsupported");

    /**
     * Assigned only in the constructor, and every constant passes a non-null literal.
     */
    private String value;

    /**
     * Enum constructors run once per constant when the enum class initializes.
     */
    AuthenticationEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf would print null for a null value, but every constant has a literal, so
      // this returns the wire string.
      return String.valueOf(value);
    }

    @JsonCreator
    public static AuthenticationEnum fromValue(String value) {
      // Linear scan over the six constants with exact, case-sensitive matching: OAuth returns
      // OAUTH, while oauth or OAUTH matches nothing.
      for (AuthenticationEnum b : AuthenticationEnum.values()) {
        // equals is called on the constant's own value, so a null argument throws nothing here and
        // simply matches no constant.
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Reached for any unknown or null input; the message quotes the input, as in Unexpected
      // value 'oauth'. Because deserialization goes through this method, an unrecognized
      // authentication string in JSON reaches this exception.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }
}

/*
 * Configures a destination task that posts data summaries to a social network on a schedule. It
 * extends DestinationTask with a run granularity, a data view, a network name, a duplicate-removal
 * switch and one Boolean per data category to include. The constructor passes the "social" type to
 * the inherited setter, and Jackson then fills or reads the fields through the annotated accessors
 * in the order listed on the class. Two nested enums map granularity and data view between JSON
 * strings and constants and reject unknown strings. Equality, hashing and toString cover this
 * class's own fields and then the inherited DestinationTask state.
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
 * This is a destination which posts to Social Networks periodically.
 */
@JsonPropertyOrder({SocialDestination.JSON_PROPERTY_GRANULARITY, SocialDestination.JSON_PROPERTY_GRANULARITY_FRIENDLY, SocialDestination.JSON_PROPERTY_REMOVE_DUPLICATES, SocialDestination.JSON_PROPERTY_DATA_VIEW, SocialDestination.JSON_PROPERTY_NETWORK, SocialDestination.JSON_PROPERTY_ACTIVITY, SocialDestination.JSON_PROPERTY_WEIGHT, SocialDestination.JSON_PROPERTY_BLOOD_PRESSURE, SocialDestination.JSON_PROPERTY_GLUCOSE, SocialDestination.JSON_PROPERTY_NUTRITION, SocialDestination.JSON_PROPERTY_OXYGEN, SocialDestination.JSON_PROPERTY_TEMPERATURE, SocialDestination.JSON_PROPERTY_SLEEP})
@ApiModel(description = "This is a destination which posts to Social Networks periodically.")

public class SocialDestination extends DestinationTask {
  public static final String JSON_PROPERTY_GRANULARITY = "granularity";
  public static final String JSON_PROPERTY_GRANULARITY_FRIENDLY = "granularityFriendly";
  public static final String JSON_PROPERTY_REMOVE_DUPLICATES = "removeDuplicates";
  public static final String JSON_PROPERTY_DATA_VIEW = "dataView";
  public static final String JSON_PROPERTY_NETWORK = "network";
  // The category keys start with an uppercase letter (Activity, BloodPressure, Sleep and so on),
  // unlike the camelCase keys above, so JSON must use exactly these spellings even though the Java
  // fields are lowercase.
  public static final String JSON_PROPERTY_ACTIVITY = "Activity";
  public static final String JSON_PROPERTY_WEIGHT = "Weight";
  public static final String JSON_PROPERTY_BLOOD_PRESSURE = "BloodPressure";
  public static final String JSON_PROPERTY_GLUCOSE = "Glucose";
  public static final String JSON_PROPERTY_NUTRITION = "Nutrition";
  public static final String JSON_PROPERTY_OXYGEN = "Oxygen";
  public static final String JSON_PROPERTY_TEMPERATURE = "Temperature";
  public static final String JSON_PROPERTY_SLEEP = "Sleep";
  // Every field is boxed, so a switch or category that was never set is null rather than false,
  // and readers must treat null separately from Boolean.FALSE.
  private GranularityEnum granularity;
  // Exposed only through getGranularityFriendly, because this class defines no setter of either
  // style for it.
  private String granularityFriendly;
  private Boolean removeDuplicates;
  private DataViewEnum dataView;
  private String network;
  private Boolean activity;
  private Boolean weight;
  private Boolean bloodPressure;
  private Boolean glucose;
  private Boolean nutrition;
  private Boolean oxygen;
  private Boolean temperature;
  private Boolean sleep;

   /**
   * What is the granularity you wish for tthis to run at? Must be one of: Day, Week, Month
   */
  public enum GranularityEnum {
    /**
     * The JSON strings are the uppercase names, so fromValue accepts "WEEK" and throws on "Week".
     */
    DAY("DAY"),
    WEEK("WEEK"),
    MONTH("MONTH");

    private String value;

    GranularityEnum(String value) {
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

    @JsonCreator
    public static GranularityEnum fromValue(String value) {
      // Case-sensitive linear scan over the three constants. A null or unmatched string falls
      // through to the IllegalArgumentException, which makes Jackson reject the payload.
      for (GranularityEnum b : GranularityEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

   /**
   * View for the data. This is not currently used. Must be one of: STANDARD,  QUARTER, HALF, YEAR
   */
  public enum DataViewEnum {
    /**
     * As with granularity, each JSON string equals the constant name exactly, e.g. "HALF" maps to
     * HALF.
     */
    STANDARD("STANDARD"),
    QUARTER("QUARTER"),
    HALF("HALF"),
    YEAR("YEAR");

    private String value;

    DataViewEnum(String value) {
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

    @JsonCreator
    public static DataViewEnum fromValue(String value) {
      // Uses the same scan-and-throw rule as GranularityEnum.fromValue, so "year" or null fails
      // rather than defaulting to STANDARD.
      for (DataViewEnum b : DataViewEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  public SocialDestination() { 
    // Passes "social" to the inherited setType when the object is built, before a caller or
    // Jackson sets any other field, so that value is in place even when the JSON omits it.
    this.setType("social");
  }

  // Returns this for chaining, e.g. new
  // SocialDestination().network(net).granularity(GranularityEnum.WEEK).activity(true).sleep(true)
  // turns on two categories and leaves the other five null.
  public SocialDestination granularity(GranularityEnum granularity) {
    
    this.granularity = granularity;
    return this;
  }

   /**
   * What is the granularity you wish for tthis to run at? Must be one of: Day, Week, Month
   * @return granularity
  **/
  @JsonProperty(JSON_PROPERTY_GRANULARITY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "What is the granularity you wish for tthis to run at? Must be one of: Day, Week, Month")
@Nullable 
  public GranularityEnum getGranularity() {
    // USE_DEFAULTS defers to the mapper's or class's inclusion setting, so whether a null
    // granularity is written as null or left out depends on that configuration.
    return granularity;
  }

  public void setGranularity(GranularityEnum granularity) {
    this.granularity = granularity;
  }


   /**
   * Friendly name of the granularity
   * @return granularityFriendly
  **/
  @JsonProperty(JSON_PROPERTY_GRANULARITY_FRIENDLY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Friendly name of the granularity")
@Nullable 
  public String getGranularityFriendly() {
    return granularityFriendly;
  }

  public SocialDestination removeDuplicates(Boolean removeDuplicates) {
    
    this.removeDuplicates = removeDuplicates;
    return this;
  }

   /**
   * True to remove the duplicates
   * @return removeDuplicates
  **/
  @JsonProperty(JSON_PROPERTY_REMOVE_DUPLICATES)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True to remove the duplicates")
@Nullable 
  public Boolean getRemoveDuplicates() {
    return removeDuplicates;
  }

  public void setRemoveDuplicates(Boolean removeDuplicates) {
    this.removeDuplicates = removeDuplicates;
  }


  public SocialDestination dataView(DataViewEnum dataView) {
    
    this.dataView = dataView;
    return this;
  }

   /**
   * View for the data. This is not currently used. Must be one of: STANDARD,  QUARTER, HALF, YEAR
   * @return dataView
  **/
  @JsonProperty(JSON_PROPERTY_DATA_VIEW)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "View for the data. This is not currently used. Must be one of: STANDARD,  QUARTER, HALF, YEAR")
@Nullable 
  public DataViewEnum getDataView() {
    return dataView;
  }

  public void setDataView(DataViewEnum dataView) {
    this.dataView = dataView;
  }


  // The schema marks this field required, but any String, including null, is stored without being
  // checked against the allowed network names.
  public SocialDestination network(String network) {
    
    this.network = network;
    return this;
  }

   /**
   * The name of the Social Network to post to. Must be one of: Twitter
   * @return network
  **/
  @JsonProperty(JSON_PROPERTY_NETWORK)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "The name of the Social Network to post to. Must be one of: Twitter")

  public String getNetwork() {
    // NON_ABSENT omits a null network from serialized JSON, unlike the optional fields around it.
    return network;
  }

  public void setNetwork(String network) {
    this.network = network;
  }


  // The seven category flags from here through sleep follow one pattern: a chaining setter, a
  // Nullable getter with USE_DEFAULTS inclusion, and a plain setter.
  public SocialDestination activity(Boolean activity) {
    
    this.activity = activity;
    return this;
  }

   /**
   * True if to include Activity data.
   * @return activity
  **/
  @JsonProperty(JSON_PROPERTY_ACTIVITY)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Activity data.")
@Nullable 
  public Boolean getActivity() {
    return activity;
  }

  public void setActivity(Boolean activity) {
    this.activity = activity;
  }


  public SocialDestination weight(Boolean weight) {
    
    this.weight = weight;
    return this;
  }

   /**
   * True if to include Body Composition data.
   * @return weight
  **/
  @JsonProperty(JSON_PROPERTY_WEIGHT)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Body Composition data.")
@Nullable 
  public Boolean getWeight() {
    return weight;
  }

  public void setWeight(Boolean weight) {
    this.weight = weight;
  }


  public SocialDestination bloodPressure(Boolean bloodPressure) {
    
    this.bloodPressure = bloodPressure;
    return this;
  }

   /**
   * True if to include Blood Pressure data.
   * @return bloodPressure
  **/
  @JsonProperty(JSON_PROPERTY_BLOOD_PRESSURE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Blood Pressure data.")
@Nullable 
  public Boolean getBloodPressure() {
    return bloodPressure;
  }

  public void setBloodPressure(Boolean bloodPressure) {
    this.bloodPressure = bloodPressure;
  }


  public SocialDestination glucose(Boolean glucose) {
    
    this.glucose = glucose;
    return this;
  }

   /**
   * True if to include Glucose data.
   * @return glucose
  **/
  @JsonProperty(JSON_PROPERTY_GLUCOSE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Glucose data.")
@Nullable 
  public Boolean getGlucose() {
    return glucose;
  }

  public void setGlucose(Boolean glucose) {
    this.glucose = glucose;
  }


  public SocialDestination nutrition(Boolean nutrition) {
    
    this.nutrition = nutrition;
    return this;
  }

   /**
   * True if to include Nutrition data.
   * @return nutrition
  **/
  @JsonProperty(JSON_PROPERTY_NUTRITION)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Nutrition data.")
@Nullable 
  public Boolean getNutrition() {
    return nutrition;
  }

  public void setNutrition(Boolean nutrition) {
    this.nutrition = nutrition;
  }


  public SocialDestination oxygen(Boolean oxygen) {
    
    this.oxygen = oxygen;
    return this;
  }

   /**
   * True if to include Oxygen data.
   * @return oxygen
  **/
  @JsonProperty(JSON_PROPERTY_OXYGEN)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Oxygen data.")
@Nullable 
  public Boolean getOxygen() {
    return oxygen;
  }

  public void setOxygen(Boolean oxygen) {
    this.oxygen = oxygen;
  }


  public SocialDestination temperature(Boolean temperature) {
    
    this.temperature = temperature;
    return this;
  }

   /**
   * True if to include Temperature data.
   * @return temperature
  **/
  @JsonProperty(JSON_PROPERTY_TEMPERATURE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Temperature data.")
@Nullable 
  public Boolean getTemperature() {
    return temperature;
  }

  public void setTemperature(Boolean temperature) {
    this.temperature = temperature;
  }


  // The last category flag, and also the last entry in the property order, so it is serialized
  // after Temperature.
  public SocialDestination sleep(Boolean sleep) {
    
    this.sleep = sleep;
    return this;
  }

   /**
   * True if to include Sleep data.
   * @return sleep
  **/
  @JsonProperty(JSON_PROPERTY_SLEEP)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "True if to include Sleep data.")
@Nullable 
  public Boolean getSleep() {
    return sleep;
  }

  public void setSleep(Boolean sleep) {
    this.sleep = sleep;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SocialDestination socialDestination = (SocialDestination) o;
    // Compares the thirteen own fields in order and stops at the first difference. super.equals
    // runs only when all of them match, and the getClass test means an object of any other class
    // never equals a SocialDestination.
    return Objects.equals(this.granularity, socialDestination.granularity) &&
        Objects.equals(this.granularityFriendly, socialDestination.granularityFriendly) &&
        Objects.equals(this.removeDuplicates, socialDestination.removeDuplicates) &&
        Objects.equals(this.dataView, socialDestination.dataView) &&
        Objects.equals(this.network, socialDestination.network) &&
        Objects.equals(this.activity, socialDestination.activity) &&
        Objects.equals(this.weight, socialDestination.weight) &&
        Objects.equals(this.bloodPressure, socialDestination.bloodPressure) &&
        Objects.equals(this.glucose, socialDestination.glucose) &&
        Objects.equals(this.nutrition, socialDestination.nutrition) &&
        Objects.equals(this.oxygen, socialDestination.oxygen) &&
        Objects.equals(this.temperature, socialDestination.temperature) &&
        Objects.equals(this.sleep, socialDestination.sleep) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Adds super.hashCode to the same thirteen fields, so hashing covers the inherited state just
    // as equals does and equal objects hash alike.
    return Objects.hash(granularity, granularityFriendly, removeDuplicates, dataView, network, activity, weight, bloodPressure, glucose, nutrition, oxygen, temperature, sleep, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SocialDestination {\n");
    // Nests the inherited toString output as an indented block: four spaces are added after each
    // of its newlines, e.g. "a\n}" becomes "a\n    }", so the parent's lines sit inside this
    // class's braces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    granularity: ").append(toIndentedString(granularity)).append("\n");
    sb.append("    granularityFriendly: ").append(toIndentedString(granularityFriendly)).append("\n");
    sb.append("    removeDuplicates: ").append(toIndentedString(removeDuplicates)).append("\n");
    sb.append("    dataView: ").append(toIndentedString(dataView)).append("\n");
    sb.append("    network: ").append(toIndentedString(network)).append("\n");
    sb.append("    activity: ").append(toIndentedString(activity)).append("\n");
    sb.append("    weight: ").append(toIndentedString(weight)).append("\n");
    sb.append("    bloodPressure: ").append(toIndentedString(bloodPressure)).append("\n");
    sb.append("    glucose: ").append(toIndentedString(glucose)).append("\n");
    sb.append("    nutrition: ").append(toIndentedString(nutrition)).append("\n");
    sb.append("    oxygen: ").append(toIndentedString(oxygen)).append("\n");
    sb.append("    temperature: ").append(toIndentedString(temperature)).append("\n");
    sb.append("    sleep: ").append(toIndentedString(sleep)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    // Because this overrides the inherited helper, any call to toIndentedString made from
    // DestinationTask code on a SocialDestination dispatches here.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}

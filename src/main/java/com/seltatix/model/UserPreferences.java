/*
 * Holds a user's preference settings as a mutable bean that Jackson turns into JSON and back, with
 * Swagger annotations describing each property for API documentation. Each property pairs a JSON
 * name constant with a boxed private field that stays null until something assigns it. Most
 * properties are reached through an annotated getter, a chaining method that returns this, and a
 * void setter. Two nested enums map between their constants and the exact strings used in JSON.
 * equals, hashCode and toString read the same full set of fields, so adding a property means
 * updating all three.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * UserPreferences
 */
@JsonPropertyOrder({
  // Fixes the order of keys in serialized JSON, using the same constants as the getters'
  // @JsonProperty so a rename stays consistent. The list follows field declaration order; a
  // property left out here would still be written, but after the listed ones.
  UserPreferences.JSON_PROPERTY_AUTOSYNC,
  UserPreferences.JSON_PROPERTY_BMR,
  UserPreferences.JSON_PROPERTY_BIRTHDATE,
  UserPreferences.JSON_PROPERTY_AGE,
  UserPreferences.JSON_PROPERTY_CANEMAIL,
  UserPreferences.JSON_PROPERTY_DISTANCE_OVER_STEPS,
  UserPreferences.JSON_PROPERTY_PRIVATE_ACTIVITIES,
  UserPreferences.JSON_PROPERTY_HEIGHT_IN_METERS,
  UserPreferences.JSON_PROPERTY_DISTANCE_METRIC,
  UserPreferences.JSON_PROPERTY_NUTRITION_METRIC,
  UserPreferences.JSON_PROPERTY_WEIGHT_METRIC,
  UserPreferences.JSON_PROPERTY_GLUCOSE_METRIC,
  UserPreferences.JSON_PROPERTY_TEMPERATURE_CELSIUS,
  UserPreferences.JSON_PROPERTY_WATER_M_L,
  UserPreferences.JSON_PROPERTY_INTERNATIONALTIME,
  UserPreferences.JSON_PROPERTY_WEEK_STARTS_ON_MONDAY,
  UserPreferences.JSON_PROPERTY_LOCALE,
  UserPreferences.JSON_PROPERTY_NUMERIC_LOCALE,
  UserPreferences.JSON_PROPERTY_BODYSHAPE,
  UserPreferences.JSON_PROPERTY_SEX,
  UserPreferences.JSON_PROPERTY_TIMEZONE,
  UserPreferences.JSON_PROPERTY_TIMEZONE_DISPLAY_NAME,
  UserPreferences.JSON_PROPERTY_DISPLAYNAME,
  UserPreferences.JSON_PROPERTY_HEART_RATE_LEVEL1,
  UserPreferences.JSON_PROPERTY_HEART_RATE_LEVEL2,
  UserPreferences.JSON_PROPERTY_HEART_RATE_LEVEL3,
  UserPreferences.JSON_PROPERTY_HEART_RATE_LEVEL4,
  UserPreferences.JSON_PROPERTY_HEART_RATE_LEVEL5,
  UserPreferences.JSON_PROPERTY_HEART_RATE_AGE,
  UserPreferences.JSON_PROPERTY_HEART_RATE_MAX,
  UserPreferences.JSON_PROPERTY_PRO,
  UserPreferences.JSON_PROPERTY_BETA,
  UserPreferences.JSON_PROPERTY_POWER_ZONES,
  UserPreferences.JSON_PROPERTY_SLEEP_RATIO,
  UserPreferences.JSON_PROPERTY_GRAPH_SLEEP_BY_WAKE_TIME
})
@ApiModel(description = "User Preferences")
public class UserPreferences {
  // Every JSON name lives in a public constant so the @JsonPropertyOrder list, the getter
  // annotation and any caller building or reading raw JSON share one spelling. Changing a string
  // here changes the key on the wire.
  public static final String JSON_PROPERTY_AUTOSYNC = "autosync";
  // Fields are boxed types rather than primitives so null can mean "not provided", apart from
  // false or 0. Callers that auto-unbox a getter result, such as if (prefs.getAutosync()), get a
  // NullPointerException when the value is null.
  private Boolean autosync;

  public static final String JSON_PROPERTY_BMR = "bmr";
  // Any integer is accepted, including negatives; the getter documents 0 as the "unknown" value,
  // which is different from null meaning the field was never set.
  private Integer bmr;

  public static final String JSON_PROPERTY_BIRTHDATE = "birthdate";
  // A Long holds the epoch value, with 0 documented as unknown. No method converts it to a date,
  // so callers must apply the same epoch unit the JSON producer used.
  private Long birthdate;

  public static final String JSON_PROPERTY_AGE = "age";
  // No method in this class assigns age, so Java callers can only read it. On a new instance it
  // stays null.
  private Integer age;

  public static final String JSON_PROPERTY_CANEMAIL = "canemail";
  private Boolean canemail;

  public static final String JSON_PROPERTY_DISTANCE_OVER_STEPS = "distanceOverSteps";
  // The other Boolean preference fields below follow the same pattern: null means unset, and the
  // class applies no default.
  private Boolean distanceOverSteps;

  public static final String JSON_PROPERTY_PRIVATE_ACTIVITIES = "privateActivities";
  private Boolean privateActivities;

  public static final String JSON_PROPERTY_HEIGHT_IN_METERS = "heightInMeters";
  // A Double in meters with no range check; 0 is the documented unknown value. equals compares it
  // with Double.equals, so 0.0 and -0.0 count as different.
  private Double heightInMeters;

  public static final String JSON_PROPERTY_DISTANCE_METRIC = "distanceMetric";
  private Boolean distanceMetric;

  public static final String JSON_PROPERTY_NUTRITION_METRIC = "nutritionMetric";
  private Boolean nutritionMetric;

  public static final String JSON_PROPERTY_WEIGHT_METRIC = "weightMetric";
  private Boolean weightMetric;

  public static final String JSON_PROPERTY_GLUCOSE_METRIC = "glucoseMetric";
  private Boolean glucoseMetric;

  public static final String JSON_PROPERTY_TEMPERATURE_CELSIUS = "temperatureCelsius";
  private Boolean temperatureCelsius;

  // The constant's name splits "ML" into M_L, but the JSON key is exactly "waterML".
  public static final String JSON_PROPERTY_WATER_M_L = "waterML";
  private Boolean waterML;

  public static final String JSON_PROPERTY_INTERNATIONALTIME = "internationaltime";
  private Boolean internationaltime;

  public static final String JSON_PROPERTY_WEEK_STARTS_ON_MONDAY = "weekStartsOnMonday";
  private Boolean weekStartsOnMonday;

  public static final String JSON_PROPERTY_LOCALE = "locale";
  // Stored as a free-form string with no parsing or validation, so any text, including an empty
  // string, is kept as given.
  private String locale;

  public static final String JSON_PROPERTY_NUMERIC_LOCALE = "numericLocale";
  // The getter doc names two expected values, but the setter accepts any string.
  private String numericLocale;

  /** Body Shape of the user. Must be one of: Unspecified, Rectangle, Triangle, Trapezoid, Oval, HourGlass, Round, InvertedTriangle */
  public enum BodyshapeEnum {
    /**
     * Each constant carries the exact, case-sensitive text used in JSON. The Java name and the
     * wire text can differ: HOURGLASS is written as "HourGlass".
     */
    UNSPECIFIED("Unspecified"),
    
    RECTANGLE("Rectangle"),
    
    TRIANGLE("Triangle"),
    
    TRAPEZOID("Trapezoid"),
    
    OVAL("Oval"),
    
    HOURGLASS("HourGlass"),
    
    ROUND("Round"),
    
    INVERTEDTRIANGLE("InvertedTriangle");

    /**
     * Set once by the constructor and never reassigned; both serialization and lookup read it.
     */
    private String value;

    BodyshapeEnum(String value) {
      this.value = value;
    }

    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire text instead of the constant name, so printing a body shape shows
      // "InvertedTriangle" and not INVERTEDTRIANGLE.
      return String.valueOf(value);
    }

    @JsonCreator
    public static BodyshapeEnum fromValue(String value) {
      // A linear scan over all constants. With only eight values this is cheap, and adding a
      // constant needs no other change.
      for (BodyshapeEnum b : BodyshapeEnum.values()) {
        // The match is exact and case-sensitive: "Oval" returns OVAL, but "oval" or " Oval"
        // matches nothing. A null argument never matches either, because equals is called on the
        // constant's value, not on the argument.
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Unknown or null input throws rather than returning UNSPECIFIED, so a bad string in JSON
      // makes deserialization fail instead of silently picking a default.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  public static final String JSON_PROPERTY_BODYSHAPE = "bodyshape";
  // Null means no shape was sent. UNSPECIFIED is a real value that is serialized as "Unspecified".
  private BodyshapeEnum bodyshape;

  /** Gender of the user. Must be one of: Unspecified, Female, Male */
  public enum SexEnum {
    /**
     * Same pattern as BodyshapeEnum: each constant stores its case-sensitive JSON text, so FEMALE
     * is written and read as "Female".
     */
    UNSPECIFIED("Unspecified"),
    
    FEMALE("Female"),
    
    MALE("Male");

    /**
     * The only state of each constant, read by getValue, toString and fromValue.
     */
    private String value;

    SexEnum(String value) {
      this.value = value;
    }

    /**
     * Serialization writes this text, so MALE becomes "Male" in JSON.
     */
    @JsonValue
    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    @JsonCreator
    public static SexEnum fromValue(String value) {
      // Scans the three constants in declaration order and returns the first with exactly equal
      // text; "male" in lower case does not match.
      for (SexEnum b : SexEnum.values()) {
        if (b.value.equals(value)) {
          return b;
        }
      }
      // Anything outside the three exact strings, including null, throws IllegalArgumentException
      // with the offending value in the message.
      throw new IllegalArgumentException("Unexpected value '" + value + "'");
    }
  }

  public static final String JSON_PROPERTY_SEX = "sex";
  // Null here means not provided, as opposed to UNSPECIFIED, which is an explicit value.
  private SexEnum sex;

  public static final String JSON_PROPERTY_TIMEZONE = "timezone";
  // Kept as an opaque string; nothing here checks it against a time zone database.
  private String timezone;

  public static final String JSON_PROPERTY_TIMEZONE_DISPLAY_NAME = "timezoneDisplayName";
  // Like age, nothing in this class writes this field, so Java callers can only read it.
  private String timezoneDisplayName;

  public static final String JSON_PROPERTY_DISPLAYNAME = "displayname";
  private String displayname;

  public static final String JSON_PROPERTY_HEART_RATE_LEVEL1 = "heartRateLevel1";
  // The five level fields are independent; no method checks that they rise from level 1 to level 5
  // or stay below heartRateMax, and any Integer or null is accepted.
  private Integer heartRateLevel1;

  public static final String JSON_PROPERTY_HEART_RATE_LEVEL2 = "heartRateLevel2";
  private Integer heartRateLevel2;

  public static final String JSON_PROPERTY_HEART_RATE_LEVEL3 = "heartRateLevel3";
  private Integer heartRateLevel3;

  public static final String JSON_PROPERTY_HEART_RATE_LEVEL4 = "heartRateLevel4";
  private Integer heartRateLevel4;

  public static final String JSON_PROPERTY_HEART_RATE_LEVEL5 = "heartRateLevel5";
  private Integer heartRateLevel5;

  public static final String JSON_PROPERTY_HEART_RATE_AGE = "heartRateAge";
  private Integer heartRateAge;

  public static final String JSON_PROPERTY_HEART_RATE_MAX = "heartRateMax";
  // Stored separately from heartRateAge. No method here derives one from the other, so changing
  // the age does not recompute this value.
  private Integer heartRateMax;

  public static final String JSON_PROPERTY_PRO = "pro";
  // pro and beta have getters but no chaining method or setter in this class, so Java code can
  // read them but cannot change them.
  private Boolean pro;

  public static final String JSON_PROPERTY_BETA = "beta";
  private Boolean beta;

  public static final String JSON_PROPERTY_POWER_ZONES = "powerZones";
  // Starts as null, not an empty map, so "no zones sent" and "empty zones" remain distinguishable.
  // The map keys are plain strings and are not checked.
  private Map<String, PowerZones> powerZones = null;

  public static final String JSON_PROPERTY_SLEEP_RATIO = "sleepRatio";
  // No default is set here, so a new instance holds null, not the 0.5 mentioned in the getter doc.
  // Any value is accepted.
  private Double sleepRatio;

  public static final String JSON_PROPERTY_GRAPH_SLEEP_BY_WAKE_TIME = "graphSleepByWakeTime";
  private Boolean graphSleepByWakeTime;

  // The no-argument constructor lets Jackson create an empty instance and then fill properties
  // through the setters. Every field starts null.
  public UserPreferences() {
  }

  // The chaining form lets callers build an instance in one expression, for example new
  // UserPreferences().autosync(true).bmr(1500). Jackson's default naming does not treat methods
  // without the set prefix as setters, so JSON reading goes through setAutosync.
  public UserPreferences autosync(Boolean autosync) {
    
    // Assigns the argument as is, null included. All chaining methods in this class behave the
    // same way and do no validation.
    this.autosync = autosync;
    return this;
  }

   /**
   * If this is a Pro user, this will denote whether Auto-Sync is enabled or not.
   * @return autosync
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_AUTOSYNC)
    @ApiModelProperty(value = "If this is a Pro user, this will denote whether Auto-Sync is enabled or not.")
    @Nullable
  public Boolean getAutosync() {
    return autosync;
  }


  // The void setter is the JavaBeans form used by Jackson during deserialization. It and the
  // chaining method write the same field, so either one overwrites the other.
  public void setAutosync(Boolean autosync) {
    this.autosync = autosync;
  }


  public UserPreferences bmr(Integer bmr) {
    
    // No range check: a negative number or null is stored as given, and 0 is the documented
    // unknown value.
    this.bmr = bmr;
    return this;
  }

   /**
   * Basal Metabolic Rate. If unknown, this will be 0.
   * @return bmr
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BMR)
    @ApiModelProperty(value = "Basal Metabolic Rate. If unknown, this will be 0.")
    @Nullable
  public Integer getBmr() {
    return bmr;
  }


  public void setBmr(Integer bmr) {
    this.bmr = bmr;
  }


  public UserPreferences birthdate(Long birthdate) {
    
    // The value is stored without conversion. Keeping it consistent with age is left to the
    // caller, since age cannot be set here at all.
    this.birthdate = birthdate;
    return this;
  }

   /**
   * Birth date as an epoch of the user. This will be 0 if unknown.
   * @return birthdate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BIRTHDATE)
    @ApiModelProperty(value = "Birth date as an epoch of the user. This will be 0 if unknown.")
    @Nullable
  public Long getBirthdate() {
    return birthdate;
  }


  public void setBirthdate(Long birthdate) {
    this.birthdate = birthdate;
  }


   /**
   * Age of the user. This will be 0 if unknown.
   * @return age
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_AGE)
    @ApiModelProperty(value = "Age of the user. This will be 0 if unknown.")
    @Nullable
  public Integer getAge() {
    // Returns the field directly. With no writer for age in this class, a new instance returns
    // null here.
    return age;
  }



  public UserPreferences canemail(Boolean canemail) {
    
    // Stores the opt-in flag as given. Null means no preference was sent, which is different from
    // an explicit false.
    this.canemail = canemail;
    return this;
  }

   /**
   * True if SeltaTix can periodically send e-mails to this user.
   * @return canemail
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CANEMAIL)
    @ApiModelProperty(value = "True if SeltaTix can periodically send e-mails to this user.")
    @Nullable
  public Boolean getCanemail() {
    return canemail;
  }


  public void setCanemail(Boolean canemail) {
    this.canemail = canemail;
  }


  public UserPreferences distanceOverSteps(Boolean distanceOverSteps) {
    
    this.distanceOverSteps = distanceOverSteps;
    return this;
  }

   /**
   * For destination syncs, does the user prefer distance or steps to be synchronized?
   * @return distanceOverSteps
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISTANCE_OVER_STEPS)
    @ApiModelProperty(value = "For destination syncs, does the user prefer distance or steps to be synchronized?")
    @Nullable
  public Boolean getDistanceOverSteps() {
    return distanceOverSteps;
  }


  public void setDistanceOverSteps(Boolean distanceOverSteps) {
    this.distanceOverSteps = distanceOverSteps;
  }


  public UserPreferences privateActivities(Boolean privateActivities) {
    
    this.privateActivities = privateActivities;
    return this;
  }

   /**
   * Indicates whether the user prefers private activities for destination synchronizations?
   * @return privateActivities
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_PRIVATE_ACTIVITIES)
    @ApiModelProperty(value = "Indicates whether the user prefers private activities for destination synchronizations?")
    @Nullable
  public Boolean getPrivateActivities() {
    return privateActivities;
  }


  public void setPrivateActivities(Boolean privateActivities) {
    this.privateActivities = privateActivities;
  }


  public UserPreferences heightInMeters(Double heightInMeters) {
    
    // No unit conversion happens here: whatever the distanceMetric preference is, this field is
    // documented as meters.
    this.heightInMeters = heightInMeters;
    return this;
  }

   /**
   * How tall is the user in meters? If unknown, this will be 0.
   * @return heightInMeters
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEIGHT_IN_METERS)
    @ApiModelProperty(value = "How tall is the user in meters? If unknown, this will be 0.")
    @Nullable
  public Double getHeightInMeters() {
    return heightInMeters;
  }


  public void setHeightInMeters(Double heightInMeters) {
    this.heightInMeters = heightInMeters;
  }


  public UserPreferences distanceMetric(Boolean distanceMetric) {
    
    this.distanceMetric = distanceMetric;
    return this;
  }

   /**
   * Indicates whether the user prefers metric units for distance and height.
   * @return distanceMetric
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISTANCE_METRIC)
    @ApiModelProperty(value = "Indicates whether the user prefers metric units for distance and height.")
    @Nullable
  public Boolean getDistanceMetric() {
    return distanceMetric;
  }


  public void setDistanceMetric(Boolean distanceMetric) {
    this.distanceMetric = distanceMetric;
  }


  public UserPreferences nutritionMetric(Boolean nutritionMetric) {
    
    this.nutritionMetric = nutritionMetric;
    return this;
  }

   /**
   * Indicates whether the user prefers metric units for nutrition.
   * @return nutritionMetric
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_NUTRITION_METRIC)
    @ApiModelProperty(value = "Indicates whether the user prefers metric units for nutrition.")
    @Nullable
  public Boolean getNutritionMetric() {
    return nutritionMetric;
  }


  public void setNutritionMetric(Boolean nutritionMetric) {
    this.nutritionMetric = nutritionMetric;
  }


  public UserPreferences weightMetric(Boolean weightMetric) {
    
    this.weightMetric = weightMetric;
    return this;
  }

   /**
   * Indicates whether the user prefers metric units for weight.
   * @return weightMetric
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_WEIGHT_METRIC)
    @ApiModelProperty(value = "Indicates whether the user prefers metric units for weight.")
    @Nullable
  public Boolean getWeightMetric() {
    return weightMetric;
  }


  public void setWeightMetric(Boolean weightMetric) {
    this.weightMetric = weightMetric;
  }


  public UserPreferences glucoseMetric(Boolean glucoseMetric) {
    
    this.glucoseMetric = glucoseMetric;
    return this;
  }

   /**
   * Indicates whether the user prefers metric units for blood-based units.
   * @return glucoseMetric
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_GLUCOSE_METRIC)
    @ApiModelProperty(value = "Indicates whether the user prefers metric units for blood-based units.")
    @Nullable
  public Boolean getGlucoseMetric() {
    return glucoseMetric;
  }


  public void setGlucoseMetric(Boolean glucoseMetric) {
    this.glucoseMetric = glucoseMetric;
  }


  public UserPreferences temperatureCelsius(Boolean temperatureCelsius) {
    
    this.temperatureCelsius = temperatureCelsius;
    return this;
  }

   /**
   * Indicates whether the user prefers metric units for temperature.
   * @return temperatureCelsius
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TEMPERATURE_CELSIUS)
    @ApiModelProperty(value = "Indicates whether the user prefers metric units for temperature.")
    @Nullable
  public Boolean getTemperatureCelsius() {
    return temperatureCelsius;
  }


  public void setTemperatureCelsius(Boolean temperatureCelsius) {
    this.temperatureCelsius = temperatureCelsius;
  }


  public UserPreferences waterML(Boolean waterML) {
    
    this.waterML = waterML;
    return this;
  }

   /**
   * Indicates whether the user prefers metric units for water consumption.
   * @return waterML
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_WATER_M_L)
    @ApiModelProperty(value = "Indicates whether the user prefers metric units for water consumption.")
    @Nullable
  public Boolean getWaterML() {
    return waterML;
  }


  public void setWaterML(Boolean waterML) {
    this.waterML = waterML;
  }


  public UserPreferences internationaltime(Boolean internationaltime) {
    
    this.internationaltime = internationaltime;
    return this;
  }

   /**
   * Indicates whether the user prefers 24-hour time and YYYY-MM-DD dates or not.
   * @return internationaltime
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_INTERNATIONALTIME)
    @ApiModelProperty(value = "Indicates whether the user prefers 24-hour time and YYYY-MM-DD dates or not.")
    @Nullable
  public Boolean getInternationaltime() {
    return internationaltime;
  }


  public void setInternationaltime(Boolean internationaltime) {
    this.internationaltime = internationaltime;
  }


  public UserPreferences weekStartsOnMonday(Boolean weekStartsOnMonday) {
    
    this.weekStartsOnMonday = weekStartsOnMonday;
    return this;
  }

   /**
   * Indicates whether the user prefers the week to start on Monday instead of Sunday.
   * @return weekStartsOnMonday
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_WEEK_STARTS_ON_MONDAY)
    @ApiModelProperty(value = "Indicates whether the user prefers the week to start on Monday instead of Sunday.")
    @Nullable
  public Boolean getWeekStartsOnMonday() {
    return weekStartsOnMonday;
  }


  public void setWeekStartsOnMonday(Boolean weekStartsOnMonday) {
    this.weekStartsOnMonday = weekStartsOnMonday;
  }


  public UserPreferences locale(String locale) {
    
    // Any string is stored as given, with no normalization of case or separators.
    this.locale = locale;
    return this;
  }

   /**
   * Locale of the user.
   * @return locale
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LOCALE)
    @ApiModelProperty(value = "Locale of the user.")
    @Nullable
  public String getLocale() {
    return locale;
  }


  public void setLocale(String locale) {
    this.locale = locale;
  }


  public UserPreferences numericLocale(String numericLocale) {
    
    // Nothing limits the value to the locales named in the getter doc; any string is kept.
    this.numericLocale = numericLocale;
    return this;
  }

   /**
   * User&#39;s number locale, currently en or fr.
   * @return numericLocale
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_NUMERIC_LOCALE)
    @ApiModelProperty(value = "User's number locale, currently en or fr.")
    @Nullable
  public String getNumericLocale() {
    return numericLocale;
  }


  public void setNumericLocale(String numericLocale) {
    this.numericLocale = numericLocale;
  }


  public UserPreferences bodyshape(BodyshapeEnum bodyshape) {
    
    // Takes the enum directly, so Java callers cannot pass an invalid shape. Only JSON strings go
    // through fromValue and its exception.
    this.bodyshape = bodyshape;
    return this;
  }

   /**
   * Body Shape of the user. Must be one of: Unspecified, Rectangle, Triangle, Trapezoid, Oval, HourGlass, Round, InvertedTriangle
   * @return bodyshape
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BODYSHAPE)
    @ApiModelProperty(value = "Body Shape of the user. Must be one of: Unspecified, Rectangle, Triangle, Trapezoid, Oval, HourGlass, Round, InvertedTriangle")
    @Nullable
  public BodyshapeEnum getBodyshape() {
    return bodyshape;
  }


  public void setBodyshape(BodyshapeEnum bodyshape) {
    this.bodyshape = bodyshape;
  }


  public UserPreferences sex(SexEnum sex) {
    
    // As with bodyshape, only the three constants or null can be stored from Java code.
    this.sex = sex;
    return this;
  }

   /**
   * Gender of the user. Must be one of: Unspecified, Female, Male
   * @return sex
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SEX)
    @ApiModelProperty(value = "Gender of the user. Must be one of: Unspecified, Female, Male")
    @Nullable
  public SexEnum getSex() {
    return sex;
  }


  public void setSex(SexEnum sex) {
    this.sex = sex;
  }


  public UserPreferences timezone(String timezone) {
    
    // No validation; an unknown or empty zone name is kept as given.
    this.timezone = timezone;
    return this;
  }

   /**
   * User&#39;s time zone.
   * @return timezone
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TIMEZONE)
    @ApiModelProperty(value = "User\u2019s time zone.")
    @Nullable
  public String getTimezone() {
    return timezone;
  }


  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }


   /**
   * Time Zone display Name.
   * @return timezoneDisplayName
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TIMEZONE_DISPLAY_NAME)
    @ApiModelProperty(value = "Time Zone display Name.")
    @Nullable
  public String getTimezoneDisplayName() {
    // Returns the field directly. Nothing in this class assigns it, so its value can only come
    // from outside the shown methods, and a new instance returns null.
    return timezoneDisplayName;
  }



  public UserPreferences displayname(String displayname) {
    
    // Stored as given, with no trimming or length limit.
    this.displayname = displayname;
    return this;
  }

   /**
   * User&#39;s Display Name.
   * @return displayname
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISPLAYNAME)
    @ApiModelProperty(value = "User\u2019s Display Name.")
    @Nullable
  public String getDisplayname() {
    return displayname;
  }


  public void setDisplayname(String displayname) {
    this.displayname = displayname;
  }


  public UserPreferences heartRateLevel1(Integer heartRateLevel1) {
    
    // The five level methods each write only their own field. Setting level 1 above level 2 is
    // accepted without complaint.
    this.heartRateLevel1 = heartRateLevel1;
    return this;
  }

   /**
   * User&#39;s minimum heart rate at level 1 or the system default.
   * @return heartRateLevel1
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_LEVEL1)
    @ApiModelProperty(value = "User\u2019s minimum heart rate at level 1 or the system default.")
    @Nullable
  public Integer getHeartRateLevel1() {
    return heartRateLevel1;
  }


  public void setHeartRateLevel1(Integer heartRateLevel1) {
    this.heartRateLevel1 = heartRateLevel1;
  }


  public UserPreferences heartRateLevel2(Integer heartRateLevel2) {
    
    this.heartRateLevel2 = heartRateLevel2;
    return this;
  }

   /**
   * User&#39;s minimum heart rate at level 2 or the system default.
   * @return heartRateLevel2
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_LEVEL2)
    @ApiModelProperty(value = "User\u2019s minimum heart rate at level 2 or the system default.")
    @Nullable
  public Integer getHeartRateLevel2() {
    return heartRateLevel2;
  }


  public void setHeartRateLevel2(Integer heartRateLevel2) {
    this.heartRateLevel2 = heartRateLevel2;
  }


  public UserPreferences heartRateLevel3(Integer heartRateLevel3) {
    
    this.heartRateLevel3 = heartRateLevel3;
    return this;
  }

   /**
   * User&#39;s minimum heart rate at level 3 or the system default.
   * @return heartRateLevel3
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_LEVEL3)
    @ApiModelProperty(value = "User\u2019s minimum heart rate at level 3 or the system default.")
    @Nullable
  public Integer getHeartRateLevel3() {
    return heartRateLevel3;
  }


  public void setHeartRateLevel3(Integer heartRateLevel3) {
    this.heartRateLevel3 = heartRateLevel3;
  }


  public UserPreferences heartRateLevel4(Integer heartRateLevel4) {
    
    this.heartRateLevel4 = heartRateLevel4;
    return this;
  }

   /**
   * User&#39;s minimum heart rate at level 4 or the system default.
   * @return heartRateLevel4
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_LEVEL4)
    @ApiModelProperty(value = "User\u2019s minimum heart rate at level 4 or the system default.")
    @Nullable
  public Integer getHeartRateLevel4() {
    return heartRateLevel4;
  }


  public void setHeartRateLevel4(Integer heartRateLevel4) {
    this.heartRateLevel4 = heartRateLevel4;
  }


  public UserPreferences heartRateLevel5(Integer heartRateLevel5) {
    
    this.heartRateLevel5 = heartRateLevel5;
    return this;
  }

   /**
   * User&#39;s minimum heart rate at level 5 or the system default.
   * @return heartRateLevel5
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_LEVEL5)
    @ApiModelProperty(value = "User\u2019s minimum heart rate at level 5 or the system default.")
    @Nullable
  public Integer getHeartRateLevel5() {
    return heartRateLevel5;
  }


  public void setHeartRateLevel5(Integer heartRateLevel5) {
    this.heartRateLevel5 = heartRateLevel5;
  }


  public UserPreferences heartRateAge(Integer heartRateAge) {
    
    // Only records the age value; no method here recalculates the heart rate levels when it
    // changes.
    this.heartRateAge = heartRateAge;
    return this;
  }

   /**
   * User&#39;s age last used to calculate the heart rate.
   * @return heartRateAge
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_AGE)
    @ApiModelProperty(value = "User\u2019s age last used to calculate the heart rate.")
    @Nullable
  public Integer getHeartRateAge() {
    return heartRateAge;
  }


  public void setHeartRateAge(Integer heartRateAge) {
    this.heartRateAge = heartRateAge;
  }


  public UserPreferences heartRateMax(Integer heartRateMax) {
    
    // Independent of the level fields; nothing clamps the levels to this maximum.
    this.heartRateMax = heartRateMax;
    return this;
  }

   /**
   * User&#39;s maximum heart rate or the system default.
   * @return heartRateMax
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE_MAX)
    @ApiModelProperty(value = "User\u2019s maximum heart rate or the system default.")
    @Nullable
  public Integer getHeartRateMax() {
    return heartRateMax;
  }


  public void setHeartRateMax(Integer heartRateMax) {
    this.heartRateMax = heartRateMax;
  }


   /**
   * True if the user is a SeltaTix Pro subscriber
   * @return pro
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_PRO)
    @ApiModelProperty(value = "True if the user is a SeltaTix Pro subscriber")
    @Nullable
  public Boolean getPro() {
    // Read-only from Java code in this class; a new instance returns null.
    return pro;
  }



   /**
   * True if the user has any boolean flags.
   * @return beta
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BETA)
    @ApiModelProperty(value = "True if the user has any boolean flags.")
    @Nullable
  public Boolean getBeta() {
    // Like pro, this has no writer in this class, so a new instance returns null.
    return beta;
  }



  public UserPreferences powerZones(Map<String, PowerZones> powerZones) {
    
    // Stores the caller's map reference itself, not a copy. Later calls to putPowerZonesItem then
    // add to that same map, and changes the caller makes to its map show up here.
    this.powerZones = powerZones;
    return this;
  }

  // Adds one zone entry, creating the map on first use, so callers can add entries one at a time
  // without first supplying a map.
  public UserPreferences putPowerZonesItem(String key, PowerZones powerZonesItem) {
    // The lazy creation keeps the null-versus-empty distinction: the map exists only once an entry
    // has been added or a map has been supplied.
    if (this.powerZones == null) {
      // A HashMap gives no iteration order, so toString and serialization may list zones in any
      // order. It also accepts a null key and null values.
      this.powerZones = new HashMap<String, PowerZones>();
    }
    // A duplicate key replaces the earlier zone. If the map came from powerZones(...) and is
    // unmodifiable, this put throws.
    this.powerZones.put(key, powerZonesItem);
    return this;
  }

   /**
   * List of Power Zone Definitions based on Sport.
   * @return powerZones
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_POWER_ZONES)
    @ApiModelProperty(value = "List of Power Zone Definitions based on Sport.")
    @Nullable
  public Map<String, PowerZones> getPowerZones() {
    // Returns the live map, not a copy, so changes a caller makes to the returned map change this
    // object's state and its equals and hashCode results.
    return powerZones;
  }


  public void setPowerZones(Map<String, PowerZones> powerZones) {
    // Like the chaining form, this keeps the given reference, and null returns the field to its
    // unset state.
    this.powerZones = powerZones;
  }


  public UserPreferences sleepRatio(Double sleepRatio) {
    
    // Any Double is stored, including 0, negative values or NaN; nothing here checks the ratio.
    this.sleepRatio = sleepRatio;
    return this;
  }

   /**
   * Sleep Ratio for Sleep Debt Calculation. Defaults to 0.5 which represents 1:2 ratio (8 hours of sleep to 16 hours awake)
   * @return sleepRatio
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SLEEP_RATIO)
    @ApiModelProperty(value = "Sleep Ratio for Sleep Debt Calculation. Defaults to 0.5 which represents 1:2 ratio (8 hours of sleep to 16 hours awake)")
    @Nullable
  public Double getSleepRatio() {
    return sleepRatio;
  }


  public void setSleepRatio(Double sleepRatio) {
    this.sleepRatio = sleepRatio;
  }


  public UserPreferences graphSleepByWakeTime(Boolean graphSleepByWakeTime) {
    
    // Null and false both differ from true here, but only null means no preference was sent.
    this.graphSleepByWakeTime = graphSleepByWakeTime;
    return this;
  }

   /**
   * How should the system graph sleep? If true, this will graph it based on the awake time. Otherwise, this will be graphed based on bedtime.
   * @return graphSleepByWakeTime
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_GRAPH_SLEEP_BY_WAKE_TIME)
    @ApiModelProperty(value = "How should the system graph sleep? If true, this will graph it based on the awake time. Otherwise, this will be graphed based on bedtime.")
    @Nullable
  public Boolean getGraphSleepByWakeTime() {
    return graphSleepByWakeTime;
  }


  public void setGraphSleepByWakeTime(Boolean graphSleepByWakeTime) {
    this.graphSleepByWakeTime = graphSleepByWakeTime;
  }


  // Two instances are equal only if every field matches; null equals null through Objects.equals.
  @Override
  public boolean equals(Object o) {
    // The identity check returns early for the same instance and skips comparing every field.
    if (this == o) {
      return true;
    }
    // The exact class is compared rather than using instanceof, so a subclass instance is never
    // equal to a plain UserPreferences, even when all fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserPreferences userPreferences = (UserPreferences) o;
    // Fields are compared in declaration order and the && chain stops at the first mismatch.
    // powerZones uses Map.equals, so it depends on how PowerZones defines equality, and Double
    // fields use Double.equals, under which NaN equals NaN.
    return Objects.equals(this.autosync, userPreferences.autosync) &&
        Objects.equals(this.bmr, userPreferences.bmr) &&
        Objects.equals(this.birthdate, userPreferences.birthdate) &&
        Objects.equals(this.age, userPreferences.age) &&
        Objects.equals(this.canemail, userPreferences.canemail) &&
        Objects.equals(this.distanceOverSteps, userPreferences.distanceOverSteps) &&
        Objects.equals(this.privateActivities, userPreferences.privateActivities) &&
        Objects.equals(this.heightInMeters, userPreferences.heightInMeters) &&
        Objects.equals(this.distanceMetric, userPreferences.distanceMetric) &&
        Objects.equals(this.nutritionMetric, userPreferences.nutritionMetric) &&
        Objects.equals(this.weightMetric, userPreferences.weightMetric) &&
        Objects.equals(this.glucoseMetric, userPreferences.glucoseMetric) &&
        Objects.equals(this.temperatureCelsius, userPreferences.temperatureCelsius) &&
        Objects.equals(this.waterML, userPreferences.waterML) &&
        Objects.equals(this.internationaltime, userPreferences.internationaltime) &&
        Objects.equals(this.weekStartsOnMonday, userPreferences.weekStartsOnMonday) &&
        Objects.equals(this.locale, userPreferences.locale) &&
        Objects.equals(this.numericLocale, userPreferences.numericLocale) &&
        Objects.equals(this.bodyshape, userPreferences.bodyshape) &&
        Objects.equals(this.sex, userPreferences.sex) &&
        Objects.equals(this.timezone, userPreferences.timezone) &&
        Objects.equals(this.timezoneDisplayName, userPreferences.timezoneDisplayName) &&
        Objects.equals(this.displayname, userPreferences.displayname) &&
        Objects.equals(this.heartRateLevel1, userPreferences.heartRateLevel1) &&
        Objects.equals(this.heartRateLevel2, userPreferences.heartRateLevel2) &&
        Objects.equals(this.heartRateLevel3, userPreferences.heartRateLevel3) &&
        Objects.equals(this.heartRateLevel4, userPreferences.heartRateLevel4) &&
        Objects.equals(this.heartRateLevel5, userPreferences.heartRateLevel5) &&
        Objects.equals(this.heartRateAge, userPreferences.heartRateAge) &&
        Objects.equals(this.heartRateMax, userPreferences.heartRateMax) &&
        Objects.equals(this.pro, userPreferences.pro) &&
        Objects.equals(this.beta, userPreferences.beta) &&
        Objects.equals(this.powerZones, userPreferences.powerZones) &&
        Objects.equals(this.sleepRatio, userPreferences.sleepRatio) &&
        Objects.equals(this.graphSleepByWakeTime, userPreferences.graphSleepByWakeTime);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, which keeps equal objects with equal hash
    // codes. A field added to one method must be added to the other. The hash reads powerZones'
    // current contents, so changing that map after the object is placed in a HashSet or used as a
    // map key makes it impossible to find again.
    return Objects.hash(autosync, bmr, birthdate, age, canemail, distanceOverSteps, privateActivities, heightInMeters, distanceMetric, nutritionMetric, weightMetric, glucoseMetric, temperatureCelsius, waterML, internationaltime, weekStartsOnMonday, locale, numericLocale, bodyshape, sex, timezone, timezoneDisplayName, displayname, heartRateLevel1, heartRateLevel2, heartRateLevel3, heartRateLevel4, heartRateLevel5, heartRateAge, heartRateMax, pro, beta, powerZones, sleepRatio, graphSleepByWakeTime);
  }

  @Override
  public String toString() {
    
    // Builds a multi-line dump with one "name: value" line per field, in declaration order,
    // wrapped in "class UserPreferences { ... }".
    StringBuilder sb = new StringBuilder();
    sb.append("class UserPreferences {\n");
    // Each value goes through toIndentedString, so a null field prints as the word null instead of
    // throwing, and a multi-line value stays indented under its field name.
    sb.append("    autosync: ").append(toIndentedString(autosync)).append("\n");
    sb.append("    bmr: ").append(toIndentedString(bmr)).append("\n");
    sb.append("    birthdate: ").append(toIndentedString(birthdate)).append("\n");
    sb.append("    age: ").append(toIndentedString(age)).append("\n");
    sb.append("    canemail: ").append(toIndentedString(canemail)).append("\n");
    sb.append("    distanceOverSteps: ").append(toIndentedString(distanceOverSteps)).append("\n");
    sb.append("    privateActivities: ").append(toIndentedString(privateActivities)).append("\n");
    sb.append("    heightInMeters: ").append(toIndentedString(heightInMeters)).append("\n");
    sb.append("    distanceMetric: ").append(toIndentedString(distanceMetric)).append("\n");
    sb.append("    nutritionMetric: ").append(toIndentedString(nutritionMetric)).append("\n");
    sb.append("    weightMetric: ").append(toIndentedString(weightMetric)).append("\n");
    sb.append("    glucoseMetric: ").append(toIndentedString(glucoseMetric)).append("\n");
    sb.append("    temperatureCelsius: ").append(toIndentedString(temperatureCelsius)).append("\n");
    sb.append("    waterML: ").append(toIndentedString(waterML)).append("\n");
    sb.append("    internationaltime: ").append(toIndentedString(internationaltime)).append("\n");
    sb.append("    weekStartsOnMonday: ").append(toIndentedString(weekStartsOnMonday)).append("\n");
    sb.append("    locale: ").append(toIndentedString(locale)).append("\n");
    sb.append("    numericLocale: ").append(toIndentedString(numericLocale)).append("\n");
    // Enum fields print their wire text through the enums' toString, for example "HourGlass", not
    // the constant name.
    sb.append("    bodyshape: ").append(toIndentedString(bodyshape)).append("\n");
    sb.append("    sex: ").append(toIndentedString(sex)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    timezoneDisplayName: ").append(toIndentedString(timezoneDisplayName)).append("\n");
    sb.append("    displayname: ").append(toIndentedString(displayname)).append("\n");
    sb.append("    heartRateLevel1: ").append(toIndentedString(heartRateLevel1)).append("\n");
    sb.append("    heartRateLevel2: ").append(toIndentedString(heartRateLevel2)).append("\n");
    sb.append("    heartRateLevel3: ").append(toIndentedString(heartRateLevel3)).append("\n");
    sb.append("    heartRateLevel4: ").append(toIndentedString(heartRateLevel4)).append("\n");
    sb.append("    heartRateLevel5: ").append(toIndentedString(heartRateLevel5)).append("\n");
    sb.append("    heartRateAge: ").append(toIndentedString(heartRateAge)).append("\n");
    sb.append("    heartRateMax: ").append(toIndentedString(heartRateMax)).append("\n");
    sb.append("    pro: ").append(toIndentedString(pro)).append("\n");
    sb.append("    beta: ").append(toIndentedString(beta)).append("\n");
    // The map's own toString is used, so each PowerZones value prints as its toString returns. Any
    // newlines inside it are shifted right by toIndentedString.
    sb.append("    powerZones: ").append(toIndentedString(powerZones)).append("\n");
    sb.append("    sleepRatio: ").append(toIndentedString(sleepRatio)).append("\n");
    sb.append("    graphSleepByWakeTime: ").append(toIndentedString(graphSleepByWakeTime)).append("\n");
    // The closing brace has no leading spaces, so when this dump is itself nested in another
    // object's output, the caller's indentation lines it up with the opening line.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // Null is turned into the four-letter text "null", so toString never calls a method on a
    // missing value.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline but not before the first line, since that line follows
    // the field label. For example "a\nb" becomes "a\n    b". Text with carriage returns alone
    // gets no indentation.
    return o.toString().replace("\n", "\n    ");
  }

}

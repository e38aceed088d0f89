/*
 * Holds one activity or exercise record as a mutable bean that Jackson turns into and reads from
 * JSON, and that Swagger describes as a model. Every measurement is a boxed value that stays null
 * until set. Values are set through a chaining method that returns the same instance, or through a
 * void setter, and are read back through an annotated getter whose JSON name comes from a shared
 * constant. The constructor stamps the inherited type as "Activity" before any field is set.
 * equals, hashCode and toString each cover every field declared here and then defer to the
 * SyncItem implementation, so they must be edited together when a field is added.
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
 * Activity
 */
@JsonPropertyOrder({
  // Jackson writes properties in this order. The entries reuse the constants that the
  // @JsonProperty annotations use, so renaming a constant changes a property's JSON name and its
  // slot together. Any property not listed here is written after these.
  Activity.JSON_PROPERTY_ACTIVITY,
  Activity.JSON_PROPERTY_SELTA_TIX_ACTIVITY,
  Activity.JSON_PROPERTY_TITLE,
  Activity.JSON_PROPERTY_DISTANCE_K_M,
  Activity.JSON_PROPERTY_DURATION,
  Activity.JSON_PROPERTY_CALORIES,
  Activity.JSON_PROPERTY_END_DATE,
  Activity.JSON_PROPERTY_STEPS,
  Activity.JSON_PROPERTY_AVG_HEARTRATE,
  Activity.JSON_PROPERTY_MIN_HEARTRATE,
  Activity.JSON_PROPERTY_MAX_HEARTRATE,
  Activity.JSON_PROPERTY_RESTING_HEARTRATE,
  Activity.JSON_PROPERTY_AVG_STRESS_LEVEL,
  Activity.JSON_PROPERTY_MIN_STRESS_LEVEL,
  Activity.JSON_PROPERTY_MAX_STRESS_LEVEL,
  Activity.JSON_PROPERTY_LOW_STRESS_DURATION_SECONDS,
  Activity.JSON_PROPERTY_MEDIUM_STRESS_DURATION_SECONDS,
  Activity.JSON_PROPERTY_HIGH_STRESS_DURATION_SECONDS,
  Activity.JSON_PROPERTY_VO2_MAX,
  Activity.JSON_PROPERTY_RESPIRATORY_RATE,
  Activity.JSON_PROPERTY_MINDFUL_MINUTES,
  Activity.JSON_PROPERTY_SUMMARY,
  Activity.JSON_PROPERTY_TEMPERATURE_CELSIUS,
  Activity.JSON_PROPERTY_REPETITIONS,
  Activity.JSON_PROPERTY_WEIGHT,
  Activity.JSON_PROPERTY_MANUAL,
  Activity.JSON_PROPERTY_FLOORS_CLIMBED,
  Activity.JSON_PROPERTY_GPS
})
@ApiModel(description = "Activity Record.")
public class Activity extends SyncItem {
  // Each JSON_PROPERTY_ constant is the wire name of the field declared beneath it. Being public,
  // it lets other code name a property without repeating the string literal.
  public static final String JSON_PROPERTY_ACTIVITY = "activity";
  // The raw activity label as received. It is the only property marked required in the Swagger
  // model, and the only getter using NON_ABSENT, so Jackson leaves it out of output when null
  // instead of following the mapper's default inclusion.
  private String activity;

  public static final String JSON_PROPERTY_SELTA_TIX_ACTIVITY = "seltaTixActivity";
  // The normalized counterpart of activity. The two are stored independently, and nothing here
  // derives one from the other or checks that they agree.
  private String seltaTixActivity;

  public static final String JSON_PROPERTY_TITLE = "title";
  // The getters from title onward use USE_DEFAULTS, which defers to class-level or ObjectMapper
  // settings. Whether a null title appears in output therefore depends on how the mapper is
  // configured.
  private String title;

  public static final String JSON_PROPERTY_DISTANCE_K_M = "distanceKM";
  // A boxed Double, so null (not supplied) stays distinct from 0.0. Unboxing a null into a
  // primitive double throws NullPointerException, so callers doing arithmetic must test for null
  // first.
  private Double distanceKM;

  public static final String JSON_PROPERTY_DURATION = "duration";
  // Seconds held as a Double, so fractions survive. For example, 90.5 means one minute and 30.5
  // seconds.
  private Double duration;

  public static final String JSON_PROPERTY_CALORIES = "calories";
  // Whole-number calories. Like every numeric field here it is boxed, and null means the value was
  // never given rather than zero.
  private Integer calories;

  public static final String JSON_PROPERTY_END_DATE = "endDate";
  // Milliseconds since the epoch, held in a Long because an int tops out at 2,147,483,647 ms,
  // which is under 25 days.
  private Long endDate;

  public static final String JSON_PROPERTY_STEPS = "steps";
  // A count with no range check; a negative value is stored exactly as given.
  private Integer steps;

  public static final String JSON_PROPERTY_AVG_HEARTRATE = "avgHeartrate";
  // The heart-rate fields are independent. No ordering such as minHeartrate ≤ avgHeartrate ≤
  // maxHeartrate is enforced, so a minimum of 80 with a maximum of 70 is stored unchanged.
  private Integer avgHeartrate;

  public static final String JSON_PROPERTY_MIN_HEARTRATE = "minHeartrate";
  private Integer minHeartrate;

  public static final String JSON_PROPERTY_MAX_HEARTRATE = "maxHeartrate";
  private Integer maxHeartrate;

  public static final String JSON_PROPERTY_RESTING_HEARTRATE = "restingHeartrate";
  private Integer restingHeartrate;

  public static final String JSON_PROPERTY_AVG_STRESS_LEVEL = "avgStressLevel";
  // Stress levels, like heart rates, are stored without any check that min ≤ avg ≤ max, and
  // without any bound on their range.
  private Integer avgStressLevel;

  public static final String JSON_PROPERTY_MIN_STRESS_LEVEL = "minStressLevel";
  private Integer minStressLevel;

  public static final String JSON_PROPERTY_MAX_STRESS_LEVEL = "maxStressLevel";
  private Integer maxStressLevel;

  public static final String JSON_PROPERTY_LOW_STRESS_DURATION_SECONDS = "lowStressDurationSeconds";
  // The three stress durations are separate counts of seconds. Nothing checks that they add up to
  // duration; for example, 600 + 1200 + 300 = 2100 is kept even if duration is 1800.0.
  private Integer lowStressDurationSeconds;

  public static final String JSON_PROPERTY_MEDIUM_STRESS_DURATION_SECONDS = "mediumStressDurationSeconds";
  private Integer mediumStressDurationSeconds;

  public static final String JSON_PROPERTY_HIGH_STRESS_DURATION_SECONDS = "highStressDurationSeconds";
  private Integer highStressDurationSeconds;

  public static final String JSON_PROPERTY_VO2_MAX = "vo2Max";
  // Held as an Integer, so a fractional reading must be rounded before it is passed in.
  private Integer vo2Max;

  public static final String JSON_PROPERTY_RESPIRATORY_RATE = "respiratoryRate";
  // Unlike vo2Max, this is a Double, so fractional rates such as 14.5 are kept as is.
  private Double respiratoryRate;

  public static final String JSON_PROPERTY_MINDFUL_MINUTES = "mindfulMinutes";
  // Counted in minutes, unlike duration and the stress durations, which are seconds. Multiply by
  // 60 before comparing them, e.g. 10 minutes against 600 seconds.
  private Integer mindfulMinutes;

  public static final String JSON_PROPERTY_SUMMARY = "summary";
  // Tri-state: null (not stated), TRUE or FALSE. Testing with Boolean.TRUE.equals(summary) avoids
  // unboxing a null.
  private Boolean summary;

  public static final String JSON_PROPERTY_TEMPERATURE_CELSIUS = "temperatureCelsius";
  private Double temperatureCelsius;

  public static final String JSON_PROPERTY_REPETITIONS = "repetitions";
  private Integer repetitions;

  public static final String JSON_PROPERTY_WEIGHT = "weight";
  private Double weight;

  public static final String JSON_PROPERTY_MANUAL = "manual";
  // Like summary, a nullable Boolean. null and FALSE count as different values in equals and
  // hashCode, even though the getter's text treats unknown as false.
  private Boolean manual;

  public static final String JSON_PROPERTY_FLOORS_CLIMBED = "floorsClimbed";
  private Integer floorsClimbed;

  public static final String JSON_PROPERTY_GPS = "gps";
  // Nested GPS data held by reference. equals, hashCode and toString call into GPSData, so its own
  // implementations affect the results here.
  private GPSData gps;

  // Tags each new instance with the type name "Activity" through the inherited setter. An object
  // that Jackson builds through this no-argument constructor therefore carries the type before any
  // property is assigned.
  public Activity() { 
    setType("Activity");
  }

  // The chaining form of setActivity: it assigns the value and returns this same instance. For
  // example, new Activity().activity("Run").distanceKM(5.0).duration(1800.0) yields one object
  // with all three fields set.
  public Activity activity(String activity) {
    this.activity = activity;
    return this;
  }

   /**
   * General Summary of the Activity or Exercise Type, generally in one word.
   * @return activity
  **/
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty(JSON_PROPERTY_ACTIVITY)
  @ApiModelProperty(required = true, value = "General Summary of the Activity or Exercise Type, generally in one word.")
  public String getActivity() {
    return activity;
  }

  // A void setter following JavaBean naming, which Jackson pairs with the property annotated on
  // getActivity when reading JSON.
  public void setActivity(String activity) {
    this.activity = activity;
  }


  /**
   * Similar to the activity, however, the activity is the raw string from the service and seltaTixActivity is the SeltaTix normalized activity
   * @return seltaTixActivity
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SELTA_TIX_ACTIVITY)
  @ApiModelProperty(value = "Similar to the activity, however, the activity is the raw string from the service and seltaTixActivity is the SeltaTix normalized activity")
  @Nullable
  public String getSeltaTixActivity() {
    return seltaTixActivity;
  }

  public Activity title(String title) {
    this.title = title;
    return this;
  }

   /**
   * A human readable title of the activity.
   * @return title
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TITLE)
  @ApiModelProperty(value = "A human readable title of the activity.")
  @Nullable
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  // Stores the value without validation. The documented "0 if not applicable" is left to the
  // caller, and null remains distinct from 0.0.
  public Activity distanceKM(Double distanceKM) {
    this.distanceKM = distanceKM;
    return this;
  }

   /**
   * Distance of the Activity in KM. Use 0 if not applicable.
   * @return distanceKM
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISTANCE_K_M)
  @ApiModelProperty(value = "Distance of the Activity in KM. Use 0 if not applicable.")
  @Nullable
  public Double getDistanceKM() {
    return distanceKM;
  }

  public void setDistanceKM(Double distanceKM) {
    this.distanceKM = distanceKM;
  }

  public Activity duration(Double duration) {
    this.duration = duration;
    return this;
  }

   /**
   * Duration in Seconds. Use 0 if not applicable.
   * @return duration
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DURATION)
  @ApiModelProperty(value = "Duration in Seconds. Use 0 if not applicable.")
  @Nullable
  public Double getDuration() {
    return duration;
  }

  public void setDuration(Double duration) {
    this.duration = duration;
  }

  public Activity calories(Integer calories) {
    this.calories = calories;
    return this;
  }

   /**
   * Calories Burned
   * @return calories
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CALORIES)
  @ApiModelProperty(value = "Calories Burned")
  @Nullable
  public Integer getCalories() {
    return calories;
  }

  public void setCalories(Integer calories) {
    this.calories = calories;
  }


  /**
   * End Time in milliseconds since the Epoch in UTC (if not summary)
   * @return endDate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_END_DATE)
  @ApiModelProperty(value = "End Time in milliseconds since the Epoch in UTC (if not summary)")
  @Nullable
  public Long getEndDate() {
    return endDate;
  }

  public Activity steps(Integer steps) {
    this.steps = steps;
    return this;
  }

   /**
   * Number of steps for this activity.
   * @return steps
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_STEPS)
  @ApiModelProperty(value = "Number of steps for this activity.")
  @Nullable
  public Integer getSteps() {
    return steps;
  }

  public void setSteps(Integer steps) {
    this.steps = steps;
  }

  public Activity avgHeartrate(Integer avgHeartrate) {
    this.avgHeartrate = avgHeartrate;
    return this;
  }

   /**
   * Average heart rate for the activity.
   * @return avgHeartrate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_AVG_HEARTRATE)
  @ApiModelProperty(value = "Average heart rate for the activity.")
  @Nullable
  public Integer getAvgHeartrate() {
    return avgHeartrate;
  }

  public void setAvgHeartrate(Integer avgHeartrate) {
    this.avgHeartrate = avgHeartrate;
  }

  public Activity minHeartrate(Integer minHeartrate) {
    this.minHeartrate = minHeartrate;
    return this;
  }

   /**
   * Minimum heart rate for the activity.
   * @return minHeartrate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MIN_HEARTRATE)
  @ApiModelProperty(value = "Minimum heart rate for the activity.")
  @Nullable
  public Integer getMinHeartrate() {
    return minHeartrate;
  }

  public void setMinHeartrate(Integer minHeartrate) {
    this.minHeartrate = minHeartrate;
  }

  public Activity maxHeartrate(Integer maxHeartrate) {
    this.maxHeartrate = maxHeartrate;
    return this;
  }

   /**
   * Maximum heart rate for the activity.
   * @return maxHeartrate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MAX_HEARTRATE)
  @ApiModelProperty(value = "Maximum heart rate for the activity.")
  @Nullable
  public Integer getMaxHeartrate() {
    return maxHeartrate;
  }

  public void setMaxHeartrate(Integer maxHeartrate) {
    this.maxHeartrate = maxHeartrate;
  }

  public Activity restingHeartrate(Integer restingHeartrate) {
    this.restingHeartrate = restingHeartrate;
    return this;
  }

   /**
   * Resting heart rate for the activity.
   * @return restingHeartrate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_RESTING_HEARTRATE)
  @ApiModelProperty(value = "Resting heart rate for the activity.")
  @Nullable
  public Integer getRestingHeartrate() {
    return restingHeartrate;
  }

  public void setRestingHeartrate(Integer restingHeartrate) {
    this.restingHeartrate = restingHeartrate;
  }

  public Activity avgStressLevel(Integer avgStressLevel) {
    this.avgStressLevel = avgStressLevel;
    return this;
  }

   /**
   * Average Stress Level
   * @return avgStressLevel
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_AVG_STRESS_LEVEL)
  @ApiModelProperty(value = "Average Stress Level")
  @Nullable
  public Integer getAvgStressLevel() {
    return avgStressLevel;
  }

  public void setAvgStressLevel(Integer avgStressLevel) {
    this.avgStressLevel = avgStressLevel;
  }

  public Activity minStressLevel(Integer minStressLevel) {
    this.minStressLevel = minStressLevel;
    return this;
  }

   /**
   * Minimum Stress Level
   * @return minStressLevel
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MIN_STRESS_LEVEL)
  @ApiModelProperty(value = "Minimum Stress Level")
  @Nullable
  public Integer getMinStressLevel() {
    return minStressLevel;
  }

  public void setMinStressLevel(Integer minStressLevel) {
    this.minStressLevel = minStressLevel;
  }

  public Activity maxStressLevel(Integer maxStressLevel) {
    this.maxStressLevel = maxStressLevel;
    return this;
  }

   /**
   * Maximum Stress Level
   * @return maxStressLevel
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MAX_STRESS_LEVEL)
  @ApiModelProperty(value = "Maximum Stress Level")
  @Nullable
  public Integer getMaxStressLevel() {
    return maxStressLevel;
  }

  public void setMaxStressLevel(Integer maxStressLevel) {
    this.maxStressLevel = maxStressLevel;
  }

  public Activity lowStressDurationSeconds(Integer lowStressDurationSeconds) {
    this.lowStressDurationSeconds = lowStressDurationSeconds;
    return this;
  }

   /**
   * Seconds Under Low Sttress
   * @return lowStressDurationSeconds
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LOW_STRESS_DURATION_SECONDS)
  @ApiModelProperty(value = "Seconds Under Low Sttress")
  @Nullable
  public Integer getLowStressDurationSeconds() {
    return lowStressDurationSeconds;
  }

  public void setLowStressDurationSeconds(Integer lowStressDurationSeconds) {
    this.lowStressDurationSeconds = lowStressDurationSeconds;
  }

  public Activity mediumStressDurationSeconds(Integer mediumStressDurationSeconds) {
    this.mediumStressDurationSeconds = mediumStressDurationSeconds;
    return this;
  }

   /**
   * Seconds Under Medium Stress
   * @return mediumStressDurationSeconds
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MEDIUM_STRESS_DURATION_SECONDS)
  @ApiModelProperty(value = "Seconds Under Medium Stress")
  @Nullable
  public Integer getMediumStressDurationSeconds() {
    return mediumStressDurationSeconds;
  }

  public void setMediumStressDurationSeconds(Integer mediumStressDurationSeconds) {
    this.mediumStressDurationSeconds = mediumStressDurationSeconds;
  }

  public Activity highStressDurationSeconds(Integer highStressDurationSeconds) {
    this.highStressDurationSeconds = highStressDurationSeconds;
    return this;
  }

   /**
   * Seconds Under High Stress
   * @return highStressDurationSeconds
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HIGH_STRESS_DURATION_SECONDS)
  @ApiModelProperty(value = "Seconds Under High Stress")
  @Nullable
  public Integer getHighStressDurationSeconds() {
    return highStressDurationSeconds;
  }

  public void setHighStressDurationSeconds(Integer highStressDurationSeconds) {
    this.highStressDurationSeconds = highStressDurationSeconds;
  }

  public Activity vo2Max(Integer vo2Max) {
    this.vo2Max = vo2Max;
    return this;
  }

   /**
   * VO2Max Level
   * @return vo2Max
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_VO2_MAX)
  @ApiModelProperty(value = "VO2Max Level")
  @Nullable
  public Integer getVo2Max() {
    return vo2Max;
  }

  public void setVo2Max(Integer vo2Max) {
    this.vo2Max = vo2Max;
  }

  public Activity respiratoryRate(Double respiratoryRate) {
    this.respiratoryRate = respiratoryRate;
    return this;
  }

   /**
   * Respiratory Rate
   * @return respiratoryRate
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_RESPIRATORY_RATE)
  @ApiModelProperty(value = "Respiratory Rate")
  @Nullable
  public Double getRespiratoryRate() {
    return respiratoryRate;
  }

  public void setRespiratoryRate(Double respiratoryRate) {
    this.respiratoryRate = respiratoryRate;
  }

  public Activity mindfulMinutes(Integer mindfulMinutes) {
    this.mindfulMinutes = mindfulMinutes;
    return this;
  }

   /**
   * Mindful Minutets
   * @return mindfulMinutes
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MINDFUL_MINUTES)
  @ApiModelProperty(value = "Mindful Minutets")
  @Nullable
  public Integer getMindfulMinutes() {
    return mindfulMinutes;
  }

  public void setMindfulMinutes(Integer mindfulMinutes) {
    this.mindfulMinutes = mindfulMinutes;
  }

  // Accepts null as well as TRUE and FALSE; passing null clears any earlier value.
  public Activity summary(Boolean summary) {
    this.summary = summary;
    return this;
  }

   /**
   * If this is a daily summary snapshot, this will be true. Generally when this is true, the date of the item will also be at midnight UTC of that date.
   * @return summary
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SUMMARY)
  @ApiModelProperty(value = "If this is a daily summary snapshot, this will be true. Generally when this is true, the date of the item will also be at midnight UTC of that date.")
  @Nullable
  public Boolean getSummary() {
    return summary;
  }

  // The setter Jackson uses for "summary". A JSON null sets the field to null rather than to
  // false.
  public void setSummary(Boolean summary) {
    this.summary = summary;
  }

  public Activity temperatureCelsius(Double temperatureCelsius) {
    this.temperatureCelsius = temperatureCelsius;
    return this;
  }

   /**
   * Average Temperature in Celsius
   * @return temperatureCelsius
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TEMPERATURE_CELSIUS)
  @ApiModelProperty(value = "Average Temperature in Celsius")
  @Nullable
  public Double getTemperatureCelsius() {
    return temperatureCelsius;
  }

  public void setTemperatureCelsius(Double temperatureCelsius) {
    this.temperatureCelsius = temperatureCelsius;
  }

  public Activity repetitions(Integer repetitions) {
    this.repetitions = repetitions;
    return this;
  }

   /**
   * Number of repetitions, especially for things like Push-Ups
   * @return repetitions
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_REPETITIONS)
  @ApiModelProperty(value = "Number of repetitions, especially for things like Push-Ups")
  @Nullable
  public Integer getRepetitions() {
    return repetitions;
  }

  public void setRepetitions(Integer repetitions) {
    this.repetitions = repetitions;
  }

  public Activity weight(Double weight) {
    this.weight = weight;
    return this;
  }

   /**
   * Weights used for the exercise in KG
   * @return weight
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_WEIGHT)
  @ApiModelProperty(value = "Weights used for the exercise in KG")
  @Nullable
  public Double getWeight() {
    return weight;
  }

  public void setWeight(Double weight) {
    this.weight = weight;
  }

  public Activity manual(Boolean manual) {
    this.manual = manual;
    return this;
  }

   /**
   * True if this was manually entered; false if not know or was not.
   * @return manual
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MANUAL)
  @ApiModelProperty(value = "True if this was manually entered; false if not know or was not.")
  @Nullable
  public Boolean getManual() {
    return manual;
  }

  public void setManual(Boolean manual) {
    this.manual = manual;
  }

  public Activity floorsClimbed(Integer floorsClimbed) {
    this.floorsClimbed = floorsClimbed;
    return this;
  }

   /**
   * Approximate Number of Floors Climbed
   * @return floorsClimbed
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_FLOORS_CLIMBED)
  @ApiModelProperty(value = "Approximate Number of Floors Climbed")
  @Nullable
  public Integer getFloorsClimbed() {
    return floorsClimbed;
  }

  public void setFloorsClimbed(Integer floorsClimbed) {
    this.floorsClimbed = floorsClimbed;
  }

  // Stores the given object itself, without a copy. Later changes to that GPSData show up in this
  // Activity, and passing null removes the GPS data.
  public Activity gps(GPSData gps) {
    this.gps = gps;
    return this;
  }

   /**
   * @return gps
  **/
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_GPS)
  @ApiModelProperty(value = "")
  @Nullable
  public GPSData getGps() {
    return gps;
  }

  public void setGps(GPSData gps) {
    this.gps = gps;
  }


  // Value equality over every field declared here, followed by whatever SyncItem.equals compares.
  // Because of the getClass check, a subclass instance never equals a plain Activity, even when
  // all fields match.
  @Override
  public boolean equals(Object o) {
    // Fast path: the same reference is equal without comparing any field.
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class before the cast below, which would otherwise throw
    // ClassCastException for an unrelated type.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // This local shadows the field named activity. That is why the comparisons read this.activity
    // against activity.activity.
    Activity activity = (Activity) o;
    // Objects.equals treats two nulls as equal and uses Double.equals for Double fields, so two
    // NaN values compare equal while 0.0 and -0.0 do not. The && chain stops at the first
    // differing field, and super.equals runs last.
    return Objects.equals(this.activity, activity.activity) &&
        Objects.equals(this.seltaTixActivity, activity.seltaTixActivity) &&
        Objects.equals(this.title, activity.title) &&
        Objects.equals(this.distanceKM, activity.distanceKM) &&
        Objects.equals(this.duration, activity.duration) &&
        Objects.equals(this.calories, activity.calories) &&
        Objects.equals(this.endDate, activity.endDate) &&
        Objects.equals(this.steps, activity.steps) &&
        Objects.equals(this.avgHeartrate, activity.avgHeartrate) &&
        Objects.equals(this.minHeartrate, activity.minHeartrate) &&
        Objects.equals(this.maxHeartrate, activity.maxHeartrate) &&
        Objects.equals(this.restingHeartrate, activity.restingHeartrate) &&
        Objects.equals(this.avgStressLevel, activity.avgStressLevel) &&
        Objects.equals(this.minStressLevel, activity.minStressLevel) &&
        Objects.equals(this.maxStressLevel, activity.maxStressLevel) &&
        Objects.equals(this.lowStressDurationSeconds, activity.lowStressDurationSeconds) &&
        Objects.equals(this.mediumStressDurationSeconds, activity.mediumStressDurationSeconds) &&
        Objects.equals(this.highStressDurationSeconds, activity.highStressDurationSeconds) &&
        Objects.equals(this.vo2Max, activity.vo2Max) &&
        Objects.equals(this.respiratoryRate, activity.respiratoryRate) &&
        Objects.equals(this.mindfulMinutes, activity.mindfulMinutes) &&
        Objects.equals(this.summary, activity.summary) &&
        Objects.equals(this.temperatureCelsius, activity.temperatureCelsius) &&
        Objects.equals(this.repetitions, activity.repetitions) &&
        Objects.equals(this.weight, activity.weight) &&
        Objects.equals(this.manual, activity.manual) &&
        Objects.equals(this.floorsClimbed, activity.floorsClimbed) &&
        Objects.equals(this.gps, activity.gps) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, plus super.hashCode(), so equal objects get
    // equal hashes; Objects.hash counts a null field as 0. A field added to equals but not here,
    // or the reverse, would break HashMap and HashSet lookups.
    return Objects.hash(activity, seltaTixActivity, title, distanceKM, duration, calories, endDate, steps, avgHeartrate, minHeartrate, maxHeartrate, restingHeartrate, avgStressLevel, minStressLevel, maxStressLevel, lowStressDurationSeconds, mediumStressDurationSeconds, highStressDurationSeconds, vo2Max, respiratoryRate, mindfulMinutes, summary, temperatureCelsius, repetitions, weight, manual, floorsClimbed, gps, super.hashCode());
  }

  @Override
  public String toString() {
    // Builds a multi-line dump: a header, then the SyncItem part, then one "name: value" line per
    // field, each indented four spaces, then a closing brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class Activity {\n");
    // The parent string comes first. It passes through toIndentedString so that its own line
    // breaks line up inside this block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    activity: ").append(toIndentedString(activity)).append("\n");
    sb.append("    seltaTixActivity: ").append(toIndentedString(seltaTixActivity)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    distanceKM: ").append(toIndentedString(distanceKM)).append("\n");
    sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
    sb.append("    calories: ").append(toIndentedString(calories)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    steps: ").append(toIndentedString(steps)).append("\n");
    sb.append("    avgHeartrate: ").append(toIndentedString(avgHeartrate)).append("\n");
    sb.append("    minHeartrate: ").append(toIndentedString(minHeartrate)).append("\n");
    sb.append("    maxHeartrate: ").append(toIndentedString(maxHeartrate)).append("\n");
    sb.append("    restingHeartrate: ").append(toIndentedString(restingHeartrate)).append("\n");
    sb.append("    avgStressLevel: ").append(toIndentedString(avgStressLevel)).append("\n");
    sb.append("    minStressLevel: ").append(toIndentedString(minStressLevel)).append("\n");
    sb.append("    maxStressLevel: ").append(toIndentedString(maxStressLevel)).append("\n");
    sb.append("    lowStressDurationSeconds: ").append(toIndentedString(lowStressDurationSeconds)).append("\n");
    sb.append("    mediumStressDurationSeconds: ").append(toIndentedString(mediumStressDurationSeconds)).append("\n");
    sb.append("    highStressDurationSeconds: ").append(toIndentedString(highStressDurationSeconds)).append("\n");
    sb.append("    vo2Max: ").append(toIndentedString(vo2Max)).append("\n");
    sb.append("    respiratoryRate: ").append(toIndentedString(respiratoryRate)).append("\n");
    sb.append("    mindfulMinutes: ").append(toIndentedString(mindfulMinutes)).append("\n");
    sb.append("    summary: ").append(toIndentedString(summary)).append("\n");
    sb.append("    temperatureCelsius: ").append(toIndentedString(temperatureCelsius)).append("\n");
    sb.append("    repetitions: ").append(toIndentedString(repetitions)).append("\n");
    sb.append("    weight: ").append(toIndentedString(weight)).append("\n");
    sb.append("    manual: ").append(toIndentedString(manual)).append("\n");
    sb.append("    floorsClimbed: ").append(toIndentedString(floorsClimbed)).append("\n");
    // GPSData's text may span several lines; toIndentedString shifts its inner lines right so the
    // nesting stays readable.
    sb.append("    gps: ").append(toIndentedString(gps)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    // Prints a null field as the text null instead of calling toString on it, which would throw.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after every newline and leaves the first line alone, so "a\nb" becomes
    // "a\n    b". Only the lines after the first need the shift, because toString has already
    // written the "    name: " prefix before the first line.
    return o.toString().replace("\n", "\n    ");
  }
}

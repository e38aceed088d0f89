/*
 * Holds one sleep record for JSON exchange: bed and wake timestamps, minute counts per sleep
 * stage, heart and breathing averages, and lists of SleepEvent and SleepPoint entries, on top of
 * whatever SyncItem carries. Jackson maps each field to the name held in its JSON_PROPERTY
 * constant and writes the fields in the order given by JsonPropertyOrder, while the Swagger
 * annotations describe the same fields for API documentation. Each field has a getter, a void
 * setter and a fluent setter returning this for chaining, and the two lists can also grow one item
 * at a time. equals, hashCode and toString each walk all eighteen fields and then defer to the
 * superclass, so the three stay in step.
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
 * Sleep Record
 */
@ApiModel(description = "Sleep Record")
@JsonPropertyOrder({
        // The order of these entries is the order Jackson writes the keys in; reordering them
        // changes the output layout but not which keys are read back.
        Sleep.JSON_PROPERTY_BED_TIME,
        Sleep.JSON_PROPERTY_AWAKE_TIME,
        Sleep.JSON_PROPERTY_SLEEPING_MINUTES,
        Sleep.JSON_PROPERTY_AWAKENINGS,
        Sleep.JSON_PROPERTY_EFFICIENCY,
        Sleep.JSON_PROPERTY_SLEEP_EVENTS,
        Sleep.JSON_PROPERTY_SLEEP_POINTS,
        Sleep.JSON_PROPERTY_SETTLING_MINUTES,
        Sleep.JSON_PROPERTY_LIGHT_SLEEP_MINUTES,
        Sleep.JSON_PROPERTY_L2_SLEEP_MINUTES,
        Sleep.JSON_PROPERTY_L3_SLEEP_MINUTES,
        Sleep.JSON_PROPERTY_DEEP_SLEEP_MINUTES,
        Sleep.JSON_PROPERTY_REM_SLEEP_MINUTES,
        Sleep.JSON_PROPERTY_AWAKE_MINUTES,
        Sleep.JSON_PROPERTY_AVG_H_R,
        Sleep.JSON_PROPERTY_AVG_R_R,
        Sleep.JSON_PROPERTY_HRV_RMSSD_EVENING,
        Sleep.JSON_PROPERTY_HRV_RMSSD_MORNING
})
public class Sleep extends SyncItem {
    // Each constant is used both by JsonPropertyOrder and by the getter's JsonProperty, so
    // changing the string renames the JSON key in both places at once.
    public static final String JSON_PROPERTY_BED_TIME = "bedTime";
    // Boxed so it can stay null until set; its getter is marked required for the API model, and
    // NON_ABSENT makes Jackson leave the key out while it is null.
    private Long bedTime;

    public static final String JSON_PROPERTY_AWAKE_TIME = "awakeTime";
    // Treated like bedTime: required in the API model and omitted from output while null; nothing
    // in this class relates its value to bedTime.
    private Long awakeTime;

    public static final String JSON_PROPERTY_SLEEPING_MINUTES = "sleepingMinutes";
    // Boxed Integer, so a record can tell "not reported" (null) apart from zero minutes.
    private Integer sleepingMinutes;

    public static final String JSON_PROPERTY_AWAKENINGS = "awakenings";
    private Integer awakenings;

    public static final String JSON_PROPERTY_EFFICIENCY = "efficiency";
    // Stored exactly as given; nothing here limits it to the 0 to 100 range a percentage would
    // have.
    private Integer efficiency;

    public static final String JSON_PROPERTY_SLEEP_EVENTS = "sleepEvents";
    // Starts as null rather than an empty list; addSleepEventsItem creates the list on first use.
    private List<SleepEvent> sleepEvents = null;

    public static final String JSON_PROPERTY_SLEEP_POINTS = "sleepPoints";
    // Also starts as null and is created on demand by addSleepPointsItem.
    private List<SleepPoint> sleepPoints = null;

    public static final String JSON_PROPERTY_SETTLING_MINUTES = "settlingMinutes";
    private Integer settlingMinutes;

    public static final String JSON_PROPERTY_LIGHT_SLEEP_MINUTES = "lightSleepMinutes";
    private Integer lightSleepMinutes;

    public static final String JSON_PROPERTY_L2_SLEEP_MINUTES = "l2SleepMinutes";
    private Integer l2SleepMinutes;

    public static final String JSON_PROPERTY_L3_SLEEP_MINUTES = "l3SleepMinutes";
    private Integer l3SleepMinutes;

    public static final String JSON_PROPERTY_DEEP_SLEEP_MINUTES = "deepSleepMinutes";
    private Integer deepSleepMinutes;

    public static final String JSON_PROPERTY_REM_SLEEP_MINUTES = "remSleepMinutes";
    private Integer remSleepMinutes;

    public static final String JSON_PROPERTY_AWAKE_MINUTES = "awakeMinutes";
    private Integer awakeMinutes;

    public static final String JSON_PROPERTY_AVG_H_R = "avgHR";
    // The JSON key is the single word "avgHR", even though the constant's name splits it.
    private Double avgHR;

    public static final String JSON_PROPERTY_AVG_R_R = "avgRR";
    private Double avgRR;

    public static final String JSON_PROPERTY_HRV_RMSSD_EVENING = "hrvRmssdEvening";
    private Double hrvRmssdEvening;

    public static final String JSON_PROPERTY_HRV_RMSSD_MORNING = "hrvRmssdMorning";
    private Double hrvRmssdMorning;


    // Tags every new instance with the type value "Sleep" through the inherited setter, so records
    // built in code or by Jackson carry it without a separate call.
    public Sleep() {
        setType("Sleep");
    }

    /**
     * Bed Time in Milliseconds Since Epoch in UTC
     * @return bedTime
     */
    @JsonProperty(JSON_PROPERTY_BED_TIME)
      @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "Bed Time in Milliseconds Since Epoch in UTC")

    public Long getBedTime() {
        // Returns the field as it stands, which is null until one of the two setters has run.
        return bedTime;
    }


    public void setBedTime(Long bedTime) {
        // Plain setter that accepts null; Jackson can fill the field through it when reading JSON,
        // since its name matches the property.
        this.bedTime = bedTime;
    }


    // Fluent form of the setter, e.g. new Sleep().bedTime(start).awakeTime(end) builds a record in
    // one expression.
    public Sleep bedTime(Long bedTime) {
        this.bedTime = bedTime;
        return this;
    }

    /**
     * Awake Time in Milliseconds Since Epoch in UTC
     * @return awakeTime
     */
    @JsonProperty(JSON_PROPERTY_AWAKE_TIME)
      @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "Awake Time in Milliseconds Since Epoch in UTC")

    public Long getAwakeTime() {
        return awakeTime;
    }


    public void setAwakeTime(Long awakeTime) {
        this.awakeTime = awakeTime;
    }


    public Sleep awakeTime(Long awakeTime) {
        this.awakeTime = awakeTime;
        return this;
    }

    /**
     * Number of minutes actually asleep
     * @return sleepingMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SLEEPING_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of minutes actually asleep")

    public Integer getSleepingMinutes() {
        return sleepingMinutes;
    }


    public void setSleepingMinutes(Integer sleepingMinutes) {
        this.sleepingMinutes = sleepingMinutes;
    }


    public Sleep sleepingMinutes(Integer sleepingMinutes) {
        this.sleepingMinutes = sleepingMinutes;
        return this;
    }

    /**
     * Number of times awoken
     * @return awakenings
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_AWAKENINGS)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of times awoken")

    public Integer getAwakenings() {
        return awakenings;
    }


    public void setAwakenings(Integer awakenings) {
        this.awakenings = awakenings;
    }


    public Sleep awakenings(Integer awakenings) {
        this.awakenings = awakenings;
        return this;
    }

    /**
     * Efficiency of the Sleep as a Percentage
     * @return efficiency
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_EFFICIENCY)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Efficiency of the Sleep as a Percentage")

    public Integer getEfficiency() {
        return efficiency;
    }


    public void setEfficiency(Integer efficiency) {
        this.efficiency = efficiency;
    }


    public Sleep efficiency(Integer efficiency) {
        this.efficiency = efficiency;
        return this;
    }

    /**
     * Get sleepEvents
     * @return sleepEvents
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SLEEP_EVENTS)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "")

    public List<SleepEvent> getSleepEvents() {
        // Returns the stored list itself, so changes the caller makes to it show up in this record
        // and in its equals and hashCode.
        return sleepEvents;
    }


    public void setSleepEvents(List<SleepEvent> sleepEvents) {
        // Keeps the caller's list reference; later edits to that list, or to this one through
        // addSleepEventsItem, affect both.
        this.sleepEvents = sleepEvents;
    }


    public Sleep sleepEvents(List<SleepEvent> sleepEvents) {
        this.sleepEvents = sleepEvents;
        return this;
    }

    // Appends one event and returns this for chaining; after sleepEvents(null), two calls leave a
    // new ArrayList holding those two items.
    public Sleep addSleepEventsItem(SleepEvent sleepEventsItem) {
        // The field starts null, so without this check the first add would throw a
        // NullPointerException.
        if (this.sleepEvents == null) {
            this.sleepEvents = new ArrayList<>();
        }
        // If a list was supplied through a setter, the item goes into that same list object.
        this.sleepEvents.add(sleepEventsItem);
        return this;
    }

    /**
     * Get sleepPoints
     * @return sleepPoints
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SLEEP_POINTS)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "")

    public List<SleepPoint> getSleepPoints() {
        return sleepPoints;
    }


    public void setSleepPoints(List<SleepPoint> sleepPoints) {
        this.sleepPoints = sleepPoints;
    }


    public Sleep sleepPoints(List<SleepPoint> sleepPoints) {
        this.sleepPoints = sleepPoints;
        return this;
    }

    // Same lazy pattern as addSleepEventsItem: the list is created on the first call and each call
    // appends one point.
    public Sleep addSleepPointsItem(SleepPoint sleepPointsItem) {
        if (this.sleepPoints == null) {
            this.sleepPoints = new ArrayList<>();
        }
        this.sleepPoints.add(sleepPointsItem);
        return this;
    }

    /**
     * Number of Minutes it took to Settle In
     * @return settlingMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_SETTLING_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes it took to Settle In")

    public Integer getSettlingMinutes() {
        // Like the other minute counts, this returns null when the value was never set, so callers
        // that unbox it must check first.
        return settlingMinutes;
    }


    public void setSettlingMinutes(Integer settlingMinutes) {
        this.settlingMinutes = settlingMinutes;
    }


    public Sleep settlingMinutes(Integer settlingMinutes) {
        this.settlingMinutes = settlingMinutes;
        return this;
    }

    /**
     * Number of Minutes in Light Sleep
     * @return lightSleepMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_LIGHT_SLEEP_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes in Light Sleep")

    public Integer getLightSleepMinutes() {
        return lightSleepMinutes;
    }


    public void setLightSleepMinutes(Integer lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }


    public Sleep lightSleepMinutes(Integer lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
        return this;
    }

    /**
     * Number of Minutes in L2 Sleep
     * @return l2SleepMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_L2_SLEEP_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes in L2 Sleep")

    public Integer getL2SleepMinutes() {
        return l2SleepMinutes;
    }


    public void setL2SleepMinutes(Integer l2SleepMinutes) {
        this.l2SleepMinutes = l2SleepMinutes;
    }


    public Sleep l2SleepMinutes(Integer l2SleepMinutes) {
        this.l2SleepMinutes = l2SleepMinutes;
        return this;
    }

    /**
     * Number of Minutes in L3 Sleep
     * @return l3SleepMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_L3_SLEEP_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes in L3 Sleep")

    public Integer getL3SleepMinutes() {
        return l3SleepMinutes;
    }


    public void setL3SleepMinutes(Integer l3SleepMinutes) {
        this.l3SleepMinutes = l3SleepMinutes;
    }


    public Sleep l3SleepMinutes(Integer l3SleepMinutes) {
        this.l3SleepMinutes = l3SleepMinutes;
        return this;
    }

    /**
     * Number of Minutes in Deep Sleep
     * @return deepSleepMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_DEEP_SLEEP_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes in Deep Sleep")

    public Integer getDeepSleepMinutes() {
        return deepSleepMinutes;
    }


    public void setDeepSleepMinutes(Integer deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }


    public Sleep deepSleepMinutes(Integer deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
        return this;
    }

    /**
     * Number of Minutes in REM Sleep
     * @return remSleepMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_REM_SLEEP_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes in REM Sleep")

    public Integer getRemSleepMinutes() {
        return remSleepMinutes;
    }


    public void setRemSleepMinutes(Integer remSleepMinutes) {
        this.remSleepMinutes = remSleepMinutes;
    }


    public Sleep remSleepMinutes(Integer remSleepMinutes) {
        this.remSleepMinutes = remSleepMinutes;
        return this;
    }

    /**
     * Number of Minutes awake.
     * @return awakeMinutes
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_AWAKE_MINUTES)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Number of Minutes awake.")

    public Integer getAwakeMinutes() {
        // Kept separately from the other stage counts; the class does not check that the stage
        // minutes add up to any total.
        return awakeMinutes;
    }


    public void setAwakeMinutes(Integer awakeMinutes) {
        this.awakeMinutes = awakeMinutes;
    }


    public Sleep awakeMinutes(Integer awakeMinutes) {
        this.awakeMinutes = awakeMinutes;
        return this;
    }

    /**
     * Average Heart Rate during Sleep
     * @return avgHR
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_AVG_H_R)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Average Heart Rate during Sleep")

    public Double getAvgHR() {
        // Double values are compared by Double.equals in equals, so a NaN average equals another
        // NaN.
        return avgHR;
    }


    public void setAvgHR(Double avgHR) {
        this.avgHR = avgHR;
    }


    public Sleep avgHR(Double avgHR) {
        this.avgHR = avgHR;
        return this;
    }

    /**
     * Average Respiratory Rate during Sleep
     * @return avgRR
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_AVG_R_R)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "Average Respiratory Rate during Sleep")

    public Double getAvgRR() {
        return avgRR;
    }


    public void setAvgRR(Double avgRR) {
        this.avgRR = avgRR;
    }


    public Sleep avgRR(Double avgRR) {
        this.avgRR = avgRR;
        return this;
    }

    /**
     * HRV RMSSD when going to Sleep
     * @return hrvRmssdEvening
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_HRV_RMSSD_EVENING)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "HRV RMSSD when going to Sleep")

    public Double getHrvRmssdEvening() {
        // Null means not reported; under USE_DEFAULTS the mapper's default inclusion rule decides
        // whether a null is written.
        return hrvRmssdEvening;
    }


    public void setHrvRmssdEvening(Double hrvRmssdEvening) {
        this.hrvRmssdEvening = hrvRmssdEvening;
    }


    public Sleep hrvRmssdEvening(Double hrvRmssdEvening) {
        this.hrvRmssdEvening = hrvRmssdEvening;
        return this;
    }

    /**
     * HRV RMSSD when waking up
     * @return hrvRmssdMorning
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_HRV_RMSSD_MORNING)
      @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS
)

    @ApiModelProperty(value = "HRV RMSSD when waking up")

    public Double getHrvRmssdMorning() {
        return hrvRmssdMorning;
    }


    // Accepts any Double, including null, with no range check.
    public void setHrvRmssdMorning(Double hrvRmssdMorning) {
        this.hrvRmssdMorning = hrvRmssdMorning;
    }


    // Returns this, so it can end a chain of fluent setters.
    public Sleep hrvRmssdMorning(Double hrvRmssdMorning) {
        this.hrvRmssdMorning = hrvRmssdMorning;
        return this;
    }



    // Value equality over all eighteen fields plus the superclass state.
    @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass instead of instanceof means an instance of a subclass never equals a plain
    // Sleep, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast is safe because the class check above has passed.
    Sleep sleep = (Sleep) o;
    // Objects.equals treats two nulls as equal, but a null list differs from an empty one, so a
    // record with sleepEvents null is not equal to one holding an empty list; Double fields follow
    // Double.equals, where 0.0 and -0.0 differ.
    return Objects.equals(this.bedTime, sleep.bedTime) &&
        Objects.equals(this.awakeTime, sleep.awakeTime) &&
        Objects.equals(this.sleepingMinutes, sleep.sleepingMinutes) &&
        Objects.equals(this.awakenings, sleep.awakenings) &&
        Objects.equals(this.efficiency, sleep.efficiency) &&
        Objects.equals(this.sleepEvents, sleep.sleepEvents) &&
        Objects.equals(this.sleepPoints, sleep.sleepPoints) &&
        Objects.equals(this.settlingMinutes, sleep.settlingMinutes) &&
        Objects.equals(this.lightSleepMinutes, sleep.lightSleepMinutes) &&
        Objects.equals(this.l2SleepMinutes, sleep.l2SleepMinutes) &&
        Objects.equals(this.l3SleepMinutes, sleep.l3SleepMinutes) &&
        Objects.equals(this.deepSleepMinutes, sleep.deepSleepMinutes) &&
        Objects.equals(this.remSleepMinutes, sleep.remSleepMinutes) &&
        Objects.equals(this.awakeMinutes, sleep.awakeMinutes) &&
        Objects.equals(this.avgHR, sleep.avgHR) &&
        Objects.equals(this.avgRR, sleep.avgRR) &&
        Objects.equals(this.hrvRmssdEvening, sleep.hrvRmssdEvening) &&
        Objects.equals(this.hrvRmssdMorning, sleep.hrvRmssdMorning) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals compares, plus super.hashCode(), so equal records hash alike;
    // a list edited after the record is put in a HashSet changes its hash.
    return Objects.hash(bedTime, awakeTime, sleepingMinutes, awakenings, efficiency, sleepEvents, sleepPoints, settlingMinutes, lightSleepMinutes, l2SleepMinutes, l3SleepMinutes, deepSleepMinutes, remSleepMinutes, awakeMinutes, avgHR, avgRR, hrvRmssdEvening, hrvRmssdMorning, super.hashCode());
  }


  @Override
  public String toString() {
    // Builds a multi-line dump: a header, the superclass text, one line per field, then a closing
    // brace.
    StringBuilder sb = new StringBuilder();
    sb.append("class Sleep {\n");
    // The superclass output is nested, with its extra lines indented by toIndentedString.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    bedTime: ").append(toIndentedString(bedTime)).append("\n");
    sb.append("    awakeTime: ").append(toIndentedString(awakeTime)).append("\n");
    sb.append("    sleepingMinutes: ").append(toIndentedString(sleepingMinutes)).append("\n");
    sb.append("    awakenings: ").append(toIndentedString(awakenings)).append("\n");
    sb.append("    efficiency: ").append(toIndentedString(efficiency)).append("\n");
    // The list is printed with its own toString, e.g. "[a, b]", and any line breaks inside element
    // text are indented as well.
    sb.append("    sleepEvents: ").append(toIndentedString(sleepEvents)).append("\n");
    sb.append("    sleepPoints: ").append(toIndentedString(sleepPoints)).append("\n");
    sb.append("    settlingMinutes: ").append(toIndentedString(settlingMinutes)).append("\n");
    sb.append("    lightSleepMinutes: ").append(toIndentedString(lightSleepMinutes)).append("\n");
    sb.append("    l2SleepMinutes: ").append(toIndentedString(l2SleepMinutes)).append("\n");
    sb.append("    l3SleepMinutes: ").append(toIndentedString(l3SleepMinutes)).append("\n");
    sb.append("    deepSleepMinutes: ").append(toIndentedString(deepSleepMinutes)).append("\n");
    sb.append("    remSleepMinutes: ").append(toIndentedString(remSleepMinutes)).append("\n");
    sb.append("    awakeMinutes: ").append(toIndentedString(awakeMinutes)).append("\n");
    sb.append("    avgHR: ").append(toIndentedString(avgHR)).append("\n");
    sb.append("    avgRR: ").append(toIndentedString(avgRR)).append("\n");
    sb.append("    hrvRmssdEvening: ").append(toIndentedString(hrvRmssdEvening)).append("\n");
    sb.append("    hrvRmssdMorning: ").append(toIndentedString(hrvRmssdMorning)).append("\n");
    sb.append("}");
    // Field values are printed as they stand.
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  @Override
  protected String toIndentedString(Object o) {
    // Needed because o.toString() would throw on null; unset fields print as the word null.
    if (o == null) {
      return "null";
    }
    // Each line break gains four spaces, e.g. "a\nb" becomes "a\n    b"; the first line stays
    // unindented because the caller has already written the prefix for it.
    return o.toString().replace("\n", "\n    ");
  }

}

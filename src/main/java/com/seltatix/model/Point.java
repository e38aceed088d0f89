/*
 * Holds one measurement sample as a mutable Jackson and Swagger bean of 31 nullable boxed fields,
 * from the timestamp in time through respiratoryRate. Each field has a JSON_PROPERTY_ name
 * constant, a fluent method that stores the value and returns this for chaining, a getter that
 * carries the JSON name and inclusion rule, and a plain setter. Jackson reads values through the
 * getters and fills them through the setters. The class-level order list fixes the key order of
 * serialized output. equals, hashCode and toString each walk the same 31 fields, so a field added
 * to the class must be added to all three and to the order list. No method is synchronized and no
 * value is range-checked.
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
 * Point
 */
@JsonPropertyOrder({
  // Jackson writes the keys in exactly this sequence, time first and respiratoryRate last, instead
  // of its default ordering; a property missing from this list is still serialized, only after the
  // listed ones.
  Point.JSON_PROPERTY_TIME,
  Point.JSON_PROPERTY_DISTANCE,
  Point.JSON_PROPERTY_POINT,
  Point.JSON_PROPERTY_ALTITUDE,
  Point.JSON_PROPERTY_HEART_RATE,
  Point.JSON_PROPERTY_SPEED,
  Point.JSON_PROPERTY_CADENCE,
  Point.JSON_PROPERTY_CALORIES,
  Point.JSON_PROPERTY_HRV,
  Point.JSON_PROPERTY_HRV_SDNN,
  Point.JSON_PROPERTY_POWER,
  Point.JSON_PROPERTY_ESTIMATED_POWER,
  Point.JSON_PROPERTY_TEMP,
  Point.JSON_PROPERTY_STEPS,
  Point.JSON_PROPERTY_TORQUE,
  Point.JSON_PROPERTY_LOCATION_ACCURACY,
  Point.JSON_PROPERTY_BEARING,
  Point.JSON_PROPERTY_TILT,
  Point.JSON_PROPERTY_PEDOMETER_CADENCE,
  Point.JSON_PROPERTY_CRANK_CADENCE,
  Point.JSON_PROPERTY_CRANK_REVOLUTION_DELTA,
  Point.JSON_PROPERTY_WHEEL_CADENCE,
  Point.JSON_PROPERTY_WHEEL_REVOLUTION_DELTA,
  Point.JSON_PROPERTY_MOVING,
  Point.JSON_PROPERTY_STANCE_TIME,
  Point.JSON_PROPERTY_LEG_SPRING_STIFFNESS,
  Point.JSON_PROPERTY_STRESS,
  Point.JSON_PROPERTY_FORM_POWER,
  Point.JSON_PROPERTY_VERTICAL_OSCILATION,
  Point.JSON_PROPERTY_VO2_MAX,
  Point.JSON_PROPERTY_RESPIRATORY_RATE
})
@ApiModel(description = "A measurement point")
public class Point {
  // Each constant is the wire key used both on its getter and in the order list, so changing its
  // string renames the JSON key for reading and writing alike, while the Java field name has no
  // effect on the JSON.
  public static final String JSON_PROPERTY_TIME = "time";
  // Epoch milliseconds in a Long; it is the one field documented as required, yet like every other
  // field it starts null and no method here turns a null away.
  private Long time;

  public static final String JSON_PROPERTY_DISTANCE = "distance";
  private Double distance;

  public static final String JSON_PROPERTY_POINT = "point";
  // Location kept as a LatLng object, which Jackson writes as a nested JSON value under the point
  // key rather than spreading its members into this object's keys.
  private LatLng point;

  public static final String JSON_PROPERTY_ALTITUDE = "altitude";
  private Double altitude;

  public static final String JSON_PROPERTY_HEART_RATE = "heartRate";
  private Double heartRate;

  public static final String JSON_PROPERTY_SPEED = "speed";
  private Double speed;

  public static final String JSON_PROPERTY_CADENCE = "cadence";
  private Double cadence;

  public static final String JSON_PROPERTY_CALORIES = "calories";
  private Double calories;

  public static final String JSON_PROPERTY_HRV = "hrv";
  // Starts null rather than empty, so getHrv returns null until hrv, setHrv or addHrvItem supplies
  // a list.
  private List<Double> hrv = null;

  // The wire key is snake case, hrv_sdnn, unlike every other key here; Jackson still pairs it with
  // setHrvSdnn because the rename on getHrvSdnn applies to the whole hrvSdnn property.
  public static final String JSON_PROPERTY_HRV_SDNN = "hrv_sdnn";
  private Double hrvSdnn;

  public static final String JSON_PROPERTY_POWER = "power";
  private Double power;

  public static final String JSON_PROPERTY_ESTIMATED_POWER = "estimatedPower";
  private Double estimatedPower;

  public static final String JSON_PROPERTY_TEMP = "temp";
  private Double temp;

  public static final String JSON_PROPERTY_STEPS = "steps";
  private Double steps;

  public static final String JSON_PROPERTY_TORQUE = "torque";
  private Double torque;

  public static final String JSON_PROPERTY_LOCATION_ACCURACY = "locationAccuracy";
  private Double locationAccuracy;

  public static final String JSON_PROPERTY_BEARING = "bearing";
  private Double bearing;

  public static final String JSON_PROPERTY_TILT = "tilt";
  private Double tilt;

  public static final String JSON_PROPERTY_PEDOMETER_CADENCE = "pedometerCadence";
  private Double pedometerCadence;

  public static final String JSON_PROPERTY_CRANK_CADENCE = "crankCadence";
  private Double crankCadence;

  public static final String JSON_PROPERTY_CRANK_REVOLUTION_DELTA = "crankRevolutionDelta";
  private Integer crankRevolutionDelta;

  public static final String JSON_PROPERTY_WHEEL_CADENCE = "wheelCadence";
  private Double wheelCadence;

  public static final String JSON_PROPERTY_WHEEL_REVOLUTION_DELTA = "wheelRevolutionDelta";
  private Integer wheelRevolutionDelta;

  // A boxed Boolean has three states, true, false and null for not set; code that unboxes it
  // directly, for example in an if condition, gets a NullPointerException when it is null.
  public static final String JSON_PROPERTY_MOVING = "moving";
  private Boolean moving;

  public static final String JSON_PROPERTY_STANCE_TIME = "stanceTime";
  private Double stanceTime;

  public static final String JSON_PROPERTY_LEG_SPRING_STIFFNESS = "legSpringStiffness";
  private Double legSpringStiffness;

  public static final String JSON_PROPERTY_STRESS = "stress";
  private Double stress;

  public static final String JSON_PROPERTY_FORM_POWER = "formPower";
  private Double formPower;

  public static final String JSON_PROPERTY_VERTICAL_OSCILATION = "verticalOscilation";
  private Double verticalOscilation;

  public static final String JSON_PROPERTY_VO2_MAX = "vo2Max";
  private Double vo2Max;

  public static final String JSON_PROPERTY_RESPIRATORY_RATE = "respiratoryRate";
  // Every field except hrv is declared without an initializer, and hrv is set to null, so a Point
  // made by the implicit no-argument constructor, which Jackson also uses, starts with all 31
  // fields null.
  private Double respiratoryRate;


  // Fluent form of setTime: it stores the value and returns this same instance, so calls chain,
  // e.g. new Point().time(1000L).heartRate(150.0) yields one Point with those two fields set and
  // the other 29 null. Every fluent method below works the same way.
  public Point time(Long time) {
    
    this.time = time;
    return this;
  }

   /**
   * Time of this event in milliseconds since the epoch in UTC
   * @return time
  **/
  @ApiModelProperty(required = true, value = "Time of this event in milliseconds since the epoch in UTC")
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @JsonProperty(JSON_PROPERTY_TIME)

  public Long getTime() {
    // The NON_ABSENT rule on this getter makes Jackson leave the time key out when the value is
    // null, whereas every other getter uses USE_DEFAULTS and follows whatever inclusion the mapper
    // is configured with.
    return time;
  }

  // Plain setter that Jackson calls when reading the time key; unlike time(Long) it returns
  // nothing, and like it, it stores null without complaint.
  public void setTime(Long time) {
    this.time = time;
  }


  public Point distance(Double distance) {
    
    this.distance = distance;
    return this;
  }

   /**
   * Distance in Meters
   * @return distance
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Distance in Meters")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_DISTANCE)

  public Double getDistance() {
    // With USE_DEFAULTS a null distance is either written as null or left out depending on the
    // mapper's serialization inclusion setting, since nothing on this class overrides it.
    return distance;
  }

  public void setDistance(Double distance) {
    this.distance = distance;
  }


  // Stores the LatLng reference itself, so any later change made through that reference shows up
  // in this Point and in its equals and hashCode results.
  public Point point(LatLng point) {
    
    this.point = point;
    return this;
  }

   /**
   * Get point
   * @return point
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_POINT)

  public LatLng getPoint() {
    return point;
  }

  public void setPoint(LatLng point) {
    this.point = point;
  }


  public Point altitude(Double altitude) {
    
    this.altitude = altitude;
    return this;
  }

   /**
   * Altitude in meters
   * @return altitude
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Altitude in meters")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ALTITUDE)

  public Double getAltitude() {
    return altitude;
  }

  public void setAltitude(Double altitude) {
    this.altitude = altitude;
  }


  public Point heartRate(Double heartRate) {
    
    this.heartRate = heartRate;
    return this;
  }

   /**
   * Heart rate in beats per minute at this time
   * @return heartRate
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Heart rate in beats per minute at this time")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HEART_RATE)

  public Double getHeartRate() {
    return heartRate;
  }

  public void setHeartRate(Double heartRate) {
    this.heartRate = heartRate;
  }


  public Point speed(Double speed) {
    
    this.speed = speed;
    return this;
  }

   /**
   * Speed in meters per second
   * @return speed
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Speed in meters per second")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_SPEED)

  public Double getSpeed() {
    return speed;
  }

  public void setSpeed(Double speed) {
    this.speed = speed;
  }


  public Point cadence(Double cadence) {
    
    this.cadence = cadence;
    return this;
  }

   /**
   * Cadence
   * @return cadence
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Cadence")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CADENCE)

  public Double getCadence() {
    return cadence;
  }

  public void setCadence(Double cadence) {
    this.cadence = cadence;
  }


  public Point calories(Double calories) {
    
    this.calories = calories;
    return this;
  }

   /**
   * Calories Burned
   * @return calories
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Calories Burned")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CALORIES)

  public Double getCalories() {
    return calories;
  }

  public void setCalories(Double calories) {
    this.calories = calories;
  }


  // Keeps the given list by reference, not a copy, so later changes by the caller appear here and
  // a following addHrvItem appends into that same list; passing null returns the field to its
  // unset state.
  public Point hrv(List<Double> hrv) {
    
    this.hrv = hrv;
    return this;
  }

  // Appends one value, creating an ArrayList on first use so callers need not supply a list; e.g.
  // two calls with 40.0 and then 42.0 on a fresh Point leave hrv as [40.0, 42.0].
  public Point addHrvItem(Double hrvItem) {
    // Only a null list triggers creation; a list already stored, even an empty one, is reused as
    // is.
    if (this.hrv == null) {
      this.hrv = new ArrayList<>();
    }
    // If the stored list came from hrv or setHrv and does not support add, such as a list from
    // List.of, this call throws UnsupportedOperationException; a null item is simply stored.
    this.hrv.add(hrvItem);
    return this;
  }

   /**
   * Get hrv
   * @return hrv
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HRV)

  public List<Double> getHrv() {
    // Returns the internal list itself, so a caller that modifies it changes this Point's state
    // and its hash code.
    return hrv;
  }

  // Same by-reference storage as hrv(List), without returning this; Jackson calls it when reading
  // the hrv key.
  public void setHrv(List<Double> hrv) {
    this.hrv = hrv;
  }


  public Point hrvSdnn(Double hrvSdnn) {
    
    this.hrvSdnn = hrvSdnn;
    return this;
  }

   /**
   * Heart Rate Variability in SDNN
   * @return hrvSdnn
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Heart Rate Variability in SDNN")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_HRV_SDNN)

  public Double getHrvSdnn() {
    return hrvSdnn;
  }

  public void setHrvSdnn(Double hrvSdnn) {
    this.hrvSdnn = hrvSdnn;
  }


  public Point power(Double power) {
    
    this.power = power;
    return this;
  }

   /**
   * Power in Watts
   * @return power
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Power in Watts")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_POWER)

  public Double getPower() {
    return power;
  }

  public void setPower(Double power) {
    this.power = power;
  }


  public Point estimatedPower(Double estimatedPower) {
    
    this.estimatedPower = estimatedPower;
    return this;
  }

   /**
   * Estimated Power in Watts
   * @return estimatedPower
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Estimated Power in Watts")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_ESTIMATED_POWER)

  public Double getEstimatedPower() {
    return estimatedPower;
  }

  public void setEstimatedPower(Double estimatedPower) {
    this.estimatedPower = estimatedPower;
  }


  public Point temp(Double temp) {
    
    this.temp = temp;
    return this;
  }

   /**
   * Temperature in Celsius
   * @return temp
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Temperature in Celsius")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TEMP)

  public Double getTemp() {
    return temp;
  }

  public void setTemp(Double temp) {
    this.temp = temp;
  }


  public Point steps(Double steps) {
    
    this.steps = steps;
    return this;
  }

   /**
   * Steps moved up-to this point from the last point.
   * @return steps
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Steps moved up-to this point from the last point.")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_STEPS)

  public Double getSteps() {
    return steps;
  }

  public void setSteps(Double steps) {
    this.steps = steps;
  }


  public Point torque(Double torque) {
    
    this.torque = torque;
    return this;
  }

   /**
   * Torque
   * @return torque
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Torque")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TORQUE)

  public Double getTorque() {
    return torque;
  }

  public void setTorque(Double torque) {
    this.torque = torque;
  }


  public Point locationAccuracy(Double locationAccuracy) {
    
    this.locationAccuracy = locationAccuracy;
    return this;
  }

   /**
   * Rating of the location accuracy
   * @return locationAccuracy
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Rating of the location accuracy")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LOCATION_ACCURACY)

  public Double getLocationAccuracy() {
    return locationAccuracy;
  }

  public void setLocationAccuracy(Double locationAccuracy) {
    this.locationAccuracy = locationAccuracy;
  }


  public Point bearing(Double bearing) {
    
    this.bearing = bearing;
    return this;
  }

   /**
   * Bearings in Radians
   * @return bearing
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Bearings in Radians")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_BEARING)

  public Double getBearing() {
    return bearing;
  }

  public void setBearing(Double bearing) {
    this.bearing = bearing;
  }


  public Point tilt(Double tilt) {
    
    this.tilt = tilt;
    return this;
  }

   /**
   * Tilt in Radians
   * @return tilt
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Tilt in Radians")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_TILT)

  public Double getTilt() {
    return tilt;
  }

  public void setTilt(Double tilt) {
    this.tilt = tilt;
  }


  public Point pedometerCadence(Double pedometerCadence) {
    
    this.pedometerCadence = pedometerCadence;
    return this;
  }

   /**
   * Current Cadence
   * @return pedometerCadence
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Current Cadence")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_PEDOMETER_CADENCE)

  public Double getPedometerCadence() {
    return pedometerCadence;
  }

  public void setPedometerCadence(Double pedometerCadence) {
    this.pedometerCadence = pedometerCadence;
  }


  public Point crankCadence(Double crankCadence) {
    
    this.crankCadence = crankCadence;
    return this;
  }

   /**
   * Crank Cadence
   * @return crankCadence
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Crank Cadence")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CRANK_CADENCE)

  public Double getCrankCadence() {
    return crankCadence;
  }

  public void setCrankCadence(Double crankCadence) {
    this.crankCadence = crankCadence;
  }


  public Point crankRevolutionDelta(Integer crankRevolutionDelta) {
    
    this.crankRevolutionDelta = crankRevolutionDelta;
    return this;
  }

   /**
   * Crank Revolution Delta
   * @return crankRevolutionDelta
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Crank Revolution Delta")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_CRANK_REVOLUTION_DELTA)

  public Integer getCrankRevolutionDelta() {
    return crankRevolutionDelta;
  }

  public void setCrankRevolutionDelta(Integer crankRevolutionDelta) {
    this.crankRevolutionDelta = crankRevolutionDelta;
  }


  public Point wheelCadence(Double wheelCadence) {
    
    this.wheelCadence = wheelCadence;
    return this;
  }

   /**
   * Wheel Cadence
   * @return wheelCadence
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Wheel Cadence")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_WHEEL_CADENCE)

  public Double getWheelCadence() {
    return wheelCadence;
  }

  public void setWheelCadence(Double wheelCadence) {
    this.wheelCadence = wheelCadence;
  }


  public Point wheelRevolutionDelta(Integer wheelRevolutionDelta) {
    
    this.wheelRevolutionDelta = wheelRevolutionDelta;
    return this;
  }

   /**
   * Wheel Revolution Delta
   * @return wheelRevolutionDelta
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Wheel Revolution Delta")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_WHEEL_REVOLUTION_DELTA)

  public Integer getWheelRevolutionDelta() {
    return wheelRevolutionDelta;
  }

  public void setWheelRevolutionDelta(Integer wheelRevolutionDelta) {
    this.wheelRevolutionDelta = wheelRevolutionDelta;
  }


  public Point moving(Boolean moving) {
    
    this.moving = moving;
    return this;
  }

   /**
   * True if this is considered to be in motion.
   * @return moving
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "True if this is considered to be in motion.")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_MOVING)

  public Boolean getMoving() {
    return moving;
  }

  public void setMoving(Boolean moving) {
    this.moving = moving;
  }


  public Point stanceTime(Double stanceTime) {
    
    this.stanceTime = stanceTime;
    return this;
  }

   /**
   * Stance Time
   * @return stanceTime
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Stance Time")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_STANCE_TIME)

  public Double getStanceTime() {
    return stanceTime;
  }

  public void setStanceTime(Double stanceTime) {
    this.stanceTime = stanceTime;
  }


  public Point legSpringStiffness(Double legSpringStiffness) {
    
    this.legSpringStiffness = legSpringStiffness;
    return this;
  }

   /**
   * Leg Spring Stiffness
   * @return legSpringStiffness
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Leg Spring Stiffness")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_LEG_SPRING_STIFFNESS)

  public Double getLegSpringStiffness() {
    return legSpringStiffness;
  }

  public void setLegSpringStiffness(Double legSpringStiffness) {
    this.legSpringStiffness = legSpringStiffness;
  }


  public Point stress(Double stress) {
    
    this.stress = stress;
    return this;
  }

   /**
   * Stress
   * @return stress
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Stress")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_STRESS)

  public Double getStress() {
    return stress;
  }

  public void setStress(Double stress) {
    this.stress = stress;
  }


  public Point formPower(Double formPower) {
    
    this.formPower = formPower;
    return this;
  }

   /**
   * Form Power
   * @return formPower
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Form Power")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_FORM_POWER)

  public Double getFormPower() {
    return formPower;
  }

  public void setFormPower(Double formPower) {
    this.formPower = formPower;
  }


  public Point verticalOscilation(Double verticalOscilation) {
    
    this.verticalOscilation = verticalOscilation;
    return this;
  }

   /**
   * Vertical Oscillation
   * @return verticalOscilation
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Vertical Oscillation")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_VERTICAL_OSCILATION)

  public Double getVerticalOscilation() {
    return verticalOscilation;
  }

  public void setVerticalOscilation(Double verticalOscilation) {
    this.verticalOscilation = verticalOscilation;
  }


  public Point vo2Max(Double vo2Max) {
    
    this.vo2Max = vo2Max;
    return this;
  }

   /**
   * VO2 Max
   * @return vo2Max
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "VO2 Max")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_VO2_MAX)

  public Double getVo2Max() {
    return vo2Max;
  }

  public void setVo2Max(Double vo2Max) {
    this.vo2Max = vo2Max;
  }


  public Point respiratoryRate(Double respiratoryRate) {
    
    this.respiratoryRate = respiratoryRate;
    return this;
  }

   /**
   * Respiratory Rate
   * @return respiratoryRate
  **/
  @javax.annotation.Nullable
  @ApiModelProperty(value = "Respiratory Rate")
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @JsonProperty(JSON_PROPERTY_RESPIRATORY_RATE)

  public Double getRespiratoryRate() {
    return respiratoryRate;
  }

  public void setRespiratoryRate(Double respiratoryRate) {
    this.respiratoryRate = respiratoryRate;
  }


  // Two points are equal only when they have the same runtime class and every one of the 31 fields
  // matches.
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: comparing a point with itself returns true without reading any field.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // Point even with identical fields, which keeps equals symmetric in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // This local shares its name with the point field, so in the chain below the LatLng field of
    // the other object is reached as point.point.
    Point point = (Point) o;
    // Objects.equals counts two nulls as equal and otherwise delegates to the value's own equals;
    // for the Double fields that is Double.equals, under which NaN equals NaN but 0.0 differs from
    // -0.0, and the hrv lists must hold equal elements in the same order.
    return Objects.equals(this.time, point.time) &&
        Objects.equals(this.distance, point.distance) &&
        Objects.equals(this.point, point.point) &&
        Objects.equals(this.altitude, point.altitude) &&
        Objects.equals(this.heartRate, point.heartRate) &&
        Objects.equals(this.speed, point.speed) &&
        Objects.equals(this.cadence, point.cadence) &&
        Objects.equals(this.calories, point.calories) &&
        Objects.equals(this.hrv, point.hrv) &&
        Objects.equals(this.hrvSdnn, point.hrvSdnn) &&
        Objects.equals(this.power, point.power) &&
        Objects.equals(this.estimatedPower, point.estimatedPower) &&
        Objects.equals(this.temp, point.temp) &&
        Objects.equals(this.steps, point.steps) &&
        Objects.equals(this.torque, point.torque) &&
        Objects.equals(this.locationAccuracy, point.locationAccuracy) &&
        Objects.equals(this.bearing, point.bearing) &&
        Objects.equals(this.tilt, point.tilt) &&
        Objects.equals(this.pedometerCadence, point.pedometerCadence) &&
        Objects.equals(this.crankCadence, point.crankCadence) &&
        Objects.equals(this.crankRevolutionDelta, point.crankRevolutionDelta) &&
        Objects.equals(this.wheelCadence, point.wheelCadence) &&
        Objects.equals(this.wheelRevolutionDelta, point.wheelRevolutionDelta) &&
        Objects.equals(this.moving, point.moving) &&
        Objects.equals(this.stanceTime, point.stanceTime) &&
        Objects.equals(this.legSpringStiffness, point.legSpringStiffness) &&
        Objects.equals(this.stress, point.stress) &&
        Objects.equals(this.formPower, point.formPower) &&
        Objects.equals(this.verticalOscilation, point.verticalOscilation) &&
        Objects.equals(this.vo2Max, point.vo2Max) &&
        Objects.equals(this.respiratoryRate, point.respiratoryRate);
  }

  // Hashes the same 31 fields that equals compares, so equal points get equal hashes; since the
  // fields are mutable, changing a point already held in a HashSet or used as a HashMap key leaves
  // it filed under its old hash.
  @Override
  public int hashCode() {
    // Objects.hash packs the fields into an array and combines them in this order, with each null
    // field contributing 0, so reordering the arguments changes the hash values but not their
    // agreement with equals.
    return Objects.hash(time, distance, point, altitude, heartRate, speed, cadence, calories, hrv, hrvSdnn, power, estimatedPower, temp, steps, torque, locationAccuracy, bearing, tilt, pedometerCadence, crankCadence, crankRevolutionDelta, wheelCadence, wheelRevolutionDelta, moving, stanceTime, legSpringStiffness, stress, formPower, verticalOscilation, vo2Max, respiratoryRate);
  }


  @Override
  public String toString() {
    // Builds a multi-line text dump in one StringBuilder: a header line, one labelled line per
    // field in declaration order, and a closing brace with no trailing newline.
    StringBuilder sb = new StringBuilder();
    sb.append("class Point {\n");
    
    // Each value passes through toIndentedString, so a null prints as null and a value whose own
    // text spans several lines keeps the four-space indent under its label.
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
    sb.append("    point: ").append(toIndentedString(point)).append("\n");
    sb.append("    altitude: ").append(toIndentedString(altitude)).append("\n");
    sb.append("    heartRate: ").append(toIndentedString(heartRate)).append("\n");
    sb.append("    speed: ").append(toIndentedString(speed)).append("\n");
    sb.append("    cadence: ").append(toIndentedString(cadence)).append("\n");
    sb.append("    calories: ").append(toIndentedString(calories)).append("\n");
    // The hrv list prints through the list's own toString, e.g. [40.0, 42.0], or null when no list
    // was ever stored.
    sb.append("    hrv: ").append(toIndentedString(hrv)).append("\n");
    sb.append("    hrvSdnn: ").append(toIndentedString(hrvSdnn)).append("\n");
    sb.append("    power: ").append(toIndentedString(power)).append("\n");
    sb.append("    estimatedPower: ").append(toIndentedString(estimatedPower)).append("\n");
    sb.append("    temp: ").append(toIndentedString(temp)).append("\n");
    sb.append("    steps: ").append(toIndentedString(steps)).append("\n");
    sb.append("    torque: ").append(toIndentedString(torque)).append("\n");
    sb.append("    locationAccuracy: ").append(toIndentedString(locationAccuracy)).append("\n");
    sb.append("    bearing: ").append(toIndentedString(bearing)).append("\n");
    sb.append("    tilt: ").append(toIndentedString(tilt)).append("\n");
    sb.append("    pedometerCadence: ").append(toIndentedString(pedometerCadence)).append("\n");
    sb.append("    crankCadence: ").append(toIndentedString(crankCadence)).append("\n");
    sb.append("    crankRevolutionDelta: ").append(toIndentedString(crankRevolutionDelta)).append("\n");
    sb.append("    wheelCadence: ").append(toIndentedString(wheelCadence)).append("\n");
    sb.append("    wheelRevolutionDelta: ").append(toIndentedString(wheelRevolutionDelta)).append("\n");
    sb.append("    moving: ").append(toIndentedString(moving)).append("\n");
    sb.append("    stanceTime: ").append(toIndentedString(stanceTime)).append("\n");
    sb.append("    legSpringStiffness: ").append(toIndentedString(legSpringStiffness)).append("\n");
    sb.append("    stress: ").append(toIndentedString(stress)).append("\n");
    sb.append("    formPower: ").append(toIndentedString(formPower)).append("\n");
    sb.append("    verticalOscilation: ").append(toIndentedString(verticalOscilation)).append("\n");
    sb.append("    vo2Max: ").append(toIndentedString(vo2Max)).append("\n");
    sb.append("    respiratoryRate: ").append(toIndentedString(respiratoryRate)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  protected String toIndentedString(Object o) {
    // A null argument yields the literal text null rather than failing on o.toString().
    if (o == null) {
      return "null";
    }
    // Puts four spaces after every newline inside the value so continuation lines sit under the
    // field labels; e.g. the text a\nb becomes a\n    b, while the first line is left as is
    // because it follows the label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}

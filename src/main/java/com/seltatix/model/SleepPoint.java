/*
 * Holds one timestamped sample of vital signs taken during sleep: a required epoch-millisecond
 * time plus optional heart rate, respiratory rate and heart-rate-variability values. Jackson reads
 * and writes it through the annotated getters and setters and emits keys in time, heartRate,
 * respiratoryRate, hrv_sdnn order, while Swagger annotations document the same schema. Only time
 * is marked required. The three measurements are Nullable Doubles, so a sample may carry any
 * subset of them, and nothing is validated or converted on the way in or out.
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
 * Sleep Point
 */
@JsonPropertyOrder({SleepPoint.JSON_PROPERTY_TIME, SleepPoint.JSON_PROPERTY_HEART_RATE, SleepPoint.JSON_PROPERTY_RESPIRATORY_RATE, SleepPoint.JSON_PROPERTY_HRV_SDNN})
@ApiModel(description = "Sleep Point")

public class SleepPoint {
  public static final String JSON_PROPERTY_TIME = "time";
  public static final String JSON_PROPERTY_HEART_RATE = "heartRate";
  public static final String JSON_PROPERTY_RESPIRATORY_RATE = "respiratoryRate";
  // The JSON key contains an underscore while the field and accessors use hrvSdnn, so code that
  // builds keys should use this constant rather than derive the key from the field name.
  public static final String JSON_PROPERTY_HRV_SDNN = "hrv_sdnn";
  // Milliseconds since the Epoch in UTC, e.g. 60000 is one minute after it. The type is boxed, so
  // a time that was never set stays null rather than 0.
  private Long time;
  private Double heartRate;
  private Double respiratoryRate;
  private Double hrvSdnn;

  public SleepPoint time(Long time) {
    
    this.time = time;
    return this;
  }

   /**
   * Time in milliseconds since the Epoch in UTC
   * @return time
  **/
  @JsonProperty(JSON_PROPERTY_TIME)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  @ApiModelProperty(required = true, value = "Time in milliseconds since the Epoch in UTC")

  public Long getTime() {
    // NON_ABSENT drops a null time from serialized JSON. The optional measurements use
    // USE_DEFAULTS and so follow the mapper's default inclusion setting.
    return time;
  }

  public void setTime(Long time) {
    this.time = time;
  }


  public SleepPoint heartRate(Double heartRate) {
    
    this.heartRate = heartRate;
    return this;
  }

   /**
   * Heart rate in beats per minute at this time
   * @return heartRate
  **/
  @JsonProperty(JSON_PROPERTY_HEART_RATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Heart rate in beats per minute at this time")
@Nullable 
  public Double getHeartRate() {
    return heartRate;
  }

  public void setHeartRate(Double heartRate) {
    this.heartRate = heartRate;
  }


  public SleepPoint respiratoryRate(Double respiratoryRate) {
    
    this.respiratoryRate = respiratoryRate;
    return this;
  }

   /**
   * Respiratory Rate
   * @return respiratoryRate
  **/
  @JsonProperty(JSON_PROPERTY_RESPIRATORY_RATE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Respiratory Rate")
@Nullable 
  public Double getRespiratoryRate() {
    return respiratoryRate;
  }

  public void setRespiratoryRate(Double respiratoryRate) {
    this.respiratoryRate = respiratoryRate;
  }


  public SleepPoint hrvSdnn(Double hrvSdnn) {
    
    this.hrvSdnn = hrvSdnn;
    return this;
  }

   /**
   * Heart Rate Variability in SDNN
   * @return hrvSdnn
  **/
  @JsonProperty(JSON_PROPERTY_HRV_SDNN)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  @ApiModelProperty(value = "Heart Rate Variability in SDNN")
@Nullable 
  public Double getHrvSdnn() {
    return hrvSdnn;
  }

  public void setHrvSdnn(Double hrvSdnn) {
    this.hrvSdnn = hrvSdnn;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SleepPoint sleepPoint = (SleepPoint) o;
    // The Double fields compare through Double.equals, so NaN equals NaN while 0.0 and -0.0 are
    // unequal, and hashCode agrees with both results.
    return Objects.equals(this.time, sleepPoint.time) &&
        Objects.equals(this.heartRate, sleepPoint.heartRate) &&
        Objects.equals(this.respiratoryRate, sleepPoint.respiratoryRate) &&
        Objects.equals(this.hrvSdnn, sleepPoint.hrvSdnn);
  }

  @Override
  public int hashCode() {
    return Objects.hash(time, heartRate, respiratoryRate, hrvSdnn);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SleepPoint {\n");
    
    sb.append("    time: ").append(toIndentedString(time)).append("\n");
    sb.append("    heartRate: ").append(toIndentedString(heartRate)).append("\n");
    sb.append("    respiratoryRate: ").append(toIndentedString(respiratoryRate)).append("\n");
    sb.append("    hrvSdnn: ").append(toIndentedString(hrvSdnn)).append("\n");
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
    // Uses the same four-space continuation indent as the other models, and a null field prints as
    // the literal null.
    return o.toString().replace("\n", "\n    ");
  }

}

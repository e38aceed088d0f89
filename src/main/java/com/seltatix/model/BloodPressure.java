/*
 * Models one blood pressure reading as a subtype of SyncItem, adding required systolic and
 * diastolic values and an optional pulse, all boxed Doubles. The constructor fills in the type
 * inherited from SyncItem, and the chaining methods or setters fill in the readings. equals and
 * hashCode join these three fields with the parent's own equality and hash. toString nests the
 * parent's text, indented, above the three readings.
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
 * Blood Pressure Record
 */
@ApiModel(description = "Blood Pressure Record")
@JsonPropertyOrder({
  // Orders only this class's own keys; where the inherited properties fall is left to Jackson and
  // the parent class.
  BloodPressure.JSON_PROPERTY_SYSTOLIC,
  BloodPressure.JSON_PROPERTY_DIASTOLIC,
  BloodPressure.JSON_PROPERTY_PULSE
})
public class BloodPressure extends SyncItem {
  public static final String JSON_PROPERTY_SYSTOLIC = "systolic";
  // Boxed Double, so null stands for an unset reading, and NON_ABSENT drops it from the output.
  private Double systolic;

  public static final String JSON_PROPERTY_DIASTOLIC = "diastolic";
  private Double diastolic;

  public static final String JSON_PROPERTY_PULSE = "pulse";
  // Optional; unlike the two pressures, its getter uses default inclusion, so a null pulse may
  // still be written.
  private Double pulse;

  // A no-argument constructor lets Jackson create the instance before it fills the fields.
  public BloodPressure() {
    // Every new instance carries the type "BloodPressure" through the parent, so callers need not
    // set it.
    setType("BloodPressure");
  }

  public BloodPressure systolic(Double systolic) {
    this.systolic = systolic;
    return this;
  }

  /**
   * Systolic Reading in mmHg
   * @return systolic
  **/
  @ApiModelProperty(required = true, value = "Systolic Reading in mmHg")
  @JsonProperty(JSON_PROPERTY_SYSTOLIC)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Double getSystolic() {
    // Null when unset; a null value is omitted from the JSON.
    return systolic;
  }

  public void setSystolic(Double systolic) {
    this.systolic = systolic;
  }

  public BloodPressure diastolic(Double diastolic) {
    this.diastolic = diastolic;
    return this;
  }

  /**
   * Diastolic Reading in mmHg
   * @return diastolic
  **/
  @ApiModelProperty(required = true, value = "Diastolic Reading in mmHg")
  @JsonProperty(JSON_PROPERTY_DIASTOLIC)
  @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
  public Double getDiastolic() {
    return diastolic;
  }

  public void setDiastolic(Double diastolic) {
    this.diastolic = diastolic;
  }

  public BloodPressure pulse(Double pulse) {
    this.pulse = pulse;
    return this;
  }

  /**
   * Pulse Reading in BPM
   * @return pulse
  **/
  @Nullable
  @ApiModelProperty(value = "Pulse Reading in BPM")
  @JsonProperty(JSON_PROPERTY_PULSE)
  @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
  public Double getPulse() {
    // May be null; whether a null pulse is serialized depends on the mapper settings.
    return pulse;
  }

  public void setPulse(Double pulse) {
    this.pulse = pulse;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Exact class match: a SyncItem of another subtype with matching parent fields still compares
    // unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BloodPressure bloodPressure = (BloodPressure) o;
    // The parent comparison runs last, so the inherited fields decide equality only once all three
    // readings match.
    return Objects.equals(this.systolic, bloodPressure.systolic) &&
        Objects.equals(this.diastolic, bloodPressure.diastolic) &&
        Objects.equals(this.pulse, bloodPressure.pulse) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Mixes in the parent hash so that the hash follows the same fields as equals, inherited ones
    // included.
    return Objects.hash(systolic, diastolic, pulse, super.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BloodPressure {\n");
    // Embeds the parent's full multi-line text, re-indented so its lines sit inside this object's
    // braces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    systolic: ").append(toIndentedString(systolic)).append("\n");
    sb.append("    diastolic: ").append(toIndentedString(diastolic)).append("\n");
    sb.append("    pulse: ").append(toIndentedString(pulse)).append("\n");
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
    // Overrides the parent's helper with the same behavior: a newline becomes a newline plus four
    // spaces, and null becomes the text null.
    return o.toString().replace("\n", "\n    ");
  }

}

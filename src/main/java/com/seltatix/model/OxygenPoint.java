/*
 * Represents one timed reading inside an Oxygen record: an epoch-millisecond time, an SpO2 value
 * and an optional pulse. It has no superclass besides Object, so equality, hashing and the text
 * dump depend on these three fields alone.
 */
package com.seltatix.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonPropertyOrder({
        "time",
        "spo2",
        "pulse"
})
@ApiModel(description = "Oxygen Point Entry")

public class OxygenPoint {
    public static final String JSON_PROPERTY_TIME = "time";
    // Counts milliseconds since the Epoch in UTC. For example, 0 is midnight at the start of 1970
    // and 3600000 is one hour later.
    private Long time;
    public static final String JSON_PROPERTY_SPO2 = "spo2";
    private Double spo2;
    public static final String JSON_PROPERTY_PULSE = "pulse";
    private Double pulse;

    public OxygenPoint() {
    }

    public OxygenPoint time(Long time) {
        this.time = time;
        return this;
    }

    /**
     * Time in milliseconds since the Epoch in UTC
     *
     * @return time
     */
    @JsonProperty(JSON_PROPERTY_TIME)
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "Time in milliseconds since the Epoch in UTC")

    public Long getTime() {
        // NON_ABSENT omits time from the output when it is null, although the API model lists it
        // as required; nothing here rejects null.
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public OxygenPoint spo2(Double spo2) {
        this.spo2 = spo2;
        return this;
    }

    /**
     * SpO2 Reading in Percent
     *
     * @return spo2
     */
    @JsonProperty(JSON_PROPERTY_SPO2)
    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)

    @ApiModelProperty(required = true, value = "SpO2 Reading in Percent")

    public Double getSpo2() {
        // Follows the same inclusion rule as time, so a null spo2 is left out of the JSON rather
        // than written as null.
        return spo2;
    }

    public void setSpo2(Double spo2) {
        this.spo2 = spo2;
    }

    public OxygenPoint pulse(Double pulse) {
        this.pulse = pulse;
        return this;
    }

    /**
     * Pulse Reading in BPM
     *
     * @return pulse
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_PULSE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "Pulse Reading in BPM")

    public Double getPulse() {
        // Uses USE_DEFAULTS instead, so whether a null pulse is written depends on the mapper's
        // default inclusion.
        return pulse;
    }

    public void setPulse(Double pulse) {
        this.pulse = pulse;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OxygenPoint oxygenPoint = (OxygenPoint) o;
        // Compares all three fields with Objects.equals. The boxed Long time is compared by value,
        // so two separate 1000L objects are equal.
        return Objects.equals(this.time, oxygenPoint.time) &&
                Objects.equals(this.spo2, oxygenPoint.spo2) &&
                Objects.equals(this.pulse, oxygenPoint.pulse);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal points always share a hash.
        return Objects.hash(time, spo2, pulse);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OxygenPoint {\n");

        sb.append("    time: ").append(toIndentedString(time)).append("\n");
        sb.append("    spo2: ").append(toIndentedString(spo2)).append("\n");
        sb.append("    pulse: ").append(toIndentedString(pulse)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    protected String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // The values here print on a single line, so the replacement normally leaves them
        // unchanged and the dump shows one field per line.
        return o.toString().replace("\n", "\n    ");
    }

}

/*
 * Holds a blood-oxygen record made of a summary SpO2 value, an optional pulse and an optional list
 * of timed OxygenPoint readings. It extends SyncItem, and its constructor passes "Oxygen" to the
 * inherited setType. The list can be replaced as a whole or grown one point at a time. equals,
 * hashCode and toString include the list and the SyncItem state.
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

@JsonPropertyOrder({
        "spo2",
        "pulse",
        "entries"
})
@ApiModel(description = "Oxygen Record")

public class Oxygen extends SyncItem {
    public static final String JSON_PROPERTY_SPO2 = "spo2";
    private Double spo2;
    public static final String JSON_PROPERTY_PULSE = "pulse";
    private Double pulse;
    public static final String JSON_PROPERTY_ENTRIES = "entries";
    // Starts as null rather than empty, so a record with no points serializes differently from one
    // with an empty list. addEntriesItem creates the list on first use.
    private List<OxygenPoint> entries = null;

    public Oxygen() {
        super();
        this.setType("Oxygen");
    }

    public Oxygen spo2(Double spo2) {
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
        // NON_ABSENT leaves spo2 out of the output when it is null, even though the API model
        // marks it required; nothing here stops an instance from holding null.
        return spo2;
    }

    public void setSpo2(Double spo2) {
        this.spo2 = spo2;
    }

    public Oxygen pulse(Double pulse) {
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
        return pulse;
    }

    public void setPulse(Double pulse) {
        this.pulse = pulse;
    }

    public Oxygen entries(List<OxygenPoint> entries) {
        // Stores the caller's list itself, so later changes made through either reference are
        // visible to both.
        this.entries = entries;
        return this;
    }

    public Oxygen addEntriesItem(OxygenPoint entriesItem) {
        // Creating the list lazily lets adding work on a fresh record. If the list came from
        // entries() or setEntries and is unmodifiable, the add throws
        // UnsupportedOperationException.
        if (this.entries == null) {
            this.entries = new ArrayList<>();
        }
        this.entries.add(entriesItem);
        return this;
    }

    /**
     * In order to scale, we recommend grouping data per hour. These are the finer grained elements.
     *
     * @return entries
     */
    @Nullable
    @JsonProperty(JSON_PROPERTY_ENTRIES)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)

    @ApiModelProperty(value = "In order to scale, we recommend grouping data per hour. These are the finer grained elements.")

    public List<OxygenPoint> getEntries() {
        return entries;
    }

    public void setEntries(List<OxygenPoint> entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Oxygen oxygen = (Oxygen) o;
        // List equality compares element by element in order, so the same points in a different
        // order make two records unequal.
        return Objects.equals(this.spo2, oxygen.spo2) &&
                Objects.equals(this.pulse, oxygen.pulse) &&
                Objects.equals(this.entries, oxygen.entries) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashing the list walks every element's hashCode, so the cost grows with the number of
        // points.
        return Objects.hash(spo2, pulse, entries, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Oxygen {\n");
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    spo2: ").append(toIndentedString(spo2)).append("\n");
        sb.append("    pulse: ").append(toIndentedString(pulse)).append("\n");
        // The list's text joins the multi-line dumps of its OxygenPoint elements, and their inner
        // newlines are then indented by four spaces.
        sb.append("    entries: ").append(toIndentedString(entries)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    @Override
    protected String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

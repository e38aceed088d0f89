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
 * Glucose Record
 */
@ApiModel(description = "Glucose Record")
@JsonPropertyOrder({ Glucose.JSON_PROPERTY_VALUE, Glucose.JSON_PROPERTY_A1C, Glucose.JSON_PROPERTY_MEASUREMENT_TYPE,
        Glucose.JSON_PROPERTY_MEASUREMENT_CONTEXT, Glucose.JSON_PROPERTY_ENTRIES })
public class Glucose extends SyncItem {
    /**
     * Glucose Read in mmol per Liter
     */
    public static final String JSON_PROPERTY_VALUE = "value";
    // Held in mmol per Liter. It is marked required in the API model but is boxed, so it can still
    // hold null.
    private Double value;

    /**
     * True if the value was derived from an A1C
     */
    public static final String JSON_PROPERTY_A1C = "a1c";
    // Boxed: null means not stated, which is distinct from false.
    private Boolean a1c;

    /**
     * Description of the Context, such as whole blood or plasma
     */
    public static final String JSON_PROPERTY_MEASUREMENT_TYPE = "measurementType";
    private String measurementType;

    /**
     * Description of the Context, such as Before Breakfast
     */
    public static final String JSON_PROPERTY_MEASUREMENT_CONTEXT = "measurementContext";
    private String measurementContext;

    /**
     * In order to scale, we recommend grouping data per hour. These are
     * the finer grained elements.
     */
    public static final String JSON_PROPERTY_ENTRIES = "entries";
    // Starts as null, not empty; the list is only created by addEntriesItem or set through
    // entries/setEntries.
    private List<GlucosePoint> entries = null;

    public Glucose() {
        // Every new instance carries the type "Glucose" through the parent, so callers need not
        // set it.
        this.setType("Glucose");
    }

    public Glucose value(Double value) {
        this.value = value;
        return this;
    }

    /**
     * Glucose Read in mmol per Liter
     * 
     * @return value
     **/
    @ApiModelProperty(required = true, value = "Glucose Read in mmol per Liter")

    @JsonInclude(value = JsonInclude.Include.NON_ABSENT)
    @JsonProperty(JSON_PROPERTY_VALUE)
    public Double getValue() {
        // Because of NON_ABSENT on this getter, a null value leaves "value" out of the written
        // JSON, while the other fields write null.
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Glucose a1c(Boolean a1c) {
        this.a1c = a1c;
        return this;
    }

    /**
     * True if the value was derived from an A1C
     * 
     * @return a1c
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "True if the value was derived from an A1C")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_A1C)
    public Boolean getA1c() {
        return a1c;
    }

    public void setA1c(Boolean a1c) {
        this.a1c = a1c;
    }

    public Glucose measurementType(String measurementType) {
        this.measurementType = measurementType;
        return this;
    }

    /**
     * Description of the Context, such as whole blood or plasma
     * 
     * @return measurementType
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Description of the Context, such as whole blood or plasma")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_MEASUREMENT_TYPE)
    public String getMeasurementType() {
        return measurementType;
    }

    public void setMeasurementType(String measurementType) {
        this.measurementType = measurementType;
    }

    public Glucose measurementContext(String measurementContext) {
        this.measurementContext = measurementContext;
        return this;
    }

    /**
     * Description of the Context, such as Before Breakfast
     * 
     * @return measurementContext
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Description of the Context, such as Before Breakfast")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_MEASUREMENT_CONTEXT)
    public String getMeasurementContext() {
        return measurementContext;
    }

    public void setMeasurementContext(String measurementContext) {
        this.measurementContext = measurementContext;
    }

    public Glucose entries(List<GlucosePoint> entries) {
        // Stores the caller's list itself rather than a copy, so later changes to it show here.
        this.entries = entries;
        return this;
    }

    public Glucose addEntriesItem(GlucosePoint entriesItem) {
        // The list is created on the first add; after this method runs, entries is never null.
        if (this.entries == null) {
            this.entries = new ArrayList<GlucosePoint>();
        }
        this.entries.add(entriesItem);
        return this;
    }

    /**
     * In order to scale, we recommend grouping data per hour. These are
     * the finer grained elements.
     * 
     * @return entries
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "In order to scale, we recommend grouping data per hour. These are the finer grained elements.")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_ENTRIES)
    public List<GlucosePoint> getEntries() {
        return entries;
    }

    public void setEntries(List<GlucosePoint> entries) {
        this.entries = entries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass instance never equals a Glucose.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Glucose glucose = (Glucose) o;
        return Objects.equals(this.value, glucose.value) &&
                Objects.equals(this.a1c, glucose.a1c) &&
                Objects.equals(this.measurementType, glucose.measurementType) &&
                Objects.equals(this.measurementContext, glucose.measurementContext) &&
                Objects.equals(this.entries, glucose.entries) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // The parent's hash is mixed in last, so inherited state affects the result as well.
        return Objects.hash(value, a1c, measurementType, measurementContext, entries, super.hashCode());
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class Glucose {\n");
        // The parent's toString comes first, indented one level so its lines nest inside this
        // block.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        sb.append("    a1c: ").append(toIndentedString(a1c)).append("\n");
        sb.append("    measurementType: ").append(toIndentedString(measurementType)).append("\n");
        sb.append("    measurementContext: ").append(toIndentedString(measurementContext)).append("\n");
        sb.append("    entries: ").append(toIndentedString(entries)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4
     * spaces (except the first line).
     */
    @Override
    protected String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Each newline gains four spaces, so "a\nb" becomes "a\n    b" and nested entries stay
        // aligned.
        return o.toString().replace("\n", "\n    ");
    }
}

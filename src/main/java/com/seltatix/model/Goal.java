/*
 * Describes a goal as a target on one named data field. It holds the field name, a comparison
 * string, a numeric value to compare against, a granularity, an update timestamp and an id. The
 * class only carries and serializes these values; it never evaluates the comparison and never
 * checks dataField or comparison against known names. Every field has a getter, a setter and a
 * chaining method that returns this, and GranularityEnum converts to and from its JSON strings.
 * equals, hashCode and toString all use the same six fields.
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

/**
 * Goal based on constants
 */
@ApiModel(description = "Goal based on constants")
@JsonPropertyOrder({ Goal.JSON_PROPERTY_ID, Goal.JSON_PROPERTY_GRANULARITY, Goal.JSON_PROPERTY_DATA_FIELD,
        Goal.JSON_PROPERTY_COMPARISON, Goal.JSON_PROPERTY_VALUE, Goal.JSON_PROPERTY_DATE })
public class Goal {
    /**
     * What is the granularity you wish for this to run at? One of:
     * Day, Week, Month, None
     */
    public enum GranularityEnum {
        /**
         * Offers NONE in addition to DAY, WEEK and MONTH, and the JSON text of each constant
         * matches its name.
         */
        DAY("DAY"),
        
        WEEK("WEEK"),
        
        MONTH("MONTH"),
        
        NONE("NONE");

        /**
         * Only the constructor assigns this; it is the exact string written to and matched from
         * JSON.
         */
        private String value;

        GranularityEnum(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        /**
         * Jackson calls this with the incoming JSON text. It is an exact, case-sensitive scan:
         * "NONE" returns NONE, while "none", "" or null throw IllegalArgumentException.
         */
        @JsonCreator
        public static GranularityEnum fromValue(String text) {
            for (GranularityEnum b : GranularityEnum.values()) {
                if (b.value.equals(text)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + text + "'");
        }

        /**
         * Returns the same text as getValue, so Goal's toString shows the bare code.
         */
        public String toString() {
            return String.valueOf(value);
        }
    }
    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    public static final String JSON_PROPERTY_GRANULARITY = "granularity";
    // Nullable. A null granularity means not given, which is distinct from NONE, an explicit
    // choice.
    private GranularityEnum granularity;

    /**
     * Field to be operating on
     */
    public static final String JSON_PROPERTY_DATA_FIELD = "dataField";
    // Free text, with no check against a list of known fields.
    private String dataField;

    /**
     * Comparison Field
     */
    public static final String JSON_PROPERTY_COMPARISON = "comparison";
    // Also free text; no code in this class interprets it.
    private String comparison;

    /**
     * Value to compare to
     */
    public static final String JSON_PROPERTY_VALUE = "value";
    // Boxed Double, so an absent target is null rather than 0.0.
    private Double value;

    /**
     * Last Update
     */
    public static final String JSON_PROPERTY_DATE = "date";
    // Boxed Long; it is null until date or setDate assigns it.
    private Long date;

    public Goal() {
    }

    public Goal id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Id of the Goal
     * 
     * @return id
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Id of the Goal")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_ID)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    // Assigns the value and returns this for chaining, for example new
    // Goal().granularity(GranularityEnum.WEEK).value(10.0).
    public Goal granularity(GranularityEnum granularity) {
        this.granularity = granularity;
        return this;
    }

    /**
     * What is the granularity you wish for this to run at? One of:
     * Day, Week, Month, None
     * 
     * @return granularity
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "What is the granularity you wish for this to run at? Must be one of: Day, Week, Month")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_GRANULARITY)
    public GranularityEnum getGranularity() {
        // USE_DEFAULTS leaves it to the ObjectMapper's inclusion setting whether a null
        // granularity is written out.
        return granularity;
    }

    public void setGranularity(GranularityEnum granularity) {
        this.granularity = granularity;
    }

    public Goal dataField(String dataField) {
        this.dataField = dataField;
        return this;
    }

    /**
     * Field to be operating on
     * 
     * @return dataField
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Field to be operating on")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_DATA_FIELD)
    public String getDataField() {
        return dataField;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public Goal comparison(String comparison) {
        this.comparison = comparison;
        return this;
    }

    /**
     * Comparison Field
     * 
     * @return comparison
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Comparison Field")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_COMPARISON)
    public String getComparison() {
        return comparison;
    }

    public void setComparison(String comparison) {
        this.comparison = comparison;
    }

    public Goal value(Double value) {
        this.value = value;
        return this;
    }

    /**
     * Value to compare to
     * 
     * @return value
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Value to compare to")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_VALUE)
    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Goal date(Long date) {
        this.date = date;
        return this;
    }

    /**
     * Last Update
     * 
     * @return date
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Last Update")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_DATE)
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Compares all six fields with Objects.equals, so two nulls match. The getClass test above
        // means an instance of any subclass never equals a plain Goal.
        Goal goal = (Goal) o;
        return Objects.equals(this.id, goal.id) && Objects.equals(this.granularity, goal.granularity)
                && Objects.equals(this.dataField, goal.dataField)
                && Objects.equals(this.comparison, goal.comparison) && Objects.equals(this.value, goal.value)
                && Objects.equals(this.date, goal.date);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, so equal goals produce equal hashes.
        return Objects.hash(id, granularity, dataField, comparison, value, date);
    }

    @Override
    public String toString() {

        // Prints one line per field, in the same order as @JsonPropertyOrder.
        StringBuilder sb = new StringBuilder();
        sb.append("class Goal {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    granularity: ").append(toIndentedString(granularity)).append("\n");
        sb.append("    dataField: ").append(toIndentedString(dataField)).append("\n");
        sb.append("    comparison: ").append(toIndentedString(comparison)).append("\n");
        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4
     * spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the word null.
        if (o == null) {
            return "null";
        }
        // Unlike the protected override in EmailDestination, this version is private. A value of
        // 2.5 prints as "2.5", and multi-line text gets four extra spaces after each newline.
        return o.toString().replace("\n", "\n    ");
    }
}

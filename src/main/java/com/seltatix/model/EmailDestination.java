/*
 * Models an e-mail destination task as a Jackson and Swagger bean that adds nullable options to
 * the fields it inherits from DestinationTask: granularity, duplicate removal, data view,
 * attachment format, message and extra addresses. Every option except granularityFriendly has a
 * getter, a setter and a fluent method that returns this, so a request can be built in one chain.
 * The nested enums turn into JSON strings through getValue and are read back through fromValue.
 * The constructor sets the type to "email". equals, hashCode and toString each combine these
 * fields with the parent's versions, so a new field must be added in all three.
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
 * This is a destination which e-mails a summary periodically.
 */
@ApiModel(description = "This is a destination which e-mails a summary periodically.")
@JsonPropertyOrder({ EmailDestination.JSON_PROPERTY_GRANULARITY, EmailDestination.JSON_PROPERTY_GRANULARITY_FRIENDLY,
        EmailDestination.JSON_PROPERTY_REMOVE_DUPLICATES, EmailDestination.JSON_PROPERTY_DATA_VIEW,
        EmailDestination.JSON_PROPERTY_FILE_FORMAT, EmailDestination.JSON_PROPERTY_MESSAGE,
        EmailDestination.JSON_PROPERTY_OTHER_EMAIL })

public class EmailDestination extends DestinationTask{
    /**
     * File format for attachments if the user is a Pro.
     */
    public enum FileFormatEnum {
        /**
         * The JSON text of each constant matches its name, so GPX is written and read as the
         * string "GPX".
         */
        TCX("TCX"),
        
        GPX("GPX"),
        
        KML("KML"),
        
        KMZ("KMZ"),
        
        FIT("FIT"),
        
        PWX("PWX"),
        
        CSV("CSV");

        /**
         * Only the constructor assigns this; it is the exact string written to JSON and matched
         * when reading.
         */
        private String value;

        FileFormatEnum(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        /**
         * Jackson uses this when reading JSON. It scans values() for an exact, case-sensitive
         * match, so "gpx" or an unknown code such as "ZIP" throws IllegalArgumentException. Null
         * throws as well, because b.value.equals(null) is false for every constant.
         */
        @JsonCreator
        public static FileFormatEnum fromValue(String text) {
            for (FileFormatEnum b : FileFormatEnum.values()) {
                if (b.value.equals(text)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + text + "'");
        }

        /**
         * Returns the same text as getValue, and that text is what the outer toString prints for
         * this field.
         */
        public String toString() {
            return String.valueOf(value);
        }
    }

    // Both @JsonProperty on the getter and the @JsonPropertyOrder list use this constant, so
    // changing it changes the wire name in both places.
    public static final String JSON_PROPERTY_FILE_FORMAT = "fileFormat";
    private FileFormatEnum fileFormat;

    /**
     * Message to include if the user is a Pro.
     */
    public static final String JSON_PROPERTY_MESSAGE = "message";
    private String message;

    /**
     * Comma Delimited list of e-mail address if the user is a
     * Pro.
     */
    public static final String JSON_PROPERTY_OTHER_EMAIL = "otherEmail";
    // Kept as one raw string; no code in this class splits or checks the comma-separated
    // addresses.
    private String otherEmail;

    
    /**
     * What is the granularity you wish for this to run at? Must be 
     * one of: Day, Week, Month
     */
    public enum GranularityEnum {
        DAY("DAY"),
        
        WEEK("WEEK"),
        
        MONTH("MONTH");

        private String value;

        GranularityEnum(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        /**
         * Uses the same exact-match lookup as FileFormatEnum.fromValue: only "DAY", "WEEK" and
         * "MONTH" match, and "Week" throws IllegalArgumentException.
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

        public String toString() {
            return String.valueOf(value);
        }
    }
    public static final String JSON_PROPERTY_GRANULARITY = "granularity";
    private GranularityEnum granularity;

    /**
     * Friendly name of the granularity
     */
    public static final String JSON_PROPERTY_GRANULARITY_FRIENDLY = "granularityFriendly";
    // No code in this class assigns this field, so it stays null on objects built through the
    // constructor and the fluent methods.
    private String granularityFriendly;

    /**
     * True to remove the duplicates
     */
    public static final String JSON_PROPERTY_REMOVE_DUPLICATES = "removeDuplicates";
    // Boxed, so null (not given) is distinct from false.
    private Boolean removeDuplicates;

    /**
     * View for the data. This is not currently used.
     */
    public enum DataViewEnum {
        STANDARD("STANDARD"),
        
        QUARTER("QUARTER"),
        
        HALF("HALF"),
        
        YEAR("YEAR");

        private String value;

        DataViewEnum(String value) {
            this.value = value;
        }

        @JsonValue
        public String getValue() {
            return value;
        }

        @JsonCreator
        public static DataViewEnum fromValue(String text) {
            // Same lookup as the other enums: "QUARTER" returns QUARTER, and any other text,
            // including null, throws.
            for (DataViewEnum b : DataViewEnum.values()) {
                if (b.value.equals(text)) {
                    return b;
                }
            }
            throw new IllegalArgumentException("Unexpected value '" + text + "'");
        }

        public String toString() {
            return String.valueOf(value);
        }
    }
    public static final String JSON_PROPERTY_DATA_VIEW = "dataView";
    private DataViewEnum dataView;

    // The inherited setter runs in the constructor, so every instance carries type "email" before
    // any option is set.
    public EmailDestination() {
        this.setType("email");
    }
    
    // Fluent form of setGranularity. It assigns the value and returns this, which allows chains
    // such as new EmailDestination().granularity(GranularityEnum.WEEK).removeDuplicates(true).
    public EmailDestination granularity(GranularityEnum granularity) {
        this.granularity = granularity;
        return this;
    }

    /**
     * What is the granularity you wish for this to run at? Must be
     * one of: Day, Week, Month
     * 
     * @return granularity
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "What is the granularity you wish for this to run at? Must be one of: Day, Week, Month")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_GRANULARITY)
    public GranularityEnum getGranularity() {
        // USE_DEFAULTS defers to the ObjectMapper's inclusion setting, so the mapper configuration
        // decides whether a null granularity is written as "granularity": null or left out.
        return granularity;
    }

    public void setGranularity(GranularityEnum granularity) {
        this.granularity = granularity;
    }


    /**
     * Friendly name of the granularity
     * 
     * @return granularityFriendly
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Friendly name of the granularity")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_GRANULARITY_FRIENDLY)
    public String getGranularityFriendly() {
        return granularityFriendly;
    }


    // Passing null here clears the flag back to not given, which is distinct from passing false.
    public EmailDestination removeDuplicates(Boolean removeDuplicates) {
        this.removeDuplicates = removeDuplicates;
        return this;
    }

    /**
     * True to remove the duplicates
     * 
     * @return removeDuplicates
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "True to remove the duplicates")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_REMOVE_DUPLICATES)
    public Boolean getRemoveDuplicates() {
        return removeDuplicates;
    }

    public void setRemoveDuplicates(Boolean removeDuplicates) {
        this.removeDuplicates = removeDuplicates;
    }


    public EmailDestination dataView(DataViewEnum dataView) {
        this.dataView = dataView;
        return this;
    }

    /**
     * View for the data. This is not currently used.
     * 
     * @return dataView
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "View for the data. This is not currently used. Must be one of: Day, Week, Month")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_DATA_VIEW)
    public DataViewEnum getDataView() {
        return dataView;
    }

    public void setDataView(DataViewEnum dataView) {
        this.dataView = dataView;
    }


    public EmailDestination fileFormat(FileFormatEnum fileFormat) {
        this.fileFormat = fileFormat;
        return this;
    }

    /**
     * File format for attachments if the user is a Pro. Must be one of:
     * TCX, GPX, KML, KMZ, FIT, PWX, CSV
     * 
     * @return fileFormat
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "File format for attachments if the user is a Pro. Must be one of: TCX, GPX, KML, KMZ, FIT, PWX, CSV")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_FILE_FORMAT)
    public FileFormatEnum getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(FileFormatEnum fileFormat) {
        this.fileFormat = fileFormat;
    }


    public EmailDestination message(String message) {
        this.message = message;
        return this;
    }

    /**
     * Message to include if the user is a Pro.
     * 
     * @return message
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Message to include if the user is a Pro.")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_MESSAGE)
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public EmailDestination otherEmail(String otherEmail) {
        this.otherEmail = otherEmail;
        return this;
    }

    /**
     * Comma Delimited list of e-mail address if the user is a Pro.
     * 
     * @return otherEmail
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Comma Delimited list of e-mail address if the user is a Pro.")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_OTHER_EMAIL)
    public String getOtherEmail() {
        return otherEmail;
    }

    public void setOtherEmail(String otherEmail) {
        this.otherEmail = otherEmail;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test means an instance of a subclass never equals an EmailDestination.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Objects.equals treats two nulls as equal. Because && short-circuits, super.equals(o)
        // runs only after all seven local fields have matched.
        EmailDestination emailDestination = (EmailDestination) o;
        return Objects.equals(this.granularity, emailDestination.granularity) &&
                Objects.equals(this.granularityFriendly, emailDestination.granularityFriendly) &&
                Objects.equals(this.removeDuplicates, emailDestination.removeDuplicates) &&
                Objects.equals(this.dataView, emailDestination.dataView) &&
                Objects.equals(this.fileFormat, emailDestination.fileFormat) &&
                Objects.equals(this.message, emailDestination.message) &&
                Objects.equals(this.otherEmail, emailDestination.otherEmail) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields plus super.hashCode(), matching equals so that equal
        // objects produce equal hashes.
        return Objects.hash(granularity, granularityFriendly, removeDuplicates, dataView, fileFormat, message, otherEmail, super.hashCode());
    }

    @Override
    public String toString() {

        // Prints the parent's toString first, on its own indented line, and then one line per
        // field in the same order as @JsonPropertyOrder.
        StringBuilder sb = new StringBuilder();
        sb.append("class EmailDestination {\n");
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");        
        sb.append("    granularity: ").append(toIndentedString(granularity)).append("\n");
        sb.append("    granularityFriendly: ").append(toIndentedString(granularityFriendly)).append("\n");
        sb.append("    removeDuplicates: ").append(toIndentedString(removeDuplicates)).append("\n");
        sb.append("    dataView: ").append(toIndentedString(dataView)).append("\n");
        sb.append("    fileFormat: ").append(toIndentedString(fileFormat)).append("\n");
        sb.append("    message: ").append(toIndentedString(message)).append("\n");
        sb.append("    otherEmail: ").append(toIndentedString(otherEmail)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4
     * spaces (except the first line).
     */
    @Override
    protected String toIndentedString(Object o) {
        // A null field prints as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first: "a\nb" becomes "a\n    b". This keeps nested
        // multi-line output, such as the parent's block, under its label.
        return o.toString().replace("\n", "\n    ");
    }
}

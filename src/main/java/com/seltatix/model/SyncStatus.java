/*
 * Describes one synchronization task: which source or destination it belongs to, its type and a
 * status summary. It also holds an optional state, a message, a progress point and recent error
 * text. Jackson serializes these under seven keys. Every value is a plain String or Long, set
 * through chainable methods or void setters and returned unchanged by annotated getters. Nothing
 * checks type or state against the values listed in their descriptions. SyncStatusResults collects
 * instances in a list. equals, hashCode and toString all cover the same seven fields.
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
 * Status of the active synchronizations.
 */

@ApiModel(description = "Status of the active synchronizations.")
@JsonPropertyOrder({
        // Fixes the key order Jackson writes for a status entry; update must be listed here to
        // appear in that position.
        SyncStatus.JSON_PROPERTY_ID,
        SyncStatus.JSON_PROPERTY_TYPE,
        SyncStatus.JSON_PROPERTY_STATUS,
        SyncStatus.JSON_PROPERTY_STATE,
        SyncStatus.JSON_PROPERTY_INFO,
        SyncStatus.JSON_PROPERTY_UP_TO,
        SyncStatus.JSON_PROPERTY_UPDATE
})
public class SyncStatus {
    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    public static final String JSON_PROPERTY_TYPE = "type";
    // There is no enum and no check here: a lowercase source or any other text is stored and
    // returned as is. Comparisons by readers must therefore be exact.
    private String type;

    public static final String JSON_PROPERTY_STATUS = "status";
    private String status;

    public static final String JSON_PROPERTY_STATE = "state";
    // Stays null for a task that reports no state, so callers must handle null before switching on
    // the value.
    private String state;

    public static final String JSON_PROPERTY_INFO = "info";
    private String info;

    public static final String JSON_PROPERTY_UP_TO = "upTo";
    // Boxed Long that is null when no progress point is known. Unboxing it without a check throws
    // NullPointerException.
    private Long upTo;

    public static final String JSON_PROPERTY_UPDATE = "update";
    private String update;


    // Chainable setter, as in new SyncStatus().id(a).type("SOURCE").status("Running"). Each call
    // overwrites the previous value and returns the same instance.
    public SyncStatus id(String id) {

        this.id = id;
        return this;
    }

    /**
     * The id of the source or destination.
     *
     * @return id
     **/
    @ApiModelProperty(value = "The id of the source or destination.")
    @JsonProperty(JSON_PROPERTY_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public SyncStatus type(String type) {

        this.type = type;
        return this;
    }

    /**
     * Indication of the type ranging from SOURCE or DESTINATION. Other types should be ignored.
     *
     * @return type
     **/
    @ApiModelProperty(value = "Indication of the type ranging from SOURCE or DESTINATION. Other types should be ignored.")
    @JsonProperty(JSON_PROPERTY_TYPE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public SyncStatus status(String status) {

        this.status = status;
        return this;
    }

    /**
     * A summary of the current status, such as Running, Queued, Status, Complete
     *
     * @return status
     **/
    @ApiModelProperty(value = "A summary of the current status, such as Running, Queued, Status, Complete")
    @JsonProperty(JSON_PROPERTY_STATUS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public SyncStatus state(String state) {

        this.state = state;
        return this;
    }

    /**
     * Which state is this task in; this is not available for all tasks. Generally will be: HISTORIC_SYNC, REFRESHING, COMPARING, SYNCING, UPLOADING
     *
     * @return state
     **/
    @ApiModelProperty(value = "Which state is this task in; this is not available for all tasks. Generally will be: HISTORIC_SYNC, REFRESHING, COMPARING, SYNCING, UPLOADING")
    @JsonProperty(JSON_PROPERTY_STATE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    public SyncStatus info(String info) {

        this.info = info;
        return this;
    }

    /**
     * If available, the localized message summarizing the state
     *
     * @return info
     **/
    @ApiModelProperty(value = "If available, the localized message summarizing the state")
    @JsonProperty(JSON_PROPERTY_INFO)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    // Chainable setter for the progress point; passing null clears it.
    public SyncStatus upTo(Long upTo) {

        this.upTo = upTo;
        return this;
    }

    /**
     * Date about how far this has been processed up-to
     *
     * @return upTo
     **/
    @ApiModelProperty(value = "Date about how far this has been processed up-to")
    @JsonProperty(JSON_PROPERTY_UP_TO)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable Long getUpTo() {
        return upTo;
    }

    public void setUpTo(Long upTo) {
        this.upTo = upTo;
    }


    public SyncStatus update(String update) {

        this.update = update;
        return this;
    }

    /**
     * Any recent error messages from this source or destination.
     *
     * @return update
     **/
    @ApiModelProperty(value = "Any recent error messages from this source or destination.")
    @JsonProperty(JSON_PROPERTY_UPDATE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }


    // Compares all seven fields with Objects.equals, so the Long upTo is compared by value, not by
    // box identity. Two statuses with upTo 5 are equal even if their Long objects differ.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncStatus syncStatus = (SyncStatus) o;
        return Objects.equals(this.id, syncStatus.id) &&
                Objects.equals(this.type, syncStatus.type) &&
                Objects.equals(this.status, syncStatus.status) &&
                Objects.equals(this.state, syncStatus.state) &&
                Objects.equals(this.info, syncStatus.info) &&
                Objects.equals(this.upTo, syncStatus.upTo) &&
                Objects.equals(this.update, syncStatus.update);
    }

    // Covers the same seven fields as equals; a field added to equals must also be added here.
    @Override
    public int hashCode() {
        return Objects.hash(id, type, status, state, info, upTo, update);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncStatus {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    state: ").append(toIndentedString(state)).append("\n");
        sb.append("    info: ").append(toIndentedString(info)).append("\n");
        // Prints upTo as the raw number from Long.toString, not as a formatted date.
        sb.append("    upTo: ").append(toIndentedString(upTo)).append("\n");
        sb.append("    update: ").append(toIndentedString(update)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    protected String toIndentedString(java.lang.Object o) {
        // Returns the text null for any unset field, including upTo.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}

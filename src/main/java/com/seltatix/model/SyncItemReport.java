/*
 * Carries five free-form strings, id, container, globals, update and config, for serialization by
 * Jackson in that key order. Each has a chainable method returning this, a void setter and an
 * annotated getter. All of them are plain assignments with no parsing of the string contents.
 * equals, hashCode and toString cover the same five fields. toString prints them one per line
 * through a private indenting helper, so line breaks inside a value such as config stay indented
 * under its label.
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
 * Sync Item Report
 */

@ApiModel(description = "Sync Item Report")
@JsonPropertyOrder({
        // Controls the key order Jackson writes; a new field must be listed here as well as
        // declared.
        SyncItemReport.JSON_PROPERTY_ID,
        SyncItemReport.JSON_PROPERTY_CONTAINER,
        SyncItemReport.JSON_PROPERTY_GLOBALS,
        SyncItemReport.JSON_PROPERTY_UPDATE,
        SyncItemReport.JSON_PROPERTY_CONFIG
})
public class SyncItemReport {
    // Each key constant feeds both the order list and the getter's @JsonProperty, so one edit
    // renames the serialized key everywhere.
    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    public static final String JSON_PROPERTY_CONTAINER = "container";
    private String container;

    public static final String JSON_PROPERTY_GLOBALS = "globals";
    private String globals;

    public static final String JSON_PROPERTY_UPDATE = "update";
    private String update;

    public static final String JSON_PROPERTY_CONFIG = "config";
    private String config;


    // Chainable setter: it assigns and returns this, so several fields can be filled in one
    // expression. Passing null clears the field.
    public SyncItemReport id(String id) {

        this.id = id;
        return this;
    }

    /**
     * ID
     *
     * @return id
     **/
    @ApiModelProperty(value = "ID")
    @JsonProperty(JSON_PROPERTY_ID)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public SyncItemReport container(String container) {

        this.container = container;
        return this;
    }

    /**
     * Container
     *
     * @return container
     **/
    @ApiModelProperty(value = "Container")
    @JsonProperty(JSON_PROPERTY_CONTAINER)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }


    public SyncItemReport globals(String globals) {

        this.globals = globals;
        return this;
    }

    /**
     * Globals
     *
     * @return globals
     **/
    @ApiModelProperty(value = "Globals")
    @JsonProperty(JSON_PROPERTY_GLOBALS)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getGlobals() {
        return globals;
    }

    public void setGlobals(String globals) {
        this.globals = globals;
    }


    // Replaces the stored update string outright and returns this. Any earlier content is
    // discarded, not merged.
    public SyncItemReport update(String update) {

        this.update = update;
        return this;
    }

    /**
     * Updates
     *
     * @return update
     **/
    @ApiModelProperty(value = "Updates")
    @JsonProperty(JSON_PROPERTY_UPDATE)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }


    public SyncItemReport config(String config) {

        this.config = config;
        return this;
    }

    /**
     * Config
     *
     * @return config
     **/
    @ApiModelProperty(value = "Config")
    @JsonProperty(JSON_PROPERTY_CONFIG)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }


    // Exact class match plus field-by-field Objects.equals, so null fields match only null and a
    // subclass never equals this class.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncItemReport syncItemReport = (SyncItemReport) o;
        return Objects.equals(this.id, syncItemReport.id) &&
                Objects.equals(this.container, syncItemReport.container) &&
                Objects.equals(this.globals, syncItemReport.globals) &&
                Objects.equals(this.update, syncItemReport.update) &&
                Objects.equals(this.config, syncItemReport.config);
    }

    // Uses the same five fields as equals to keep equal reports at equal hash codes. Changing the
    // field set means editing both methods together.
    @Override
    public int hashCode() {
        return Objects.hash(id, container, globals, update, config);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncItemReport {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    container: ").append(toIndentedString(container)).append("\n");
        sb.append("    globals: ").append(toIndentedString(globals)).append("\n");
        sb.append("    update: ").append(toIndentedString(update)).append("\n");
        // A multi-line value keeps its shape. For example, config a followed by a line break and b
        // prints as config: a, with b on the next line indented four spaces.
        sb.append("    config: ").append(toIndentedString(config)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // The helper is private, so a subclass cannot change how the fields are formatted. A null
        // field prints as the word null.
        if (o == null) {
            return "null";
        }
        // Only line breaks gain indentation; text without a line break is returned as is.
        return o.toString().replace("\n", "\n    ");
    }

}

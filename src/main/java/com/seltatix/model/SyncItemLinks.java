/*
 * Holds up to seven optional link strings, one per export format, and maps them to the JSON keys
 * fit, pwx, tcx, kml, kmz, csv and gpx through Jackson. Each value can be set in two ways: by a
 * chainable method that returns this, or by a void setter. It is read back through an annotated
 * getter. None of these checks or alters the string, so null stays null. equals, hashCode and
 * toString all walk the same seven fields. toString formats each field through toIndentedString,
 * so this object nests cleanly inside a parent's toString output.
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
 * Links for files
 */

@ApiModel(description = "Links for files")
@JsonPropertyOrder({
        // The order listed here fixes the key order Jackson writes, whatever the field declaration
        // order. Keep it in step when adding a format.
        SyncItemLinks.JSON_PROPERTY_FIT,
        SyncItemLinks.JSON_PROPERTY_PWX,
        SyncItemLinks.JSON_PROPERTY_TCX,
        SyncItemLinks.JSON_PROPERTY_KML,
        SyncItemLinks.JSON_PROPERTY_KMZ,
        SyncItemLinks.JSON_PROPERTY_CSV,
        SyncItemLinks.JSON_PROPERTY_GPX
})
public class SyncItemLinks {
    // Each constant names a JSON key once and is reused by both the order list and the getter's
    // @JsonProperty. Changing a value therefore renames the key in both places.
    public static final String JSON_PROPERTY_FIT = "fit";
    private String fit;

    public static final String JSON_PROPERTY_PWX = "pwx";
    private String pwx;

    public static final String JSON_PROPERTY_TCX = "tcx";
    private String tcx;

    public static final String JSON_PROPERTY_KML = "kml";
    private String kml;

    public static final String JSON_PROPERTY_KMZ = "kmz";
    private String kmz;

    public static final String JSON_PROPERTY_CSV = "csv";
    private String csv;

    public static final String JSON_PROPERTY_GPX = "gpx";
    private String gpx;


    // Chainable form of setFit. It returns this, so new SyncItemLinks().fit(a).gpx(b) builds an
    // instance in one expression. Any earlier value is overwritten, including with null.
    public SyncItemLinks fit(String fit) {

        this.fit = fit;
        return this;
    }

    /**
     * URL for the FIT file (if applicable)
     *
     * @return fit
     **/
    @ApiModelProperty(value = "URL for the FIT file (if applicable)")
    @JsonProperty(JSON_PROPERTY_FIT)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getFit() {
        return fit;
    }

    // Void counterpart of fit(String) with the same effect, for callers that expect plain setters.
    public void setFit(String fit) {
        this.fit = fit;
    }


    public SyncItemLinks pwx(String pwx) {

        this.pwx = pwx;
        return this;
    }

    /**
     * URL for the PWX file (if applicable)
     *
     * @return pwx
     **/
    @ApiModelProperty(value = "URL for the PWX file (if applicable)")
    @JsonProperty(JSON_PROPERTY_PWX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getPwx() {
        return pwx;
    }

    public void setPwx(String pwx) {
        this.pwx = pwx;
    }


    public SyncItemLinks tcx(String tcx) {

        this.tcx = tcx;
        return this;
    }

    /**
     * URL for the TCX file (if applicable)
     *
     * @return tcx
     **/
    @ApiModelProperty(value = "URL for the TCX file (if applicable)")
    @JsonProperty(JSON_PROPERTY_TCX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getTcx() {
        return tcx;
    }

    public void setTcx(String tcx) {
        this.tcx = tcx;
    }


    public SyncItemLinks kml(String kml) {

        this.kml = kml;
        return this;
    }

    /**
     * URL for the KML file (if applicable)
     *
     * @return kml
     **/
    @ApiModelProperty(value = "URL for the KML file (if applicable)")
    @JsonProperty(JSON_PROPERTY_KML)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getKml() {
        return kml;
    }

    public void setKml(String kml) {
        this.kml = kml;
    }


    public SyncItemLinks kmz(String kmz) {

        this.kmz = kmz;
        return this;
    }

    /**
     * URL for the KMZ file (if applicable)
     *
     * @return kmz
     **/
    @ApiModelProperty(value = "URL for the KMZ file (if applicable)")
    @JsonProperty(JSON_PROPERTY_KMZ)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getKmz() {
        return kmz;
    }

    public void setKmz(String kmz) {
        this.kmz = kmz;
    }


    public SyncItemLinks csv(String csv) {

        this.csv = csv;
        return this;
    }

    /**
     * URL for the CSV file (if applicable)
     *
     * @return csv
     **/
    @ApiModelProperty(value = "URL for the CSV file (if applicable)")
    @JsonProperty(JSON_PROPERTY_CSV)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getCsv() {
        return csv;
    }

    public void setCsv(String csv) {
        this.csv = csv;
    }


    public SyncItemLinks gpx(String gpx) {

        this.gpx = gpx;
        return this;
    }

    /**
     * URL for the GPX file (if applicable)
     *
     * @return gpx
     **/
    @ApiModelProperty(value = "URL for the GPX file (if applicable)")
    @JsonProperty(JSON_PROPERTY_GPX)
    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    public @Nullable String getGpx() {
        return gpx;
    }

    public void setGpx(String gpx) {
        this.gpx = gpx;
    }


    // The getClass() comparison, rather than instanceof, means a subclass instance never equals a
    // plain SyncItemLinks, even with identical links. Objects.equals treats two nulls as equal, so
    // two fresh instances with nothing set are equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SyncItemLinks syncItemLinks = (SyncItemLinks) o;
        return Objects.equals(this.fit, syncItemLinks.fit) &&
                Objects.equals(this.pwx, syncItemLinks.pwx) &&
                Objects.equals(this.tcx, syncItemLinks.tcx) &&
                Objects.equals(this.kml, syncItemLinks.kml) &&
                Objects.equals(this.kmz, syncItemLinks.kmz) &&
                Objects.equals(this.csv, syncItemLinks.csv) &&
                Objects.equals(this.gpx, syncItemLinks.gpx);
    }

    // Hashes the same seven fields that equals compares, so equal objects always get equal hash
    // codes. A field added to one method must also be added to the other.
    @Override
    public int hashCode() {
        return Objects.hash(fit, pwx, tcx, kml, kmz, csv, gpx);
    }

    // Produces a header line, one line per field and a closing brace. For example, with only fit
    // set to u, the lines read class SyncItemLinks {, then four spaces and fit: u, then four
    // spaces and pwx: null, and so on down to }.
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SyncItemLinks {\n");

        sb.append("    fit: ").append(toIndentedString(fit)).append("\n");
        sb.append("    pwx: ").append(toIndentedString(pwx)).append("\n");
        sb.append("    tcx: ").append(toIndentedString(tcx)).append("\n");
        sb.append("    kml: ").append(toIndentedString(kml)).append("\n");
        sb.append("    kmz: ").append(toIndentedString(kmz)).append("\n");
        sb.append("    csv: ").append(toIndentedString(csv)).append("\n");
        sb.append("    gpx: ").append(toIndentedString(gpx)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    protected String toIndentedString(java.lang.Object o) {
        // An unset field prints as the word null instead of failing on o.toString().
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every line break, so only lines after the first are shifted. A
        // single-line value such as one URL comes back unchanged.
        return o.toString().replace("\n", "\n    ");
    }

}

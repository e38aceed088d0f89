/*
 * Holds one GPS activity record for JSON exchange: an id, a title, a sport, a millisecond
 * timestamp and an optional list of Lap objects. Each field has a getter, a setter and a fluent
 * method that returns this. addLapItem can also append laps one at a time and creates the list on
 * first use. equals and hashCode cover all five fields, and toString prints them in the same order
 * as @JsonPropertyOrder.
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

/**
 * Deep Activity Analytics
 */
@ApiModel(description = "Deep Activity Analytics")
@JsonPropertyOrder({ GPSData.JSON_PROPERTY_ID, GPSData.JSON_PROPERTY_TITLE, GPSData.JSON_PROPERTY_SPORT,
        GPSData.JSON_PROPERTY_DATE, GPSData.JSON_PROPERTY_LAP })
public class GPSData {
    public static final String JSON_PROPERTY_ID = "id";
    private String id;

    /**
     * Title of the Stream
     */
    public static final String JSON_PROPERTY_TITLE = "title";
    private String title;

    /**
     * Sport
     */
    public static final String JSON_PROPERTY_SPORT = "sport";
    private String sport;

    /**
     * Date of the event as a long of the number of milliseconds since
     * the Epoch in UTC
     */
    public static final String JSON_PROPERTY_DATE = "date";
    // Boxed Long, so an unknown time is null; a value of 0 would mean the epoch itself.
    private Long date;

    public static final String JSON_PROPERTY_LAP = "lap";
    // Starts as null rather than an empty list. It only becomes a list through lap, setLap or the
    // first addLapItem call.
    private List<Lap> lap = null;

    public GPSData() {
    }

    public GPSData id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Id of the GPS Event
     * 
     * @return id
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Id of the GPS Event")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_ID)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GPSData title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Title of the Stream
     * 
     * @return title
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Title of the Stream")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_TITLE)
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GPSData sport(String sport) {
        this.sport = sport;
        return this;
    }

    /**
     * Sport
     * 
     * @return sport
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Sport")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_SPORT)
    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public GPSData date(Long date) {
        this.date = date;
        return this;
    }

    /**
     * Date of the event as a long of the number of milliseconds since
     * the Epoch in UTC
     * 
     * @return date
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "Date of the event as a long of the number of milliseconds since the Epoch in UTC")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_DATE)
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    // Stores the caller's list reference as it is, so later changes made by the caller show here,
    // and later addLapItem calls append to that same list.
    public GPSData lap(List<Lap> lap) {
        this.lap = lap;
        return this;
    }

    public GPSData addLapItem(Lap lapItem) {
        // Creates the list lazily: the first call on a fresh object turns null into a one-element
        // ArrayList, and later calls append in order.
        if (this.lap == null) {
            this.lap = new ArrayList<Lap>();
        }
        this.lap.add(lapItem);
        return this;
    }

    /**
     * Get lap
     * 
     * @return lap
     **/
    @javax.annotation.Nullable
    @ApiModelProperty(value = "")

    @JsonInclude(value = JsonInclude.Include.USE_DEFAULTS)
    @JsonProperty(JSON_PROPERTY_LAP)
    public List<Lap> getLap() {
        // Returns the stored list itself, or null if no laps were ever set.
        return lap;
    }

    public void setLap(List<Lap> lap) {
        this.lap = lap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Lap lists are compared with List.equals, element by element in order. A null list and an
        // empty list are therefore not equal, and neither are the same laps in a different order.
        GPSData gpsData = (GPSData) o;
        return Objects.equals(this.id, gpsData.id) && Objects.equals(this.title, gpsData.title)
                && Objects.equals(this.sport, gpsData.sport) && Objects.equals(this.date, gpsData.date)
                && Objects.equals(this.lap, gpsData.lap);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal records share a hash.
        return Objects.hash(id, title, sport, date, lap);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class GPSData {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    sport: ").append(toIndentedString(sport)).append("\n");
        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        sb.append("    lap: ").append(toIndentedString(lap)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4
     * spaces (except the first line).
     */
    protected String toIndentedString(Object o) {
        // A null field prints as the word null.
        if (o == null) {
            return "null";
        }
        // For the lap list, this indents the list's own toString output line by line, so each
        // Lap's multi-line block stays under the "lap:" key.
        return o.toString().replace("\n", "\n    ");
    }
}

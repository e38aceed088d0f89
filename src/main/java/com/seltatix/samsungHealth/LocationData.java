/*
 * Jackson data holder for one location point. Annotations on the private fields map the JSON keys,
 * keys not declared here are skipped when reading, and each getter and setter pair only reads and
 * writes its field.
 */
package com.seltatix.samsungHealth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One point of an exercise's location_data blob, a JSON array of these. Unset (zero) values are
 * left out when written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class LocationData {
    /**
     * start_time is read into a long. A point whose start_time is 0 is written without the key,
     * and reading that back yields 0 again, so the value survives the round trip.
     */
    @JsonProperty("start_time")
    private long startTime;
    @JsonProperty("accuracy")
    private double accuracy;
    @JsonProperty("altitude")
    private double altitude;
    /**
     * Because zero is the default, a point exactly on the equator (latitude 0.0) is written
     * without latitude, yet it still reads back as 0.0.
     */
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

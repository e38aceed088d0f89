/*
 * Maps one sample of an exercise's live data to and from JSON, with each field bound to its
 * snake_case key. Unknown keys are skipped on read, so extra fields in a sample do not fail
 * parsing.
 */
package com.seltatix.samsungHealth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sample of an exercise's live_data blob, a JSON array of these. Unset (zero) values are left
 * out when written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class LiveData {
    /**
     * A primitive long, so a sample without start_time reads as 0 and, under NON_DEFAULT, is then
     * left out when written.
     */
    @JsonProperty("start_time")
    private long startTime;
    @JsonProperty("cadence")
    private double cadence;
    @JsonProperty("distance")
    private double distance;
    /**
     * Each double defaults to 0.0, so a real reading of exactly zero cannot be told from an absent
     * one and is dropped on write.
     */
    @JsonProperty("heart_rate")
    private double heartRate;
    @JsonProperty("power")
    private double power;
    @JsonProperty("speed")
    private double speed;
    /**
     * The JSON key is "count", while the field and its accessors use stepCount.
     */
    @JsonProperty("count")
    private int stepCount;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public double getCadence() {
        return cadence;
    }

    public void setCadence(double cadence) {
        this.cadence = cadence;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(double heartRate) {
        this.heartRate = heartRate;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }
}

package com.seltatix.api;

/**
 * Five heart-rate training zones, each starting at a share of the maximum heart rate: 50, 60, 70,
 * 80 and 90 percent. Without a measured maximum it is estimated as 220 minus the age.
 */
public class HeartRateZones
{
    private final int maxHeartRate;

    private HeartRateZones(int maxHeartRate)
    {
        this.maxHeartRate = maxHeartRate;
    }

    public static HeartRateZones createHeartRateZonesByAge(int age)
    {
        return new HeartRateZones(220 - age);
    }

    /**
     * A maximum of 0 or less counts as unknown and falls back to the estimate from age.
     */
    public static HeartRateZones createHeartRateZonesByMax(int age, int maxHeartRate)
    {
        if (maxHeartRate <= 0)
            return createHeartRateZonesByAge(age);
        return new HeartRateZones(maxHeartRate);
    }

    private int percentOfMax(int percent)
    {
        return Math.round(maxHeartRate * percent / 100f);
    }

    public int getZone1Min()
    {
        return percentOfMax(50);
    }

    public int getZone2Min()
    {
        return percentOfMax(60);
    }

    public int getZone3Min()
    {
        return percentOfMax(70);
    }

    public int getZone4Min()
    {
        return percentOfMax(80);
    }

    public int getZone5Min()
    {
        return percentOfMax(90);
    }

    public int getMaxHeartRate()
    {
        return maxHeartRate;
    }
}

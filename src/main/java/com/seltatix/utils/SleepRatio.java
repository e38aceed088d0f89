package com.seltatix.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The sleep ratio of the preferences is hours asleep per hour awake: 8 hours a night gives
 * 8 / 16 = 0.5.
 */
public class SleepRatio
{
    /**
     * The nights offered in settings, in hours.
     */
    public static final List<Double> hoursPerNight = Collections.unmodifiableList(Arrays.asList(5.0, 5.5, 6.0, 6.5, 7.0, 7.5, 8.0, 8.5, 9.0, 9.5, 10.0));

    public static double getRatio(double hoursPerNight)
    {
        return hoursPerNight / (24 - hoursPerNight);
    }
}

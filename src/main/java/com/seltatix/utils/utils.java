package com.seltatix.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Shared JSON mappers and small date and text helpers.
 */
public class utils
{
    /**
     * For requests and most responses. Null properties are left out of what it writes. Neither
     * mapper fails on properties the model does not know, since the model classes do not say so
     * themselves.
     */
    public static final ObjectMapper writeMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);
    /**
     * Writes null properties as null.
     */
    public static final ObjectMapper readMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final long DAY = 86400000L;
    private static final Pattern LINK_TAG = Pattern.compile("</?a(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);

    /**
     * Start of the UTC day that contains time (ms).
     */
    public static long makeMidnight(long time)
    {
        return Math.floorDiv(time, DAY) * DAY;
    }

    /**
     * Start of the day that contains time (ms) in the device's time zone.
     */
    public static long makeMidnightLocal(long time)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Removes the opening and closing anchor tags and keeps the text they wrapped, so a page shown
     * in the app has nothing to navigate away with.
     */
    public static String removeLinks(String html)
    {
        return LINK_TAG.matcher(html).replaceAll("");
    }
}

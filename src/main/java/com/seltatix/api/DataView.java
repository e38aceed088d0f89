package com.seltatix.api;

/**
 * How much time a dashboard shows: ten periods of the granularity, the standard range, a quarter,
 * half a year or a year. The constant name is what the app stores in its preferences and sends to
 * the server.
 */
public enum DataView
{
    TEN_PERIODS, STANDARD, QUARTER, HALF, YEAR
}

package com.seltatix.api;

/**
 * Period of one dashboard data point: ten days, a day, a week or a month. The constant name is
 * what the app stores in its preferences and sends to the server.
 */
public enum Granularity
{
    DAY10, DAY, WEEK, MONTH
}

/*
 * Message severities; without appenders, Logger prints WARN and ERROR to System.err.
 */
package com.seltatix.utils.logging;

public enum Level
{
    DEBUG, INFO, WARN, ERROR
}

package com.seltatix.utils.logging;

/**
 * A destination for log messages. Appenders are shared by every Logger and may be called from
 * any thread.
 */
public interface Appender
{
    void log(Level level, Object message);

    void log(Level level, Object message, Throwable t);

    /**
     * Pushes out whatever the appender still holds.
     */
    void flush();
}

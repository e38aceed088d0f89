/*
 * Gives each class a named logger whose debug, info, warn and error calls all lead into one
 * private method, with a level and an optional throwable. That method reads the process-wide
 * appender list in LogManager. Adding or removing an appender through any Logger therefore changes
 * where every logger writes, and flush reaches every shared appender.
 */
package com.seltatix.utils.logging;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands each message to the appenders shared through LogManager. While there are none, messages
 * go to System.out, and warnings and errors to System.err.
 */
public class Logger
{
    private final String name;

    /**
     * Package-private: instances come from LogManager.getLogger, named by the class's simple name.
     */
    Logger(String name)
    {
        this.name = name;
    }

    public void debug(Object message)
    {
        log(Level.DEBUG, message, null);
    }

    public void debug(Object message, Throwable t)
    {
        log(Level.DEBUG, message, t);
    }

    public void info(Object message)
    {
        log(Level.INFO, message, null);
    }

    public void info(Object message, Throwable t)
    {
        log(Level.INFO, message, t);
    }

    public void warn(Object message)
    {
        log(Level.WARN, message, null);
    }

    public void warn(Object message, Throwable t)
    {
        log(Level.WARN, message, t);
    }

    public void error(Object message)
    {
        log(Level.ERROR, message, null);
    }

    public void error(Object message, Throwable t)
    {
        log(Level.ERROR, message, t);
    }

    private void log(Level level, Object message, Throwable t)
    {
        if (LogManager.appenders.isEmpty())
        {
            PrintStream out = level == Level.WARN || level == Level.ERROR ? System.err : System.out;
            out.println(level + " " + name + ": " + message);
            if (t != null)
                t.printStackTrace(out);
            return;
        }
        // Appenders receive only the level and message; the logger's name is printed only on the
        // console fallback above.
        for (Appender appender : LogManager.appenders)
        {
            // A null throwable goes to the two-argument overload, so plain messages never pass a
            // null trace.
            if (t == null)
                appender.log(level, message);
            else
                appender.log(level, message, t);
        }
    }

    public void flush()
    {
        for (Appender appender : LogManager.appenders)
            appender.flush();
    }

    public void addAppender(Appender appender)
    {
        LogManager.appenders.add(appender);
    }

    public void removeAppender(Appender appender)
    {
        LogManager.appenders.remove(appender);
    }

    /**
     * A copy of the shared appender list.
     */
    public List<Appender> getAppenders()
    {
        return new ArrayList<>(LogManager.appenders);
    }

    /**
     * Returns every shared appender that is an instance of type, in list order; the list is empty
     * when none match.
     */
    public <T extends Appender> List<T> getAppenderOfType(Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Appender appender : LogManager.appenders)
            if (type.isInstance(appender))
                found.add(type.cast(appender));
        return found;
    }
}

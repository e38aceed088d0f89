package com.seltatix.utils.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogManager
{
    /**
     * One list for the whole process: an appender added through any Logger receives the messages
     * of all of them.
     */
    static final List<Appender> appenders = new CopyOnWriteArrayList<>();

    public static Logger getLogger(Class<?> type)
    {
        return new Logger(type.getSimpleName());
    }
}

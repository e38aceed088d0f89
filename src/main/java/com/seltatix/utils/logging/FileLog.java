package com.seltatix.utils.logging;

import android.content.Context;

import com.seltatix.seltatix_for_samsung_health.CoreApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends every message to seltatix.log in the app's external files directory, where the user
 * can reach it, or in its internal files directory when there is no external storage. Without an
 * app context (before CoreApp has one) the file goes to the temporary directory. Each message is
 * written and closed at once, so nothing waits for flush.
 */
public class FileLog implements Appender
{
    private static final String FILE_NAME = "seltatix.log";

    private final File file;
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLog()
    {
        Context context = CoreApp.getInstance().getContext();
        File directory = null;
        if (context != null)
        {
            directory = context.getExternalFilesDir(null);
            if (directory == null)
                directory = context.getFilesDir();
        }
        if (directory == null)
            directory = new File(System.getProperty("java.io.tmpdir"));
        file = new File(directory, FILE_NAME);
    }

    @Override
    public void log(Level level, Object message)
    {
        log(level, message, null);
    }

    @Override
    public synchronized void log(Level level, Object message, Throwable t)
    {
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true)))
        {
            out.println(format.format(new Date()) + " " + level + " " + message);
            if (t != null)
                t.printStackTrace(out);
        } catch (IOException e)
        {
            // The log cannot report its own failure through the loggers that feed it.
            System.err.println("Unable to write " + file + ": " + e);
        }
    }

    @Override
    public void flush()
    {
        // every message is already on disk
    }
}

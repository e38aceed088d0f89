package com.seltatix.utils.logging;

import com.seltatix.api.ClientToken;
import com.seltatix.api.SeltaTixAPI;
import com.seltatix.utils.WebServiceQuery;
import com.seltatix.utils.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps the most recent log lines and, on flush, sends them to the service for the signed-in
 * user: POST {baseUrl}/api/internal/log with JSON {"name": name, "lines": [...]}. Callers flush
 * after an error, so the service gets the error with the lines that led to it. Sending happens on
 * its own thread, since flush is also called on the UI thread. Without an access token the lines
 * are kept for a later flush; lines that fail to send are dropped.
 */
public class RemoteLogger implements Appender
{
    private static final int MAX_LINES = 500;

    private final SeltaTixAPI api;
    private final String name;
    private final LinkedList<String> lines = new LinkedList<>();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US);

    /**
     * @param name identifies the app and version in what is sent
     */
    public RemoteLogger(SeltaTixAPI api, String name)
    {
        this.api = api;
        this.name = name;
    }

    @Override
    public void log(Level level, Object message)
    {
        log(level, message, null);
    }

    @Override
    public synchronized void log(Level level, Object message, Throwable t)
    {
        String line = format.format(new Date()) + " " + level + " " + message;
        if (t != null)
        {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            line += "\n" + trace;
        }
        lines.add(line);
        if (lines.size() > MAX_LINES)
            lines.removeFirst();
    }

    @Override
    public void flush()
    {
        final ClientToken token = api.getClientToken();
        if (token == null || token.getAccessToken() == null || token.getAccessToken().isEmpty())
            return;
        final List<String> toSend;
        synchronized (this)
        {
            if (lines.isEmpty())
                return;
            toSend = new ArrayList<>(lines);
            lines.clear();
        }
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    Map<String, Object> body = new HashMap<>();
                    body.put("name", name);
                    body.put("lines", toSend);
                    Map<String, List<String>> headers = new HashMap<>();
                    headers.put("Authorization", Collections.singletonList("Bearer " + token.getAccessToken()));
                    // false: a failure here is not logged, which would only queue more lines.
                    WebServiceQuery.makeRequest(api.getBaseUrl() + "/api/internal/log", "POST", utils.writeMapper.writeValueAsString(body), "application/json", headers, false);
                } catch (Exception e)
                {
                    System.err.println("Unable to send the log: " + e);
                }
            }
        }, "RemoteLogger").start();
    }
}

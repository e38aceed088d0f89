package com.seltatix.utils;

import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Blocking HTTP calls over HttpURLConnection; run them off the UI thread. Every call sends
 * userAgent as User-Agent and returns the response body as text. A status outside 2xx throws
 * WebServiceQueryException with the status and the error body.
 */
public class WebServiceQuery
{
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    /**
     * Set at start-up from the app version.
     */
    public static String userAgent = "SeltaTix for Android";

    private static final Logger log = LogManager.getLogger(WebServiceQuery.class);

    public static String makeRequest(String url, Map<String, List<String>> headers) throws IOException
    {
        return request(url, "GET", null, null, headers, true, null);
    }

    /**
     * A null or empty body sends none. logErrors false leaves a failed status unlogged here, for
     * calls whose callers expect errors and decide themselves (starting a sync that may already
     * be running).
     */
    public static String makeRequest(String url, String method, String body, String contentType, Map<String, List<String>> headers, boolean logErrors) throws IOException
    {
        return makeRequest(url, method, body, contentType, headers, logErrors, null);
    }

    /**
     * As above, and copies the response headers into responseHeaders (when not null), also for a
     * failed status.
     */
    public static String makeRequest(String url, String method, String body, String contentType, Map<String, List<String>> headers, boolean logErrors, Map<String, List<String>> responseHeaders) throws IOException
    {
        return request(url, method, body == null ? null : body.getBytes(UTF8), contentType, headers, logErrors, responseHeaders);
    }

    /**
     * headers may be null, as for the token grants, which carry no Authorization.
     */
    public static String makePostRequest(String url, byte[] body, String contentType, Map<String, List<String>> headers) throws IOException
    {
        return request(url, "POST", body, contentType, headers, true, null);
    }

    /**
     * Form encoding in UTF-8 (a space becomes "+").
     */
    public static String urlEncode(String value)
    {
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e)
        {
            // every Java platform supports UTF-8
            throw new IllegalStateException(e);
        }
    }

    private static String request(String url, String method, byte[] body, String contentType, Map<String, List<String>> headers, boolean logErrors, Map<String, List<String>> responseHeaders) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("User-Agent", userAgent);
        if (contentType != null)
            connection.setRequestProperty("Content-Type", contentType);
        if (headers != null)
        {
            for (Map.Entry<String, List<String>> header : headers.entrySet())
                for (String value : header.getValue())
                    connection.addRequestProperty(header.getKey(), value);
        }
        // The body is buffered rather than streamed, so that a 401 comes back as a status the
        // caller can act on. A POST or PUT without a body still says Content-Length: 0.
        if ((body != null && body.length > 0) || "POST".equals(method) || "PUT".equals(method))
        {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream())
            {
                if (body != null)
                    out.write(body);
            }
        }
        int responseCode = connection.getResponseCode();
        if (responseHeaders != null)
        {
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
                if (header.getKey() != null)
                    responseHeaders.put(header.getKey(), header.getValue());
        }
        if (responseCode >= 200 && responseCode < 300)
            return read(connection.getInputStream());
        String error = read(connection.getErrorStream());
        if (logErrors)
            log.warn(method + " " + url + " answered " + responseCode + ": " + error);
        throw new WebServiceQueryException(responseCode, error, "HTTP " + responseCode + " " + connection.getResponseMessage());
    }

    /**
     * The whole stream as UTF-8 text; null for no stream.
     */
    private static String read(InputStream in) throws IOException
    {
        if (in == null)
            return null;
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1)
                bytes.write(buffer, 0, count);
            return new String(bytes.toByteArray(), UTF8);
        } finally
        {
            in.close();
        }
    }
}

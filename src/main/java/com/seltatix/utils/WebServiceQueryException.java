package com.seltatix.utils;

import java.io.IOException;

/**
 * A request that the server answered with a status outside 2xx.
 */
public class WebServiceQueryException extends IOException
{
    private final int responseCode;
    private final String errorMessage;

    /**
     * @param errorMessage the response body, or null when there was none
     */
    public WebServiceQueryException(int responseCode, String errorMessage, String message)
    {
        super(message);
        this.responseCode = responseCode;
        this.errorMessage = errorMessage;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    /**
     * The body of the error response, often JSON {"error": ..., "error_description": ...}; null
     * when the server sent none.
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }
}

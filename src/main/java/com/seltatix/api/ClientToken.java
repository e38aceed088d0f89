package com.seltatix.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The OAuth token pair the service's access_token grants return. Other fields of the grant
 * response (token_type, expires_in, ...) are not kept.
 */
public class ClientToken
{
    private final String accessToken;
    private final String refreshToken;

    @JsonCreator
    public ClientToken(@JsonProperty("access_token") String accessToken, @JsonProperty("refresh_token") String refreshToken)
    {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @JsonProperty("access_token")
    public String getAccessToken()
    {
        return accessToken;
    }

    @JsonProperty("refresh_token")
    public String getRefreshToken()
    {
        return refreshToken;
    }
}

package com.seltatix.api;

import java.io.IOException;

/**
 * Called by SeltaTixAPI after a 401, with the token that was refused. The API repeats the call
 * with whatever token it holds afterwards, so an implementation must hand the new token to the
 * API, through TokenChanged (as refreshClientToken does) or setClientToken. Throwing ends the
 * retry.
 */
public interface RefreshToken
{
    void refresh(ClientToken current) throws IOException;
}

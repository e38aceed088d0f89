package com.seltatix.syncs;

//
// Whether the provider's service (such as Samsung Health) is connected.
//
public interface ServiceConnected {
    boolean isConnected();
}

// Stand-in for the Samsung Health SDK (com.samsung.android.sdk.healthdata), which no registry
// serves: only the members this app calls.
package com.samsung.android.sdk.healthdata;

public class HealthDeviceManager {
    private static final HealthDevice localDevice = new HealthDevice("local-device");

    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        return localDevice;
    }
}

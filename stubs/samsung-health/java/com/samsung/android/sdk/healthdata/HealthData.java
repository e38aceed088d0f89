// Stand-in for the Samsung Health SDK (com.samsung.android.sdk.healthdata), which no registry
// serves: only the members this app calls. The uuid is given at construction.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HealthData {
    private final String uuid = UUID.randomUUID().toString();
    private final Map<String, Object> values = new HashMap<>();

    public String getUuid() {
        return uuid;
    }

    public void setSourceDevice(String deviceUuid) {
        values.put("deviceuuid", deviceUuid);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public void putBlob(String key, byte[] value) {
        values.put(key, value);
    }

    /** The stored record: the values plus the datauuid property. */
    Map<String, Object> toRecord() {
        Map<String, Object> record = new HashMap<>(values);
        record.put("datauuid", uuid);
        return record;
    }
}

// Stand-in for the Samsung Health SDK (com.samsung.android.sdk.healthdata), which no registry
// serves: only the members this app calls. Granted permissions are kept for the whole process; a
// request grants everything it asks for, as a user accepting the permission screen would.
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {
    public enum PermissionType {
        READ,
        WRITE
    }

    public static class PermissionKey {
        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return Objects.equals(dataType, other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult extends HealthResultHolder.BaseResult {
        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(Map<PermissionKey, Boolean> resultMap) {
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    /**
     * Grants live in this static set only until the process ends; the SDK keeps them in Samsung
     * Health.
     */
    private static final Set<PermissionKey> granted = new HashSet<>();

    public HealthPermissionManager(HealthDataStore store) {
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> permissions) {
        Map<PermissionKey, Boolean> result = new HashMap<>();
        synchronized (granted) {
            for (PermissionKey key : permissions) {
                result.put(key, granted.contains(key));
            }
        }
        return result;
    }

    /**
     * Every requested key is granted at once, the activity unused and no screen shown; the SDK
     * asks the user and grants only what they accept.
     */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> permissions, Activity activity) {
        synchronized (granted) {
            granted.addAll(permissions);
        }
        return new HealthResultHolder<>(new PermissionResult(isPermissionAcquired(permissions)), new Handler(Looper.getMainLooper()));
    }
}

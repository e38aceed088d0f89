/*
 * Static helpers for the source screens: sortByType regroups sources by task type in
 * TaskTypeHelper.Order, and canEdit decides which providers the editor may offer.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import com.seltatix.api.TaskTypeHelper;
import com.seltatix.model.Provider;
import com.seltatix.model.SourceData;
import com.seltatix.model.TaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourceEditorInterface {
    /**
     * Reorders the given list in place and returns the same list. Sources are grouped by type,
     * keeping their relative order, and the groups follow TaskTypeHelper.Order; sources whose type
     * is not in Order are dropped. For example, [SLEEP a, ACTIVITY b, SLEEP c] becomes [b, a, c]
     * when ACTIVITY comes before SLEEP.
     */
    public static List<SourceData> sortByType(List<SourceData> list) {
        Map<TaskType, List<SourceData>> collections = new HashMap<>();
        for (SourceData s : list) {
            TaskType type = TaskType.fromValue(s.getType());

            List<SourceData> subList = null;
            if (collections.containsKey(type)) {
                subList = collections.get(type);
            }
            if (subList == null) {
                subList = new ArrayList<>(); // we'll reuse the object we are iterating anyways...
                collections.put(type, subList);
            }

            subList.add(s);
        }

        // Clearing is done only after every source has been copied into the map.
        list.clear();
        for (TaskType type : TaskTypeHelper.Order) {
            List<SourceData> subList = null;
            if (collections.containsKey(type)) {
                subList = collections.get(type);
            }

            if (subList != null) {
                list.addAll(subList);
            }
        }
        return list;
    }

    /**
     * Returns false for null, beta, cloud-storage CSV or maps, and app-required providers;
     * otherwise it returns true only for username-password, identifier or OAuth authentication. A
     * null Boolean flag counts as false.
     */
    public static boolean canEdit(Provider provider) {
        if (provider == null)
            return false;
        if (provider.getBeta() != null && provider.getBeta())
            return false;
        if ((provider.getCloudStorageCsvProvider() != null && provider.getCloudStorageCsvProvider()) || (provider.getCloudStorageMapsProvider() != null && provider.getCloudStorageMapsProvider())) {
            return false;
        }

        if (provider.getAuthentication() == Provider.AuthenticationEnum.APPREQUIRED)
            return false;

        return provider.getAuthentication() == Provider.AuthenticationEnum.USERNAMEPASSWORD || provider.getAuthentication() == Provider.AuthenticationEnum.IDENTIFIER
                || provider.getAuthentication() == Provider.AuthenticationEnum.OAUTH;
    }
}

package com.seltatix.api;

import com.seltatix.model.Description;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.Goal;
import com.seltatix.model.LatLng;
import com.seltatix.model.ListOfGoals;
import com.seltatix.model.PowerZones;
import com.seltatix.model.Provider;
import com.seltatix.model.ProviderAuthentication;
import com.seltatix.model.ProviderAuthenticationItem;
import com.seltatix.model.ProviderAuthenticationKey;
import com.seltatix.model.ProviderList;
import com.seltatix.model.SyncStatus;
import com.seltatix.model.SyncStatusResults;
import com.seltatix.model.TaskType;
import com.seltatix.model.UserPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookups and conversions over the model objects the service returns. Every method accepts null
 * lists and answers with empty results or null rather than failing.
 */
public class ModelAdapter
{
    private static List<Description> descriptions(DescriptionResults results)
    {
        return results == null || results.getResults() == null ? new ArrayList<>() : results.getResults();
    }

    /**
     * The descriptions in server order, as a new list the caller may change.
     */
    public static List<String> getListOfDescriptions(DescriptionResults results)
    {
        List<String> list = new ArrayList<>();
        for (Description description : descriptions(results))
            list.add(description.getDescription());
        return list;
    }

    /**
     * The description of the entry with this key, or null when there is none (a null key included).
     */
    public static String getDescriptionForKey(DescriptionResults results, String key)
    {
        for (Description description : descriptions(results))
            if (key != null && key.equals(description.getKey()))
                return description.getDescription();
        return null;
    }

    /**
     * The key of the first entry with this description, or null when there is none.
     */
    public static String getKeyForDescription(DescriptionResults results, String text)
    {
        for (Description description : descriptions(results))
            if (text != null && text.equals(description.getDescription()))
                return description.getKey();
        return null;
    }

    /**
     * Key to description, in server order.
     */
    public static Map<String, String> buildDictionary(DescriptionResults results)
    {
        Map<String, String> dictionary = new LinkedHashMap<>();
        for (Description description : descriptions(results))
            dictionary.put(description.getKey(), description.getDescription());
        return dictionary;
    }

    /**
     * Drops the measured entries written for the other unit system. An entry that is not a
     * measured type, or whose measurement type is unknown, is kept; a measured entry is kept when
     * its metric flag equals the user's preference for its measurement type.
     */
    public static DescriptionResults filterForMetric(DescriptionResults results, UserPreferences preferences)
    {
        DescriptionResults filtered = new DescriptionResults();
        filtered.setResults(new ArrayList<>());
        for (Description description : descriptions(results))
        {
            if (!Boolean.TRUE.equals(description.getIsMeasuredType()) || description.getMeasurementType() == null
                    || Boolean.TRUE.equals(description.getMetric()) == prefersMetric(preferences, description.getMeasurementType()))
                filtered.getResults().add(description);
        }
        return filtered;
    }

    private static boolean prefersMetric(UserPreferences preferences, Description.MeasurementTypeEnum type)
    {
        switch (type)
        {
            case DISTANCE:
                return Boolean.TRUE.equals(preferences.getDistanceMetric());
            case WEIGHT:
                return Boolean.TRUE.equals(preferences.getWeightMetric());
            case GLUCOSE:
                return Boolean.TRUE.equals(preferences.getGlucoseMetric());
            case TEMPERATURE:
                return Boolean.TRUE.equals(preferences.getTemperatureCelsius());
            case NUTRITION:
                return Boolean.TRUE.equals(preferences.getNutritionMetric());
            case WATER:
                return Boolean.TRUE.equals(preferences.getWaterML());
            default:
                return true;
        }
    }

    /**
     * Keeps the entries of this task type and those that name no task type.
     */
    public static DescriptionResults filterForTaskType(DescriptionResults results, TaskType taskType)
    {
        DescriptionResults filtered = new DescriptionResults();
        filtered.setResults(new ArrayList<>());
        for (Description description : descriptions(results))
        {
            if (description.getTaskType() == null || description.getTaskType().isEmpty() || description.getTaskType().equals(taskType.getValue()))
                filtered.getResults().add(description);
        }
        return filtered;
    }

    /**
     * Groups the goals by the task type of their data field, keeping their order. A goal whose data
     * field is not in dataFields, or names no known task type, is grouped under Activity so it
     * is still listed. The map and its lists are new and may be changed.
     */
    public static Map<TaskType, List<Goal>> splitByTaskType(ListOfGoals goals, DescriptionResults dataFields)
    {
        Map<TaskType, List<Goal>> split = new LinkedHashMap<>();
        if (goals == null || goals.getGoals() == null)
            return split;
        for (Goal goal : goals.getGoals())
        {
            TaskType taskType = TaskType.ACTIVITY;
            for (Description description : descriptions(dataFields))
            {
                if (description.getKey() != null && description.getKey().equals(goal.getDataField()))
                {
                    for (TaskType type : TaskType.values())
                        if (type.getValue().equals(description.getTaskType()))
                            taskType = type;
                    break;
                }
            }
            List<Goal> list = split.get(taskType);
            if (list == null)
            {
                list = new ArrayList<>();
                split.put(taskType, list);
            }
            list.add(goal);
        }
        return split;
    }

    /**
     * Power zones from a functional threshold power: zones 1 to 6 end at 55, 75, 90, 105, 120 and
     * 150 percent of it.
     */
    public static PowerZones createPowerZonesByBase(int base)
    {
        return new PowerZones()
                .base(base)
                .maxZone1(Math.round(base * 0.55f))
                .maxZone2(Math.round(base * 0.75f))
                .maxZone3(Math.round(base * 0.90f))
                .maxZone4(Math.round(base * 1.05f))
                .maxZone5(Math.round(base * 1.20f))
                .maxZone6(Math.round(base * 1.50f));
    }

    /**
     * A task is busy while it is Running or Queued.
     */
    public static boolean isSyncStatusBusy(SyncStatus status)
    {
        return "Running".equalsIgnoreCase(status.getStatus()) || "Queued".equalsIgnoreCase(status.getStatus());
    }

    public static boolean isSyncStatusComplete(SyncStatus status)
    {
        return !isSyncStatusBusy(status);
    }

    /**
     * True when no source or destination task is busy. Entries of other types are ignored, as the
     * model asks.
     */
    public static boolean isAllDone(SyncStatusResults results)
    {
        if (results == null || results.getResults() == null)
            return true;
        for (SyncStatus status : results.getResults())
        {
            if (("SOURCE".equalsIgnoreCase(status.getType()) || "DESTINATION".equalsIgnoreCase(status.getType())) && !isSyncStatusComplete(status))
                return false;
        }
        return true;
    }

    /**
     * The provider with this provider type, or null.
     */
    public static Provider getProviderPropertiesForType(ProviderList providers, String providerType)
    {
        if (providers == null || providers.getProviders() == null || providerType == null)
            return null;
        for (Provider provider : providers.getProviders())
            if (providerType.equals(provider.getProviderType()))
                return provider;
        return null;
    }

    /**
     * The provider with this display name, or null. Callers also pass provider types, so a
     * provider type is matched when no name is.
     */
    public static Provider getProviderPropertiesForName(ProviderList providers, String name)
    {
        if (providers == null || providers.getProviders() == null || name == null)
            return null;
        for (Provider provider : providers.getProviders())
            if (name.equals(provider.getName()))
                return provider;
        return getProviderPropertiesForType(providers, name);
    }

    /**
     * The existing credentials for a provider, given as provider type or display name, or null.
     * With no provider, the credentials that the source or destination currentId uses (a key with
     * its id) are returned.
     */
    public static ProviderAuthenticationItem getByProviderType(ProviderAuthentication authentication, String currentId, String providerType)
    {
        if (authentication == null || authentication.getProviders() == null)
            return null;
        for (ProviderAuthenticationItem item : authentication.getProviders())
        {
            if (providerType != null)
            {
                if (providerType.equals(item.getProviderType()) || providerType.equals(item.getName()))
                    return item;
            } else if (currentId != null && item.getKeys() != null)
            {
                for (ProviderAuthenticationKey key : item.getKeys())
                    if (currentId.equals(key.getId()))
                        return item;
            }
        }
        return null;
    }

    /**
     * Note the argument order: longitude first.
     */
    public static LatLng createPoint(double longitude, double latitude)
    {
        return new LatLng().lat(latitude).lng(longitude);
    }
}

package com.seltatix.api;

import android.content.Context;

import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.model.TaskType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Display names of the task types, and the order in which the app lists them.
 */
public class TaskTypeHelper
{
    /**
     * Every task type, in display order. Shared and read-only.
     */
    public static final List<TaskType> Order = Collections.unmodifiableList(Arrays.asList(TaskType.values()));

    public static String getFriendlyName(Context context, TaskType taskType)
    {
        switch (taskType)
        {
            case ACTIVITY:
                return context.getString(R.string.task_type_activity);
            case ALLERGY:
                return context.getString(R.string.task_type_allergy);
            case WEIGHT:
                return context.getString(R.string.task_type_weight);
            case BLOODPRESSURE:
                return context.getString(R.string.task_type_blood_pressure);
            case CONDITION:
                return context.getString(R.string.task_type_condition);
            case CHOLESTEROL:
                return context.getString(R.string.task_type_cholesterol);
            case GLUCOSE:
                return context.getString(R.string.task_type_glucose);
            case MEDICATION:
                return context.getString(R.string.task_type_medication);
            case NUTRITION:
                return context.getString(R.string.task_type_nutrition);
            case OXYGEN:
                return context.getString(R.string.task_type_oxygen);
            case SLEEP:
                return context.getString(R.string.task_type_sleep);
            case TEMPERATURE:
                return context.getString(R.string.task_type_temperature);
            default:
                return taskType.getValue();
        }
    }

    /**
     * Accepts a display name from getFriendlyName or a wire value such as "BloodPressure". Any
     * other text throws IllegalArgumentException, as TaskType.fromValue does.
     */
    public static TaskType convert(Context context, String name)
    {
        for (TaskType taskType : TaskType.values())
        {
            if (taskType.getValue().equals(name) || getFriendlyName(context, taskType).equals(name))
                return taskType;
        }
        throw new IllegalArgumentException("Unexpected task type '" + name + "'");
    }
}

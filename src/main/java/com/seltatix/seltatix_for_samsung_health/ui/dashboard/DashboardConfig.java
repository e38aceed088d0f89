/*
 * Holds one shared, mutable dashboard configuration: maps of Switch widgets keyed by string and by
 * integer, plus lists of TaskType categories and ReportItem entries, all public for direct
 * editing.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.widget.Switch;

import com.seltatix.model.ReportItem;
import com.seltatix.model.TaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Configuration for Dashboard
 */
public class DashboardConfig {
    /**
     * resetInstance replaces this object, so references taken earlier from getInstance keep
     * pointing at the old configuration.
     */
    private static DashboardConfig instance = new DashboardConfig();

    public Map<String, Switch> data = new HashMap<>();
    public List<TaskType> categories = new ArrayList<>();
    public List<ReportItem> reportItems = new ArrayList<>();
    public Map<Integer, Switch> items = new HashMap<>();

    static public void resetInstance() {
        instance = new DashboardConfig();
    }

    static public DashboardConfig getInstance() {
        return instance;
    }
}

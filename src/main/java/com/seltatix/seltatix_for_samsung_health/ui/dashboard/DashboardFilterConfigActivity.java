/*
 * Lets the user choose what the dashboard shows: duplicate removal, the notebook option, which
 * categories appear, which individual sources are included and, for Pro users, which activity
 * types count. onCreate seeds the switches from static fields on DashboardFragment. A background
 * thread then loads sources and activity descriptions and posts one switch per row to the UI
 * thread, recording each switch in config's maps. refreshView runs when any category switch
 * changes and after loading, and shows or hides categories and their lists with has(). Save writes
 * every switch state back to DashboardFragment, asks it to refresh and closes; Cancel closes
 * without writing anything.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.model.Description;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.SourceData;
import com.seltatix.model.TaskType;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DashboardFilterConfigActivity extends AppCompatActivity
{
    private static final Logger log = LogManager.getLogger(DashboardFilterConfigActivity.class);

    /**
     * Holds the source switches in data, keyed by source id, and the activity-type switches in
     * items, keyed by the parsed description key. The loading thread fills both maps and Save
     * reads them. The categories set is what has() falls back on when no source matches.
     */
    private DashboardConfig config = DashboardConfig.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The event is tracked under this class's canonical name before the activity is set up.
        Analytics.trackEvent(getClass().getCanonicalName());

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        this.setContentView(R.layout.dashboard_filter_config);

        ((Switch) this.findViewById(R.id.removeDuplicates)).setChecked(DashboardFragment.removeDuplicates);
        ((Switch) this.findViewById(R.id.notebook)).setChecked(DashboardFragment.notebook);

        // A null list means no category filter has been saved yet. It is replaced by every type in
        // TaskTypeHelper.Order, so each category switch starts checked. Only this local copy
        // changes, and DashboardFragment.taskTypes stays null until Save.
        List<TaskType> taskTypes = DashboardFragment.taskTypes;
        if (taskTypes == null)
        {
            taskTypes = new ArrayList<>();

            for (TaskType taskType : TaskTypeHelper.Order)
            {
                taskTypes.add(taskType);
            }
        }

        // Add event handlers to all the category switches
        ((Switch) this.findViewById(R.id.activity)).setChecked(taskTypes.contains(TaskType.ACTIVITY));
        ((Switch) this.findViewById(R.id.activity)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                // The new value is not used here. refreshView reads each switch's isChecked state
                // itself, so turning a category off hides its source list straight away.
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.allergy)).setChecked(taskTypes.contains(TaskType.ALLERGY));
        ((Switch) this.findViewById(R.id.allergy)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.weight)).setChecked(taskTypes.contains(TaskType.WEIGHT));
        ((Switch) this.findViewById(R.id.weight)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.bloodPressure)).setChecked(taskTypes.contains(TaskType.BLOODPRESSURE));
        ((Switch) this.findViewById(R.id.bloodPressure)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.cholesterol)).setChecked(taskTypes.contains(TaskType.CHOLESTEROL));
        ((Switch) this.findViewById(R.id.cholesterol)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.condition)).setChecked(taskTypes.contains(TaskType.CONDITION));
        ((Switch) this.findViewById(R.id.condition)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.glucose)).setChecked(taskTypes.contains(TaskType.GLUCOSE));
        ((Switch) this.findViewById(R.id.glucose)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.medication)).setChecked(taskTypes.contains(TaskType.MEDICATION));
        ((Switch) this.findViewById(R.id.medication)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.nutrition)).setChecked(taskTypes.contains(TaskType.NUTRITION));
        ((Switch) this.findViewById(R.id.nutrition)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.oxygen)).setChecked(taskTypes.contains(TaskType.OXYGEN));
        ((Switch) this.findViewById(R.id.oxygen)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch) this.findViewById(R.id.sleep)).setChecked(taskTypes.contains(TaskType.SLEEP));
        ((Switch) this.findViewById(R.id.sleep)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        ((Switch)this.findViewById(R.id.temperature)).setChecked(taskTypes.contains(TaskType.TEMPERATURE));
        ((Switch)this.findViewById(R.id.temperature)).setOnCheckedChangeListener
        (
            new CompoundButton.OnCheckedChangeListener()
            {
                public void onCheckedChanged(CompoundButton event, boolean value)
                {
                    DashboardFilterConfigActivity.this.refreshView();
                }
            }
        );

        // Fetching sources and descriptions runs off the UI thread. Every view change is posted
        // back through runOnUiThread, because Android views may only be touched on the UI thread.
        new Thread
        (
            new Runnable()
            {
                @Override
                public void run()
                {
                    // This first refresh sets category visibility before any rows exist.
                    // config.items may still be empty here, which keeps the activity-type block
                    // hidden until the refresh at the end of loading.
                    DashboardFilterConfigActivity.this.runOnUiThread
                    (
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    DashboardFilterConfigActivity.this.refreshView();
                                }
                            }
                    );

                    try
                    {
                        List<SourceData> sources = CoreApp.getInstance().getSources();
                        // Sorting by name makes rows appear alphabetically within each section.
                        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
                        Collections.sort
                        (
                            sources, new Comparator<SourceData>()
                            {
                                @Override
                                public int compare(SourceData x, SourceData y)
                                {
                                    return x.getName().compareTo(y.getName());
                                }
                            }
                        );

                        // Descriptions are fetched for every user. For non-Pro users their rows
                        // are still built but stay inside the hidden activity-type block.
                        DescriptionResults descItems = CoreApp.getInstance().getAPI().getDistinctActivityDescriptions();

                        // The catch below covers only the work done on this background thread.
                        // This runnable executes later on the UI thread, so an exception inside it
                        // is not handled by that catch.
                        DashboardFilterConfigActivity.this.runOnUiThread
                        (
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    for (SourceData item : sources)
                                    {
                                        // Disabled sources get no switch and no entry in
                                        // config.data, so Save can never place them in sourceIds.
                                        if (!item.getEnabled())
                                        {
                                            continue;
                                        }

                                        int layoutSection = R.id.activityList;
                                        // The starting value above is overwritten in every branch.
                                        // ACTIVITY and any type not listed here both land in
                                        // activityList.
                                        switch (TaskType.fromValue(item.getType()))
                                        {
                                            case ALLERGY:
                                                layoutSection = R.id.allergyList;
                                                break;
                                            case WEIGHT:
                                                layoutSection = R.id.weightList;
                                                break;
                                            case BLOODPRESSURE:
                                                layoutSection = R.id.bloodPressureList;
                                                break;
                                            case CONDITION:
                                                layoutSection = R.id.conditionList;
                                                break;
                                            case CHOLESTEROL:
                                                layoutSection = R.id.cholesterolList;
                                                break;
                                            case GLUCOSE:
                                                layoutSection = R.id.glucoseList;
                                                break;
                                            case MEDICATION:
                                                layoutSection = R.id.medicationList;
                                                break;
                                            case NUTRITION:
                                                layoutSection = R.id.nutritionList;
                                                break;
                                            case OXYGEN:
                                                layoutSection = R.id.oxygenList;
                                                break;
                                            case SLEEP:
                                                layoutSection = R.id.sleepList;
                                                break;
                                            case TEMPERATURE:
                                                layoutSection = R.id.temperatureList;
                                                break;
                                            default:
                                                layoutSection = R.id.activityList;
                                                break;
                                        }

                                        LinearLayout dataSection = findViewById(layoutSection);
                                        Switch dataSwitch = new Switch(getApplicationContext());
                                        dataSwitch.setText(item.getName());
                                        // A null sourceIds means no source filter was saved yet,
                                        // so every row starts checked. Otherwise a row is checked
                                        // only if its id was saved before.
                                        dataSwitch.setChecked(DashboardFragment.sourceIds == null || DashboardFragment.sourceIds.contains(item.getId()));

                                        UIHelpers.styleCheckbox(dataSwitch);
                                        dataSection.addView(dataSwitch);

                                        // This takes the same lock that Save holds while it reads
                                        // the map.
                                        synchronized (config.data)
                                        {
                                            config.data.put(item.getId(), dataSwitch);
                                        }
                                    }

                                    for (Description item : descItems.getResults())
                                    {
                                        // Every description row goes into the single
                                        // activityListList section, whatever its key.
                                        LinearLayout dataSection = findViewById(R.id.activityListList);
                                        // The key arrives as text and must parse as a decimal int.
                                        // For example, "7" becomes 7, and that number is both
                                        // matched against activityTypes and used as the map key.
                                        int value = Integer.parseInt(item.getKey());
                                        Switch dataSwitch = new Switch(getApplicationContext());
                                        dataSwitch.setText(item.getDescription());
                                        // As with sources, a null activityTypes means every
                                        // activity type starts checked.
                                        dataSwitch.setChecked(DashboardFragment.activityTypes == null || DashboardFragment.activityTypes.contains(value));

                                        UIHelpers.styleCheckbox(dataSwitch);
                                        dataSection.addView(dataSwitch);

                                        synchronized (config.items)
                                        {
                                            config.items.put(value, dataSwitch);
                                        }
                                    }

                                    // Now that rows exist and config.items may be non-empty, this
                                    // refresh can reveal the activity-type block and the lists
                                    // under checked categories.
                                    DashboardFilterConfigActivity.this.refreshView();
                                }
                            }
                        );
                    }
                    catch (Exception e)
                    {
                        // Any failure in fetching or sorting stops the loading, so no rows are
                        // added and the maps stay as they were.
                        Crashes.trackError(e);

                        log.error("Unable to get the information on views", e);
                    }
                }
            }
        ).start();

        // The activity-type block is hidden at once for non-Pro users. refreshView also requires
        // Pro for this block, so later refreshes keep it hidden.
        if (!CoreApp.getInstance().getPreferences().getPro())
        {
            this.findViewById(R.id.activityListDiv).setVisibility(View.GONE);
        }
    }

    /**
     * Each category switch is shown only if has() finds that type. Its list of source rows is
     * shown only while the category is available and its switch is checked. The activity-type
     * block also needs at least one loaded description, and Pro.
     */
    private void refreshView()
    {
        this.findViewById(R.id.activity).setVisibility(this.has(TaskType.ACTIVITY) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.allergy).setVisibility(this.has(TaskType.ALLERGY) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.weight).setVisibility(this.has(TaskType.WEIGHT) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.bloodPressure).setVisibility(this.has(TaskType.BLOODPRESSURE) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.cholesterol).setVisibility(this.has(TaskType.CHOLESTEROL) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.condition).setVisibility(this.has(TaskType.CONDITION) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.glucose).setVisibility(this.has(TaskType.GLUCOSE) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.medication).setVisibility(this.has(TaskType.MEDICATION) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.nutrition).setVisibility(this.has(TaskType.NUTRITION) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.oxygen).setVisibility(this.has(TaskType.OXYGEN) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.sleep).setVisibility(this.has(TaskType.SLEEP) ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.temperature).setVisibility(this.has(TaskType.TEMPERATURE) ? View.VISIBLE : View.GONE);

        // All three conditions must hold: Pro, at least one loaded description switch, and a
        // checked activity category.
        this.findViewById(R.id.activityListDiv).setVisibility(CoreApp.getInstance().getPreferences().getPro() && !(this.config.items.isEmpty()) && ((Switch)this.findViewById(R.id.activity)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.activityList).setVisibility(this.has(TaskType.ACTIVITY) && ((Switch) this.findViewById(R.id.activity)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.allergyList).setVisibility(this.has(TaskType.ALLERGY) && ((Switch) this.findViewById(R.id.allergy)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.weightList).setVisibility(this.has(TaskType.WEIGHT) && ((Switch) this.findViewById(R.id.weight)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.cholesterolList).setVisibility(this.has(TaskType.CHOLESTEROL) && ((Switch) this.findViewById(R.id.cholesterol)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.conditionList).setVisibility(this.has(TaskType.CONDITION) && ((Switch) this.findViewById(R.id.condition)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.bloodPressureList).setVisibility(this.has(TaskType.BLOODPRESSURE) && ((Switch) this.findViewById(R.id.bloodPressure)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.glucoseList).setVisibility(this.has(TaskType.GLUCOSE) && ((Switch) this.findViewById(R.id.glucose)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.medicationList).setVisibility(this.has(TaskType.MEDICATION) && ((Switch) this.findViewById(R.id.medication)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.nutritionList).setVisibility(this.has(TaskType.NUTRITION) && ((Switch) this.findViewById(R.id.nutrition)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.oxygenList).setVisibility(this.has(TaskType.OXYGEN) && ((Switch) this.findViewById(R.id.oxygen)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.sleepList).setVisibility(this.has(TaskType.SLEEP) && ((Switch) this.findViewById(R.id.sleep)).isChecked() ? View.VISIBLE : View.GONE);
        this.findViewById(R.id.temperatureList).setVisibility(this.has(TaskType.TEMPERATURE) && ((Switch)this.findViewById(R.id.temperature)).isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true as soon as any source has the given type. Disabled sources count too, so a
     * category can show with an empty list. Each call reads the source list again through
     * getSources. When nothing matches, or reading fails, the answer comes from config.categories.
     */
    private boolean has(TaskType type)
    {
        try
        {
            // getSources can throw IOException. That case is reported and logged below, and then
            // the fallback decides.
            for (SourceData item : CoreApp.getInstance().getSources())
            {
                if (TaskType.fromValue(item.getType()) == type)
                {
                    return true;
                }
            }
        }
        catch (IOException e)
        {
            Crashes.trackError(e);

            log.error("Unable to acquire sources", e);
        }

        // Reached both when no source has the type and after a failed read.
        return this.config.categories.contains(type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu supplies the Save and Cancel items. Returning true lets the menu be shown.
        this.getMenuInflater().inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Items are told apart by comparing their title text with string resources, not by item
        // id. A title that differs from these strings falls through to the unknown-menu branch.
        if (item.getTitle().toString().equals(this.getString(R.string.save)))
        {
            // The chosen values are stored in static fields on DashboardFragment, which onCreate
            // reads again the next time this screen opens.
            DashboardFragment.removeDuplicates = ((Switch) this.findViewById(R.id.removeDuplicates)).isChecked();
            DashboardFragment.notebook = ((Switch) this.findViewById(R.id.notebook)).isChecked();

            // The list is rebuilt in a fixed category order. If no category is checked, it stays
            // empty rather than null, unlike the null that onCreate treats as all categories.
            DashboardFragment.taskTypes = new ArrayList<>();

            if (((Switch) this.findViewById(R.id.activity)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.ACTIVITY); }
            if (((Switch) this.findViewById(R.id.allergy)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.ALLERGY); }
            if (((Switch) this.findViewById(R.id.weight)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.WEIGHT); }
            if (((Switch) this.findViewById(R.id.bloodPressure)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.BLOODPRESSURE); }
            if (((Switch) this.findViewById(R.id.cholesterol)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.CHOLESTEROL); }
            if (((Switch) this.findViewById(R.id.condition)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.CONDITION); }
            if (((Switch) this.findViewById(R.id.glucose)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.GLUCOSE); }
            if (((Switch) this.findViewById(R.id.medication)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.MEDICATION); }
            if (((Switch) this.findViewById(R.id.nutrition)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.NUTRITION); }
            if (((Switch) this.findViewById(R.id.oxygen)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.OXYGEN); }
            if (((Switch) this.findViewById(R.id.sleep)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.SLEEP); }
            if (((Switch) this.findViewById(R.id.temperature)).isChecked()) { DashboardFragment.taskTypes.add(TaskType.TEMPERATURE); }

            // Only sources that have a switch in config.data can be saved. If Save is pressed
            // before the rows load, or their fetch failed, the source filter saved before stays.
            if (!this.config.data.isEmpty())
            {
                DashboardFragment.sourceIds = new ArrayList<>();
            }
            // If no switches were loaded, this loop does nothing, so the older sourceIds list is
            // never touched.
            synchronized (this.config.data)
            {
                // Only checked switches add their id. With sources a, b and c loaded and only b
                // unchecked, sourceIds becomes a and c, in the map's key order.
                for (String key : this.config.data.keySet())
                {
                    if (this.config.data.get(key).isChecked())
                    {
                        DashboardFragment.sourceIds.add(key);
                    }
                }
            }

            synchronized (this.config.items)
            {
                // The first checked key replaces any earlier list, and later checked keys are
                // appended. For example, with keys 1, 2, 3 and only 2 and 3 checked, the list
                // becomes [2, 3]. If no key is checked, the list is empty; if no switches were
                // loaded, activityTypes keeps its previous value, which may be null meaning all.
                if (!this.config.items.isEmpty())
                {
                    DashboardFragment.activityTypes = new ArrayList<>();
                }
                boolean setNull = true;
                for (Integer key : this.config.items.keySet())
                {
                    if (this.config.items.get(key).isChecked())
                    {
                        if (DashboardFragment.activityTypes == null || setNull)
                        {
                            DashboardFragment.activityTypes = new ArrayList<>();
                            setNull = false;
                        }

                        DashboardFragment.activityTypes.add(key);
                    }
                }
            }

            // The dashboard is refreshed with the new filters before this screen closes.
            DashboardFragment.getInstance().refresh(true);

            this.finish();
        }
        else if (item.getTitle().toString().equals(this.getString(R.string.cancel)))
        {
            // Cancel closes without writing any static field, so every switch change made here is
            // discarded.
            this.finish();
        }
        else if (item.getTitle().toString().equals(this.getString(R.string.help)))
        {
            // Opens the support page in whatever app handles ACTION_VIEW for the address.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/support/dashboard"));
            this.startActivity(intent);
        }
        else
        {
            // A fresh Exception is passed only so the log records where the unknown item was
            // handled.
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }

        // Returns true for every item, so the selection is treated as handled even in the
        // unknown-menu case.
        return true;
    }
}

/*
 * Lets the user choose which stream categories, sources and, for pro users, activity descriptions
 * are shown, and writes that choice into static fields of DashboardFragment when Save is pressed.
 * onCreate sets the category switches from DashboardFragment.taskTypes and starts two background
 * threads. One fills categories with notebook categories. The other loads the sources, sorted by
 * name, and the activity descriptions, then on the UI thread adds one switch per enabled source
 * into data and one per description into items. refreshView hides categories that have no source
 * and no notebook category, and hides each source list whose category switch is off; it runs after
 * each load and on every category toggle. onOptionsItemSelected rebuilds taskTypes, sourceIds and
 * activityTypes from the switches, refreshes StreamFragment and closes.
 */
package com.seltatix.seltatix_for_samsung_health.ui.stream;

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
import com.seltatix.seltatix_for_samsung_health.ui.dashboard.DashboardFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamFilterActivity extends AppCompatActivity {
    private final static Logger log = LogManager.getLogger(StreamFilterActivity.class);
    /**
     * Per-source switches keyed by source id. Only enabled sources get one, once the loader has
     * added them; until then Save keeps the earlier selection of the enabled sources.
     */
    private final Map<String, Switch> data = new HashMap<>();
    /**
     * Task types that have notebook entries, filled by the first loader thread and read by has()
     * on the UI thread; both sides lock the list itself. It stays empty until that load finishes
     * or if it fails, so until then has() decides from the sources alone.
     */
    private final List<TaskType> categories = new ArrayList<>();
    /**
     * Activity-description switches keyed by the int parsed from each Description key; only the
     * loader fills it. While it is empty, the description list stays hidden and Save leaves
     * activityTypes as it was.
     */
    private final Map<Integer, Switch> items = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The analytics event is named after the class's canonical name, so each opening of this
        // screen is counted once.
        Analytics.trackEvent(getClass().getCanonicalName());
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; the platform refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.stream_filter);
        // The notebook categories are fetched off the UI thread. A failure is only reported and
        // logged, so categories stays empty and categories without sources stay hidden.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<TaskType> notebookCategories = CoreApp.getInstance().getAPI().getNotebookCategories();
                    synchronized (categories) {
                        categories.clear();
                        categories.addAll(notebookCategories);
                    }

                    // refreshView changes view visibility, so it is posted back to the UI thread
                    // once categories holds the new list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshView();
                        }
                    });
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Unable to get the notebook status", e);
                }
            }
        }).start();

        ((Switch) findViewById(R.id.notebook)).setChecked(DashboardFragment.sourceIds == null || DashboardFragment.sourceIds.contains("Notebook"));

        // As with the notebook switch just above, a null static means no filter has been saved
        // yet, so every type in TaskTypeHelper.Order starts checked; otherwise only the saved
        // types do.
        List<TaskType> taskTypes = DashboardFragment.taskTypes;
        if (taskTypes == null) {
            taskTypes = new ArrayList<>();
            for (TaskType i : TaskTypeHelper.Order) {
                taskTypes.add(i);
            }
        }

        ((Switch) findViewById(R.id.activity)).setChecked(taskTypes.contains(TaskType.ACTIVITY));
        ((Switch) findViewById(R.id.activity)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Each category switch re-runs refreshView on toggle so the source list under it
                // appears or disappears; for activity this also shows or hides the description
                // list.
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.allergy)).setChecked(taskTypes.contains(TaskType.ALLERGY));
        ((Switch) findViewById(R.id.allergy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.weight)).setChecked(taskTypes.contains(TaskType.WEIGHT));
        ((Switch) findViewById(R.id.weight)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.bloodPressure)).setChecked(taskTypes.contains(TaskType.BLOODPRESSURE));
        ((Switch) findViewById(R.id.bloodPressure)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.cholesterol)).setChecked(taskTypes.contains(TaskType.CHOLESTEROL));
        ((Switch) findViewById(R.id.cholesterol)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.condition)).setChecked(taskTypes.contains(TaskType.CONDITION));
        ((Switch) findViewById(R.id.condition)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.glucose)).setChecked(taskTypes.contains(TaskType.GLUCOSE));
        ((Switch) findViewById(R.id.glucose)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.medication)).setChecked(taskTypes.contains(TaskType.MEDICATION));
        ((Switch) findViewById(R.id.medication)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.nutrition)).setChecked(taskTypes.contains(TaskType.NUTRITION));
        ((Switch) findViewById(R.id.nutrition)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.oxygen)).setChecked(taskTypes.contains(TaskType.OXYGEN));
        ((Switch) findViewById(R.id.oxygen)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.sleep)).setChecked(taskTypes.contains(TaskType.SLEEP));
        ((Switch) findViewById(R.id.sleep)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        ((Switch) findViewById(R.id.temperature)).setChecked(taskTypes.contains(TaskType.TEMPERATURE));
        ((Switch) findViewById(R.id.temperature)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                refreshView();
            }
        });

        // Load the sources and activity descriptions
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both temporaries are assigned inside the try, so they can't be captured by the
                // Runnables below until copied into finals after it.
                List<SourceData> sourcesTemp;
                DescriptionResults descItemsTemp;

                try {
                    // First, the sources
                    sourcesTemp = CoreApp.getInstance().getSources();
                    // Sort them by name
                    Collections.sort(sourcesTemp, new Comparator<SourceData>() {
                        @Override
                        public int compare(SourceData lhs, SourceData rhs) {
                            return lhs.getName().compareTo(rhs.getName());
                        }
                    });

                    // The descriptions share the try with the sources: if either call throws, the
                    // thread returns without adding any switch, data stays empty, and Save falls
                    // back on the earlier source selection.
                    descItemsTemp = CoreApp.getInstance().getAPI().getDistinctActivityDescriptions();
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Unable to get the information on views", e);
                    return;
                }

                // Anonymous Runnables may only capture final or effectively final locals, hence
                // these final copies.
                final List<SourceData> sources = sourcesTemp;
                final DescriptionResults descItems = descItemsTemp;
                // This needs to happen on the main thread
                StreamFilterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This first refresh uses the freshly loaded sources for category
                        // visibility; items is still empty here, so the description list stays
                        // hidden until the refresh at the end.
                        refreshView();
                        // This code already runs on the UI thread, and Activity.runOnUiThread runs
                        // its Runnable at once in that case, so the switches are added before this
                        // outer Runnable returns.
                        StreamFilterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (SourceData cur : sources) {
                                    // Disabled sources get no switch, so they never reach
                                    // sourceIds through data; has() still counts them, since it
                                    // checks every source.
                                    if (!cur.getEnabled()) {
                                        continue;
                                    }

                                    int which;
                                    // Picks the container under the source's category; any type
                                    // not listed, such as a notebook-only type, lands in the
                                    // activity list.
                                    switch (TaskType.fromValue(cur.getType())) {
                                        case ACTIVITY:
                                            which = R.id.activityList;
                                            break;
                                        case WEIGHT:
                                            which = R.id.weightList;
                                            break;
                                        case BLOODPRESSURE:
                                            which = R.id.bloodPressureList;
                                            break;
                                        case CHOLESTEROL:
                                            which = R.id.cholesterolList;
                                            break;
                                        case CONDITION:
                                            which = R.id.conditionList;
                                            break;
                                        case GLUCOSE:
                                            which = R.id.glucoseList;
                                            break;
                                        case MEDICATION:
                                            which = R.id.medicationList;
                                            break;
                                        case NUTRITION:
                                            which = R.id.nutritionList;
                                            break;
                                        case OXYGEN:
                                            which = R.id.oxygenList;
                                            break;
                                        case SLEEP:
                                            which = R.id.sleepList;
                                            break;
                                        case TEMPERATURE:
                                            which = R.id.temperatureList;
                                            break;
                                        case ALLERGY:
                                            which = R.id.allergyList;
                                            break;
                                        default:
                                            which = R.id.activityList;
                                            break;
                                    }

                                    LinearLayout source = (LinearLayout) findViewById(which);
                                    // Built with the application context and styled by UIHelpers,
                                    // so it looks like the other checkboxes in the layout.
                                    Switch item = new Switch(getApplicationContext());
                                    item.setText(cur.getName());
                                    // A null sourceIds checks every source; otherwise only ids
                                    // saved by an earlier Save start checked.
                                    item.setChecked(DashboardFragment.sourceIds == null || DashboardFragment.sourceIds.contains(cur.getId()));
                                    UIHelpers.styleCheckbox(item);
                                    source.addView(item);

                                    // Save reads data under the same lock. With a duplicate source
                                    // id, the later switch replaces the earlier in the map, but
                                    // both stay in the layout and only the later one counts.
                                    synchronized (data) {
                                        data.put(cur.getId(), item);
                                    }
                                }

                                for (Description cur : descItems.getResults()) {
                                    LinearLayout source = (LinearLayout) findViewById(R.id.activityListList);
                                    // Keys must be decimal integer strings, as activityTypes
                                    // stores ints; for example key "12" becomes 12, and a repeated
                                    // key keeps only the last switch in items.
                                    int key = Integer.parseInt(cur.getKey());
                                    Switch item = new Switch(getApplicationContext());
                                    item.setText(cur.getDescription());
                                    // A null activityTypes starts every description checked;
                                    // otherwise only saved keys do.
                                    item.setChecked(DashboardFragment.activityTypes == null || DashboardFragment.activityTypes.contains(key));
                                    UIHelpers.styleCheckbox(item);
                                    source.addView(item);

                                    synchronized (items) {
                                        items.put(key, item);
                                    }
                                }
                                // Needed because items was empty at the first refresh; now the
                                // description list can show if the activity switch is checked.
                                refreshView();
                            }
                        });
                    }
                });
            }
        }).start();

        // Non-pro users never see the description block: refreshView only toggles the inner
        // activityListDivItems, so this outer container stays gone, though items is still filled
        // and Save still writes activityTypes.
        if (!CoreApp.getInstance().getPreferences().getPro()) {
            findViewById(R.id.activityListDiv).setVisibility(View.GONE);
        }
    }

    /**
     * Must run on the UI thread. It calls has() twice per category, twenty-four times in all, and
     * each call asks CoreApp for the sources again.
     */
    private void refreshView() {
        // The description list needs both loaded items and a checked activity switch; for example,
        // after a failed load it stays hidden whatever the switch says.
        findViewById(R.id.activityListDivItems).setVisibility(!items.isEmpty() && ((Switch) findViewById(R.id.activity)).isChecked() ? View.VISIBLE : View.GONE);

        // A category switch is shown only when has() finds a source or a notebook category of that
        // type.
        findViewById(R.id.activity).setVisibility(has(TaskType.ACTIVITY) ? View.VISIBLE : View.GONE);
        findViewById(R.id.weight).setVisibility(has(TaskType.WEIGHT) ? View.VISIBLE : View.GONE);
        findViewById(R.id.medication).setVisibility(has(TaskType.MEDICATION) ? View.VISIBLE : View.GONE);
        findViewById(R.id.condition).setVisibility(has(TaskType.CONDITION) ? View.VISIBLE : View.GONE);
        findViewById(R.id.cholesterol).setVisibility(has(TaskType.CHOLESTEROL) ? View.VISIBLE : View.GONE);
        findViewById(R.id.allergy).setVisibility(has(TaskType.ALLERGY) ? View.VISIBLE : View.GONE);
        findViewById(R.id.bloodPressure).setVisibility(has(TaskType.BLOODPRESSURE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.glucose).setVisibility(has(TaskType.GLUCOSE) ? View.VISIBLE : View.GONE);
        findViewById(R.id.nutrition).setVisibility(has(TaskType.NUTRITION) ? View.VISIBLE : View.GONE);
        findViewById(R.id.oxygen).setVisibility(has(TaskType.OXYGEN) ? View.VISIBLE : View.GONE);
        findViewById(R.id.sleep).setVisibility(has(TaskType.SLEEP) ? View.VISIBLE : View.GONE);
        findViewById(R.id.temperature).setVisibility(has(TaskType.TEMPERATURE) ? View.VISIBLE : View.GONE);

        // A source list shows only when its category switch is both visible and checked. For
        // example, if weight is checked but no weight source or notebook category exists, has() is
        // false and the list stays hidden.
        findViewById(R.id.activityList).setVisibility(has(TaskType.ACTIVITY) && ((Switch) findViewById(R.id.activity)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.allergyList).setVisibility(has(TaskType.ALLERGY) && ((Switch) findViewById(R.id.allergy)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.weightList).setVisibility(has(TaskType.WEIGHT) && ((Switch) findViewById(R.id.weight)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.bloodPressureList).setVisibility(has(TaskType.BLOODPRESSURE) && ((Switch) findViewById(R.id.bloodPressure)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.conditionList).setVisibility(has(TaskType.CONDITION) && ((Switch) findViewById(R.id.condition)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.cholesterolList).setVisibility(has(TaskType.CHOLESTEROL) && ((Switch) findViewById(R.id.cholesterol)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.glucoseList).setVisibility(has(TaskType.GLUCOSE) && ((Switch) findViewById(R.id.glucose)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.medicationList).setVisibility(has(TaskType.MEDICATION) && ((Switch) findViewById(R.id.medication)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.nutritionList).setVisibility(has(TaskType.NUTRITION) && ((Switch) findViewById(R.id.nutrition)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.oxygenList).setVisibility(has(TaskType.OXYGEN) && ((Switch) findViewById(R.id.oxygen)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.sleepList).setVisibility(has(TaskType.SLEEP) && ((Switch) findViewById(R.id.sleep)).isChecked() ? View.VISIBLE : View.GONE);
        findViewById(R.id.temperatureList).setVisibility(has(TaskType.TEMPERATURE) && ((Switch) findViewById(R.id.temperature)).isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true at the first source, enabled or not, whose type matches. If reading the sources
     * throws an IOException, it logs the error and falls back on the notebook categories, which
     * give the answer whenever no source matches.
     */
    private boolean has(TaskType type) {
        try {
            for (SourceData cur : CoreApp.getInstance().getSources()) {
                if (TaskType.fromValue(cur.getType()) == type) {
                    return true;
                }
            }
        } catch (IOException ex) {
            log.error("Error getting sources", ex);
        }

        // Locks because the notebook thread may replace the list's contents at the same time.
        synchronized (categories) {
            return categories.contains(type);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true below lets the inflated save/cancel menu be shown.
        getMenuInflater().inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items are told apart by comparing the title with the localized strings, so a menu title
        // must equal R.string.save, cancel or help exactly to be handled.
        if (item.getTitle().toString().equals(getString(R.string.save))) {
            // Update stuff here
            List<String> earlierSourceIds = DashboardFragment.sourceIds;
            // Fresh lists replace the static ones instead of clearing them, so the previous list
            // objects, including the one captured just above, stay unchanged.
            DashboardFragment.taskTypes = new ArrayList<TaskType>();
            DashboardFragment.sourceIds = new ArrayList<String>();

            // "Notebook" is a source id of its own, checked against sourceIds in onCreate, and it
            // always comes first in the list.
            if (((Switch) findViewById(R.id.notebook)).isChecked()) {
                DashboardFragment.sourceIds.add("Notebook");
            }

            // taskTypes is built in the order of these checks, not in TaskTypeHelper.Order; a
            // hidden category switch still counts if it is checked.
            if (((Switch) findViewById(R.id.activity)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.ACTIVITY);
            }

            if (((Switch) findViewById(R.id.allergy)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.ALLERGY);
            }

            if (((Switch) findViewById(R.id.weight)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.WEIGHT);
            }

            if (((Switch) findViewById(R.id.bloodPressure)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.BLOODPRESSURE);
            }

            if (((Switch) findViewById(R.id.cholesterol)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.CHOLESTEROL);
            }

            if (((Switch) findViewById(R.id.condition)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.CONDITION);
            }

            if (((Switch) findViewById(R.id.glucose)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.GLUCOSE);
            }

            if (((Switch) findViewById(R.id.medication)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.MEDICATION);
            }

            if (((Switch) findViewById(R.id.nutrition)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.NUTRITION);
            }

            if (((Switch) findViewById(R.id.oxygen)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.OXYGEN);
            }

            if (((Switch) findViewById(R.id.sleep)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.SLEEP);
            }

            if (((Switch) findViewById(R.id.temperature)).isChecked()) {
                DashboardFragment.taskTypes.add(TaskType.TEMPERATURE);
            }

            // Source ids are appended after "Notebook". If Save is pressed before the loader has
            // added the switches, each enabled source keeps the earlier selection, as its switch
            // would have started.
            synchronized (data) {
                // After this fallback the loop below adds nothing, because data is empty. If
                // getSources also fails, sourceIds holds at most "Notebook".
                if (data.isEmpty()) {
                    try {
                        for (SourceData cur : CoreApp.getInstance().getSources()) {
                            if (cur.getEnabled() && (earlierSourceIds == null || earlierSourceIds.contains(cur.getId()))) {
                                DashboardFragment.sourceIds.add(cur.getId());
                            }
                        }
                    } catch (IOException ex) {
                        log.error("Error getting sources", ex);
                    }
                }
                // HashMap keys come in no set order, so the source ids after "Notebook" may come
                // in any order.
                for (String key : data.keySet()) {
                    if (data.get(key).isChecked()) {
                        DashboardFragment.sourceIds.add(key);
                    }
                }
            }

            synchronized (items) {
                // included stays true until the first checked switch is seen. Example: items {3
                // checked, 7 unchecked, 9 checked} gives activityTypes holding 3 and 9, in HashMap
                // order.
                boolean included = true;
                for (Integer key : items.keySet()) {
                    if (items.get(key).isChecked()) {
                        // The first checked item replaces any earlier activityTypes with a fresh
                        // list, and later checked items append to it. If no item is checked,
                        // activityTypes becomes an empty list below.
                        if (DashboardFragment.activityTypes == null || included) {
                            included = false;
                            DashboardFragment.activityTypes = new ArrayList<Integer>();
                        }
                        DashboardFragment.activityTypes.add(key);
                    }
                }
                // With switches present but none checked, the filter becomes an empty list. With
                // no switches at all, because the load is pending or failed, activityTypes keeps
                // its earlier value, which may be null.
                if (included && !items.isEmpty()) {
                    DashboardFragment.activityTypes = new ArrayList<Integer>();
                }
            }

            // All three static filters are set before the stream fragment is told to refresh, so
            // it reads the new selection; then the screen closes.
            StreamFragment.getInstance().refresh();
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            // Cancel closes without touching the static filters, so every switch change made here
            // is dropped.
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            // Opens the help page with an ACTION_VIEW intent; this screen stays open underneath.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/support/stream"));
            startActivity(intent);
        } else {
            // A new Exception is passed only to put a stack trace into the log for a title that
            // matched no known string.
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }

        // Returns true for every item, the unknown ones included, so the menu treats each
        // selection as handled.
        return true;
    }
}

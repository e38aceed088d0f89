/*
 * Lets the user create or change one goal, which is a data field, a comparison, a granularity and
 * a number, inside the shared list GoalSettings.Goals. onCreate finds the goal by the id in the
 * intent, loads the three sets of choices and fills each spinner. A list of keys is kept beside
 * each spinner so that the selected position maps back to a key. Saving validates the number and
 * the three selections, adds a new goal to the list or changes the found one in place, then
 * closes. Cancel closes without touching the list.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.api.ModelAdapter;
import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.model.Description;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.Goal;
import com.seltatix.model.ListOfGoals;
import com.seltatix.model.TaskType;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Edits one goal of GoalSettings.Goals: the goal whose id is in the "goal" extra, or a new goal
 * when there is none. The change stays local until GoalSettings saves the list.
 */
public class GoalEditorActivity extends AppCompatActivity {
    private static final Logger log = LogManager.getLogger(GoalEditorActivity.class);
    /**
     * Null while editing a new goal; it is set on the first successful save.
     */
    private Goal goal;
    // Keys in the order of the spinner entries, so a position maps back to its key even when two
    // entries read the same.
    private final List<String> dataFieldKeys = new ArrayList<>();
    private final List<String> comparisonKeys = new ArrayList<>();
    private final List<String> granularityKeys = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goal_editor);

        Analytics.trackEvent(GoalEditorActivity.class.getCanonicalName());

        // Makes sure a list exists, since saving a new goal adds to it.
        if (GoalSettings.Goals == null || GoalSettings.Goals.getGoals() == null) {
            GoalSettings.Goals = new ListOfGoals();
            GoalSettings.Goals.setGoals(new ArrayList<Goal>());
        }

        Bundle extras = getIntent().getExtras();
        String id = extras != null ? extras.getString("goal") : null;
        if (id != null) {
            // Linear search by id; an id with no match leaves goal null, so the screen acts as the
            // new-goal editor.
            for (Goal temp : GoalSettings.Goals.getGoals()) {
                if (id.equals(temp.getId())) {
                    goal = temp;
                    break;
                }
            }
        }
        setTitle(goal == null ? R.string.goal_editor_new : R.string.goal_editor_edit);

        DescriptionResults dataFields;
        DescriptionResults comparisons;
        DescriptionResults granularities;
        try {
            dataFields = ModelAdapter.filterForMetric(CoreApp.getInstance().getDataFieldsDescriptionList(),
                    CoreApp.getInstance().getPreferences());
            comparisons = CoreApp.getInstance().getComparisonsDescriptionList();
            granularities = CoreApp.getInstance().getGoalGranularitiesDescriptionList();
        } catch (IOException exc) {
            log.error("Error loading goal descriptions", exc);
            // The screen still opens, with empty choices, so it can be left.
            dataFields = comparisons = granularities = new DescriptionResults();
            // Because the object is shared, this one call gives all three lists empty results, so
            // each spinner is filled with nothing.
            dataFields.setResults(new ArrayList<Description>());
        }

        // The same field name can exist for several task types, so each entry names its type.
        List<String> labels = new ArrayList<>();
        for (Description d : dataFields.getResults()) {
            dataFieldKeys.add(d.getKey());
            // An entry with a task type reads as the type's friendly name, a colon and the
            // description; one without a type shows only the description.
            labels.add(d.getTaskType() == null ? d.getDescription()
                    : TaskTypeHelper.getFriendlyName(this, TaskType.fromValue(d.getTaskType())) + ": " + d.getDescription());
        }
        fill(R.id.goalDataField, labels, dataFieldKeys, goal == null ? null : goal.getDataField());
        // keysOf fills comparisonKeys as a side effect and returns that same list, so the stored
        // keys and the index lookup in fill use one list.
        fill(R.id.goalComparison, ModelAdapter.getListOfDescriptions(comparisons), keysOf(comparisons, comparisonKeys),
                goal == null ? null : goal.getComparison());
        fill(R.id.goalGranularity, ModelAdapter.getListOfDescriptions(granularities), keysOf(granularities, granularityKeys),
                goal == null || goal.getGranularity() == null ? null : goal.getGranularity().toString());
        if (goal != null && goal.getValue() != null)
            ((EditText) findViewById(R.id.goalValue)).setText(String.valueOf(goal.getValue()));
    }

    /**
     * Appends in result order and returns the list it was given rather than a new one.
     */
    private static List<String> keysOf(DescriptionResults list, List<String> keys) {
        for (Description d : list.getResults())
            keys.add(d.getKey());
        return keys;
    }

    /**
     * Shows the labels and selects the entry of the given key; an unknown or absent key selects
     * the first entry.
     */
    private void fill(int spinnerId, List<String> labels, List<String> keys, String key) {
        Spinner spinner = (Spinner) findViewById(spinnerId);
        ArrayAdapter<String> adapter = new FontAdjustingArrayAdapter<String>(this, labels);
        spinner.setAdapter(adapter);
        // indexOf gives -1 for a null key or a key not in the list, and the spinner then keeps its
        // default first entry.
        int position = keys.indexOf(key);
        if (position != -1)
            spinner.setSelection(position);
    }

    private String selectedKey(int spinnerId, List<String> keys) {
        int position = ((Spinner) findViewById(spinnerId)).getSelectedItemPosition();
        // An empty spinner reports no selection (-1), which maps to null here, as does a position
        // past the end of the keys.
        return position < 0 || position >= keys.size() ? null : keys.get(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu actions are matched by title text, as in PowerZoneActivity.
        if (item.getTitle().toString().equals(getString(R.string.save))) {
            double value;
            try {
                // Double.parseDouble accepts forms such as "12.5" or "1e3". An empty or
                // non-numeric field throws, so an alert is shown and the screen stays open.
                value = Double.parseDouble(((EditText) findViewById(R.id.goalValue)).getText().toString());
            } catch (NumberFormatException exc) {
                UIHelpers.showAlert(this, getTitle().toString(), getString(R.string.goal_editor_invalid_value));
                return true;
            }
            String dataField = selectedKey(R.id.goalDataField, dataFieldKeys);
            String comparison = selectedKey(R.id.goalComparison, comparisonKeys);
            String granularity = selectedKey(R.id.goalGranularity, granularityKeys);
            // A null here means a spinner had no choices, for example after the descriptions
            // failed to load.
            if (dataField == null || comparison == null || granularity == null) {
                UIHelpers.showAlert(this, getTitle().toString(), getString(R.string.goal_editor_incomplete));
                return true;
            }
            if (goal == null) {
                // A new goal gets its own id, so the list can find and delete it before the
                // server has seen it.
                goal = new Goal();
                goal.setId(UUID.randomUUID().toString());
                // The goal joins the shared list only on a successful save, so cancelling a new
                // goal leaves the list unchanged.
                GoalSettings.Goals.getGoals().add(goal);
            }
            goal.setDataField(dataField);
            goal.setComparison(comparison);
            // The key string is turned back into the enum by its value.
            goal.setGranularity(Goal.GranularityEnum.fromValue(granularity));
            goal.setValue(value);
            // Stamps the edit time in epoch milliseconds.
            goal.setDate(System.currentTimeMillis());
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.activity-hub.example/support/preferences"));
            startActivity(browserIntent);
        } else {
            // The new Exception is passed only to log a stack trace.
            log.error("Unknown menu: " + item.getTitle(), new Exception());
        }
        // Every item counts as handled, including unknown ones.
        return true;
    }
}

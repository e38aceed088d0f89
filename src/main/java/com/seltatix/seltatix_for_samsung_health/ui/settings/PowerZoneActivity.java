/*
 * Edits one named set of six power zone maxima inside the in-progress preferences' map of sets,
 * which is keyed by activity name. onCreate picks the set from the "activity" extra, falling back
 * to the default set and then to zones built from a base of 270, and fills the fields and the
 * activity spinner. The threshold button opens PreferencesConfigActivity, which calls
 * applyOverrideConfiguration to rebuild all zones from a new base. Saving parses the fields into a
 * new set and stores it under the chosen name, replacing the entry the screen opened with.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.api.ModelAdapter;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.model.DescriptionResults;
import com.seltatix.model.PowerZones;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PowerZoneActivity extends AppCompatActivity implements ConfigurationApplication {
    private static final Logger log = LogManager.getLogger(BaseSettings.class);
    /**
     * The set being edited. Until save swaps in a new object, this is the same object that is held
     * in the preferences map.
     */
    public PowerZones powerZones;
    /**
     * The key under which the set is stored. It is also the name matched against the spinner and
     * the default string.
     */
    public String activity;
    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_zones_editor);

        Analytics.trackEvent(PowerZoneActivity.class.getCanonicalName());

        Bundle extras = getIntent().getExtras();
        if (extras != null)
            activity = extras.getString("activity");
        // Lookups use activityName, which falls back to the default set's name, while activity
        // falls back to "Running" for the title and the spinner. With no extra, as from
        // PowerZonesSettings' button, the screen loads the default set but is titled and keyed as
        // a non-default activity, with the spinner shown because isDefault is false.
        String activityName = activity != null ? activity : getString(R.string.powerzone_default);

        if (activity == null)
            activity = "Running";

        setTitle(String.format(getString(R.string.powerzone_title), activity));

        // Falls back in order: the set stored under activityName, then the default set, then zones
        // generated from a base of 270.
        powerZones = CoreApp.getInstance().getInProgressPreferences().getPowerZones() == null || !CoreApp.getInstance().getInProgressPreferences().getPowerZones().containsKey(activityName) ? null :
                CoreApp.getInstance().getInProgressPreferences().getPowerZones().get(activityName);

        if (powerZones == null)
            powerZones = CoreApp.getInstance().getInProgressPreferences().getPowerZones() == null || !CoreApp.getInstance().getInProgressPreferences().getPowerZones().containsKey(getString(R.string.powerzone_default)) ? null :
                    CoreApp.getInstance().getInProgressPreferences().getPowerZones().get(getString(R.string.powerzone_default));

        if (powerZones == null)
            powerZones = ModelAdapter.createPowerZonesByBase(270);

        Spinner spinner = (Spinner) findViewById(R.id.activity);
        // The default set has no activity to choose, so its spinner and label are hidden.
        spinner.setVisibility(isDefault() ? View.GONE : View.VISIBLE);
        findViewById(R.id.activityLabel).setVisibility(isDefault() ? View.GONE : View.VISIBLE);

        DescriptionResults descriptionList;
        try {
            descriptionList = CoreApp.getInstance().getActivityDescriptionList();
        } catch (IOException exc) {
            // When descriptions cannot be loaded the list is empty, the spinner has no items, and
            // save keeps the current name.
            log.error("Error loading activity descriptions", exc);
            descriptionList = new DescriptionResults();
            descriptionList.setResults(new ArrayList<>());
        }

        List<String> descriptions = ModelAdapter.getListOfDescriptions(descriptionList);
        // The catch-all activity is dropped from the choices, and the rest are sorted by name.
        descriptions.remove(getString(R.string.actvity_list_other));
        Collections.sort(descriptions);
        ArrayAdapter<String> adapter = new FontAdjustingArrayAdapter(this, descriptions);
        spinner.setAdapter(adapter);

        // ArrayAdapter.getPosition returns -1 when activity is not in the list.
        spinner.setSelection(adapter.getPosition(activity));

        ((EditText)findViewById(R.id.pwz1)).setText(String.valueOf(powerZones.getMaxZone1()));
        ((EditText)findViewById(R.id.pwz2)).setText(String.valueOf(powerZones.getMaxZone2()));
        ((EditText)findViewById(R.id.pwz3)).setText(String.valueOf(powerZones.getMaxZone3()));
        ((EditText)findViewById(R.id.pwz4)).setText(String.valueOf(powerZones.getMaxZone4()));
        ((EditText)findViewById(R.id.pwz5)).setText(String.valueOf(powerZones.getMaxZone5()));
        ((EditText)findViewById(R.id.pwz6)).setText(String.valueOf(powerZones.getMaxZone6()));

        ((Button)findViewById(R.id.pwzConfigThreshold)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this screen as the callback and the current base as the starting value.
                // Type 0 is the only type sent from here, and applyOverrideConfiguration ignores
                // it.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                PreferencesConfigActivity dialogFragment = new PreferencesConfigActivity();
                dialogFragment.preferences = PowerZoneActivity.this;
                dialogFragment.type = 0;
                dialogFragment.value = powerZones.getBase();
                dialogFragment.title = getString(R.string.pz_cfg_title);
                dialogFragment.message = getString(R.string.pz_cfg_text);
                dialogFragment.show(ft, "dialog_fragment");
            }
        });

    }

    private boolean isDefault()
    {
        // A null activity is not the default, and the name match ignores case.
        return activity !=null && activity.equalsIgnoreCase(getString(R.string.powerzone_default).toLowerCase());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Menu items are told apart by their localized titles, so a branch matches only when the
        // item's title is exactly the text of that string resource.
        if (item.getTitle().toString().equals(getString(R.string.save))) {
            String oldActivity = activity;

            // The default set keeps its name; other sets take the activity chosen in the spinner,
            // unless it is empty because the activities could not be loaded.
            if (!isDefault()) {
                Spinner spinner = (Spinner) findViewById(R.id.activity);
                if (spinner.getSelectedItem() != null)
                    activity = spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString();
            }

            // All six fields are parsed before the map is touched. A parse failure therefore
            // leaves the stored map unchanged, and the screen stays open with the edits. They go
            // into a new object: a new set starts from the Default set's, which keeps its own zones.
            powerZones = new PowerZones().base(powerZones.getBase());
            try {
                powerZones.setMaxZone1(Integer.parseInt(((EditText) findViewById(R.id.pwz1)).getText().toString()));
                powerZones.setMaxZone2(Integer.parseInt(((EditText) findViewById(R.id.pwz2)).getText().toString()));
                powerZones.setMaxZone3(Integer.parseInt(((EditText) findViewById(R.id.pwz3)).getText().toString()));
                powerZones.setMaxZone4(Integer.parseInt(((EditText) findViewById(R.id.pwz4)).getText().toString()));
                powerZones.setMaxZone5(Integer.parseInt(((EditText) findViewById(R.id.pwz5)).getText().toString()));
                powerZones.setMaxZone6(Integer.parseInt(((EditText) findViewById(R.id.pwz6)).getText().toString()));
            } catch (NumberFormatException ex) {
                // Restores the name so that a later save still finds and removes the entry the
                // screen opened with.
                activity = oldActivity;
                UIHelpers.showAlert(this, getString(R.string.error_preferences), CoreApp.getInstance().getAPI().getError(this, ex));
                return true;
            }

            // These map calls assume the map exists; PowerZonesSettings.onPostResume creates an
            // empty one when it is missing. Removing oldActivity moves the set when the name
            // changed: editing Running and choosing Cycling drops any existing Cycling set and the
            // Running set, then stores the new set under Cycling.
            if (!isDefault() && CoreApp.getInstance().getInProgressPreferences().getPowerZones().containsKey(activity))
                CoreApp.getInstance().getInProgressPreferences().getPowerZones().remove(activity);

            if (isDefault() && CoreApp.getInstance().getInProgressPreferences().getPowerZones().containsKey(getString(R.string.powerzone_default)))
                CoreApp.getInstance().getInProgressPreferences().getPowerZones().remove(getString(R.string.powerzone_default));

            if (CoreApp.getInstance().getInProgressPreferences().getPowerZones().containsKey(oldActivity))
                CoreApp.getInstance().getInProgressPreferences().getPowerZones().remove(oldActivity);

            CoreApp.getInstance().getInProgressPreferences().getPowerZones().put(activity, powerZones);

            // When this screen was opened from PowerZonesSettings, that screen's onPostResume then
            // rebuilds its rows from the updated map.
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.activity-hub.example/support/preferences"));
            startActivity(browserIntent);
        } else {
            // Logged with a fresh exception so the stack trace shows where the unknown item came
            // in.
            log.error("Unknown menu: " + item.getTitle(), new Exception());
        }
        // Every branch reports the menu item as handled.
        return true;
    }

    @Override
    public void applyOverrideConfiguration (int type, int newValue)
    {
        // type is not used. Any call regenerates all six maxima from newValue and overwrites
        // whatever was typed in the fields, and the new base is what save later carries into the
        // stored set.
        powerZones = ModelAdapter.createPowerZonesByBase(newValue);

        ((EditText)findViewById(R.id.pwz1)).setText(String.valueOf(powerZones.getMaxZone1()));
        ((EditText)findViewById(R.id.pwz2)).setText(String.valueOf(powerZones.getMaxZone2()));
        ((EditText)findViewById(R.id.pwz3)).setText(String.valueOf(powerZones.getMaxZone3()));
        ((EditText)findViewById(R.id.pwz4)).setText(String.valueOf(powerZones.getMaxZone4()));
        ((EditText)findViewById(R.id.pwz5)).setText(String.valueOf(powerZones.getMaxZone5()));
        ((EditText)findViewById(R.id.pwz6)).setText(String.valueOf(powerZones.getMaxZone6()));
    }
}

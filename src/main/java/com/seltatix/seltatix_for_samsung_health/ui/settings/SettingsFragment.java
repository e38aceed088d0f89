package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.microsoft.appcenter.analytics.Analytics;

/**
 * The settings tab. It opens the screens that edit the server-side preferences and holds the
 * local ones: default_screen (the label of the tab shown at start), auto_sync and filelogging.
 */
public class SettingsFragment extends Fragment {

    /**
     * Stores the defaults of the local preferences that are not set yet, so readers find a value.
     * Runs before any token is loaded.
     */
    public static void initialize(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("default_screen"))
            editor.putString("default_screen", context.getString(R.string.sources_and_dests));
        if (!prefs.contains("auto_sync"))
            editor.putBoolean("auto_sync", false);
        if (!prefs.contains("filelogging"))
            editor.putBoolean("filelogging", false);
        editor.apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.trackEvent(getClass().getCanonicalName());
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        CoreApp.getInstance().setContext(getActivity());

        // Each button carries the title of the screen it opens.
        openOnClick(root, R.id.settingsPersonal, R.string.preferences_personal, PersonalSettings.class);
        openOnClick(root, R.id.settingsHeight, R.string.preferences_height, HeightSettings.class);
        openOnClick(root, R.id.settingsHeartRate, R.string.preferences_heartrate, HeartRateSettings.class);
        openOnClick(root, R.id.settingsGoals, R.string.preferences_goals, GoalSettings.class);
        openOnClick(root, R.id.settingsPowerZones, R.string.preferences_powerzones, PowerZonesSettings.class);
        openOnClick(root, R.id.settingsTimeZone, R.string.preferences_timezone, TimeZoneSettings.class);

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The stored value is the label itself, as SeltaTixAndroid compares it with these strings.
        String[] screens = new String[] { getString(R.string.sources_and_dests),
                getString(R.string.dashboard), getString(R.string.stream) };
        final Spinner defaultScreen = (Spinner) root.findViewById(R.id.defaultScreen);
        ArrayAdapter<String> adapter = new FontAdjustingArrayAdapter<String>(getActivity(), screens);
        defaultScreen.setAdapter(adapter);
        int selected = adapter.getPosition(prefs.getString("default_screen", screens[0]));
        defaultScreen.setSelection(selected == -1 ? 0 : selected);
        defaultScreen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                prefs.edit().putString("default_screen", parent.getItemAtPosition(position).toString()).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        bindSwitch(prefs, (Switch) root.findViewById(R.id.autoSync), "auto_sync");
        bindSwitch(prefs, (Switch) root.findViewById(R.id.fileLogging), "filelogging");

        return root;
    }

    private void openOnClick(View root, int id, int title, final Class<?> activity) {
        Button button = (Button) root.findViewById(id);
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), activity));
            }
        });
    }

    /**
     * The switch shows the stored flag and writes it back on every change. File logging is picked
     * up at the next start of the app.
     */
    private void bindSwitch(final SharedPreferences prefs, Switch view, final String key) {
        view.setChecked(prefs.getBoolean(key, false));
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}

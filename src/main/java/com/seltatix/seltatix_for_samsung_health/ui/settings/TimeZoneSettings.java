package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * Picks the user's time zone from the zone ids the device knows and stores the id in the
 * in-progress preferences.
 */
public class TimeZoneSettings extends BaseSettings {
    private String[] zones;

    @Override
    protected String getPreferenceTitle() {
        return getString(R.string.preferences_timezone);
    }

    @Override
    protected int getResource() {
        return R.layout.settings_timezone;
    }

    @Override
    protected void initialize() {
        zones = TimeZone.getAvailableIDs();
        Arrays.sort(zones);
        ListView list = (ListView) findViewById(R.id.timezoneList);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, zones));
        // A stored zone the device doesn't know leaves nothing checked.
        int current = Arrays.asList(zones).indexOf(CoreApp.getInstance().getInProgressPreferences().getTimezone());
        if (current != -1) {
            list.setItemChecked(current, true);
            list.setSelection(current);
        }
    }

    /**
     * Returns 1 when a zone other than the stored one is checked.
     */
    @Override
    protected int save() {
        int position = ((ListView) findViewById(R.id.timezoneList)).getCheckedItemPosition();
        if (position == ListView.INVALID_POSITION
                || zones[position].equals(CoreApp.getInstance().getInProgressPreferences().getTimezone()))
            return 0;
        CoreApp.getInstance().getInProgressPreferences().setTimezone(zones[position]);
        return 1;
    }
}

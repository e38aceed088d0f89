/*
 * Lists the power zone sets held in the in-progress preferences, with the default set first, and
 * opens PowerZoneActivity to add or edit one. onPostResume rebuilds the list each time the screen
 * returns to the front, so edits made in the editor show up at once. Non-default rows also carry a
 * delete action behind a confirmation dialog. save reports one change when the in-progress map
 * serializes to different JSON than the stored preferences' map.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daimajia.swipe.util.Attributes;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.model.PowerZones;
import com.seltatix.utils.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PowerZonesSettings extends BaseSettings {

    @Override
    protected String getPreferenceTitle() {
        return getString(R.string.preferences_powerzones);
    }

    @Override
    protected void initialize() {
        // Opens the editor with no activity extra; PowerZoneActivity.onCreate describes how it
        // handles that case.
        findViewById(R.id.powerZoneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(PowerZonesSettings.this, PowerZoneActivity.class);
                PowerZonesSettings.this.startActivity(myIntent);
            }
        });
    }

    @Override
    protected int getResource() {
        return R.layout.settings_powerzones;
    }

    @Override
    protected int save() {
        int changes = 0;

        try {
            // Both maps go through the same JSON writer, so equal content gives equal strings. The
            // result is 0 or 1 however many sets differ, and a serialization error is logged and
            // counts as no change.
            if (!utils.writeMapper.writeValueAsString(CoreApp.getInstance().getInProgressPreferences().getPowerZones()).equals(
                    utils.writeMapper.writeValueAsString(CoreApp.getInstance().getPreferences().getPowerZones())))
                changes++;
        } catch (JsonProcessingException exc) {
            log.error("Unable to compare the two entries", exc);
        }

        return changes;
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        CoreApp.getInstance().setContext(this);

        ListView listView = (ListView)findViewById(R.id.powerZoneArea);

        final GenericListAdapter adapter = new GenericListAdapter(this);

        if (listView == null)
            return;

        // Start with an empty map if no power zones are stored yet.
        if (CoreApp.getInstance().getInProgressPreferences().getPowerZones() == null)
            CoreApp.getInstance().getInProgressPreferences().setPowerZones(new HashMap<String, PowerZones>());

        // Copies the keys so the default name can be moved without touching the map. Removing it
        // and then inserting it at 0 makes the default row appear exactly once and first, even
        // when no default set is stored yet.
        List<String> keys = new ArrayList<>(CoreApp.getInstance().getInProgressPreferences().getPowerZones().keySet());

        keys.remove(getString(R.string.powerzone_default));
        keys.add(0, getString(R.string.powerzone_default));

        for (final String key : keys) {
            adapter.addHeader(getString(R.string.powerzone_title, key));
            // Tapping a row opens the editor for that key. The default row gets null as its delete
            // listener, so it cannot be removed here.
            adapter.addEntry(getString(R.string.powerzone_title, key), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(PowerZonesSettings.this, PowerZoneActivity.class);
                    myIntent.putExtra("activity", key);
                    PowerZonesSettings.this.startActivity(myIntent);
                }
            }, key.equals(getString(R.string.powerzone_default)) ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder bld = new AlertDialog.Builder(PowerZonesSettings.this);
                    bld.setTitle(PowerZonesSettings.this.getString(R.string.delete_pz_title));
                    bld.setMessage(PowerZonesSettings.this.getString(R.string.delete_pz_message, key));
                    bld.setPositiveButton(PowerZonesSettings.this.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the in-progress map changes here, and save later counts it as a
                            // difference. Calling onPostResume directly rebuilds the list without
                            // the deleted row.
                            CoreApp.getInstance().getInProgressPreferences().getPowerZones().remove(key);
                            onPostResume();
                        }
                    });
                    bld.setNegativeButton(PowerZonesSettings.this.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    bld.create().show();
                }
            });

            adapter.setMode(Attributes.Mode.Single);
            listView.setAdapter(adapter);
            adapter.adjustHeight(listView);
        }
    }
}

/*
 * Shows the dashboard settings as a list of entries, each opening a further configuration activity
 * or closing this one. The date range entry is added only when the app preferences report a pro
 * user, so the list layout depends on that flag. The options menu either closes the screen, opens
 * the online help page or logs an unrecognised item.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.settings.GenericListAdapter;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;

/** Activity to configure the dashboard */
public class DashboardFilterActivity extends AppCompatActivity {
    private static final Logger log = LogManager.getLogger(DashboardFilterActivity.class);

    /**
     * This is a separate DashboardConfig created here, not the object returned by
     * DashboardConfig.getInstance().
     */
    static public DashboardConfig config = new DashboardConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(this.getClass().getCanonicalName());

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dashboard_config);

        ListView configList = (ListView) findViewById(R.id.dashboardConfig);
        // Entries appear in the order they are added, and the third addEntry argument is null for
        // each of them.
        GenericListAdapter genericListAdapter = new GenericListAdapter(this);
        configList.setAdapter(genericListAdapter);

        // The pro flag is checked once in onCreate, so a change to it takes effect only when this
        // activity is created again.
        if (CoreApp.getInstance().getPreferences().getPro()) {
            genericListAdapter.addEntry(getString(R.string.dashboard_date_config), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myIntent = new Intent(v.getContext(), DashboardDateConfigActivity.class);
                    DashboardFilterActivity.this.startActivity(myIntent);
                }
            }, null);
        }

        genericListAdapter.addEntry(getString(R.string.dashboard_scope_config), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), DashboardScopeConfigActivity.class);
                DashboardFilterActivity.this.startActivity(myIntent);
            }
        }, null);

        genericListAdapter.addEntry(getString(R.string.dashboard_filter_config), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), DashboardFilterConfigActivity.class);
                DashboardFilterActivity.this.startActivity(myIntent);
            }
        }, null);

        genericListAdapter.addEntry(getString(R.string.dashboard_load_Config), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(v.getContext(), DashboardLoadConfigActivity.class);
                DashboardFilterActivity.this.startActivity(myIntent);
            }
        }, null);
        // The back entry only finishes this activity, returning to whichever screen started it.
        genericListAdapter.addEntry(getString(R.string.dashboard_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DashboardFilterActivity.this.finish();
            }
        }, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Create menu from xml file
        getMenuInflater().inflate(R.menu.ok_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save only closes this screen; nothing is stored here.
        if (item.getTitle().toString().equals(this.getString(R.string.save))) {
            this.finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            // Show help page
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.vendor.example/support/dashboard"));
            // Help opens the support page in whatever app handles the VIEW action for that
            // address.
            startActivity(viewIntent);
        } else {
            // Unknown titles are logged with a new Exception for the stack trace, and the menu
            // event is still consumed.
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }
        return true;
    }


}

/*
 * Lets the user choose a start and end date for the dashboard. onCreate fills two date pickers
 * from the static customStart and customEnd fields of DashboardFragment, giving them defaults when
 * they are zero. It also sets the switch from whether a start date is stored in shared
 * preferences. On save, the chosen dates go back into those static fields, the start is stored or
 * cleared in preferences according to the switch, and the fragment is refreshed before the
 * activity closes.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.Date;

/** Activity to pick time dates */
public class DashboardDateConfigActivity extends AppCompatActivity {
    private static final Logger log = LogManager.getLogger(DashboardDateConfigActivity.class);

    private DashboardConfig config = DashboardConfig.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(this.getClass().getCanonicalName());

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        this.setContentView(R.layout.dashboard_date_config);

        // Default start date
        Switch defaultStartDate = (Switch) findViewById(R.id.defaultStartDate);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 stands for no stored start, so the switch is checked only when a non-zero value was
        // saved.
        long savedStart = preferences.getLong("dashboard.start", 0);
        defaultStartDate.setChecked(savedStart != 0);

        // Zero in either static field means unset: the end defaults to now and the start to 90
        // days before it. The product 90*24*60*60 = 7,776,000 fits in an int and is then
        // multiplied by 1000L as a long, giving 7,776,000,000 ms without overflow.
        if (DashboardFragment.customEnd == 0L) {
            DashboardFragment.customEnd = System.currentTimeMillis();
        }
        if (DashboardFragment.customStart == 0L) {
            DashboardFragment.customStart = DashboardFragment.customEnd - 90 * 24 * 60 * 60 * 1000L;
        }

        DatePicker startDatePicker = findViewById(R.id.startDate);
        UIHelpers.setDateInDatePicker(startDatePicker, DashboardFragment.customStart);
        DatePicker endDatePicker = findViewById(R.id.endDate);
        UIHelpers.setDateInDatePicker(endDatePicker, DashboardFragment.customEnd);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Create the menu from the xml file
        getMenuInflater().inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are told apart by comparing their titles with the string resources.
        if (item.getTitle().toString().equals(this.getString(R.string.save))) {
            DatePicker startDatePicker = findViewById(R.id.startDate);
            Date startDate = UIHelpers.getDateFromDatePicker(startDatePicker);
            DatePicker endDatePicker = findViewById(R.id.endDate);
            Date endDate = UIHelpers.getDateFromDatePicker(endDatePicker);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = preferences.edit();
            boolean update = false;
            Switch defaultStartActivity = (Switch) findViewById(R.id.defaultStartDate);
            // The start is saved only while the switch is checked. Unchecking it clears a value
            // saved earlier.
            if (defaultStartActivity.isChecked()) {
                update = true;
                editor.putLong("dashboard.start", startDate.getTime());
            } else {
                update = true;
                editor.remove("dashboard.start");
            }
            if (update) {
                // commit writes the preference synchronously, so it is stored before the refresh
                // below.
                editor.commit();
            }

            // The dates go into the static fields whether or not the switch is checked. The switch
            // only controls what is kept in preferences.
            DashboardFragment.customStart = startDate.getTime();
            DashboardFragment.customEnd = endDate.getTime();

            // The fragment is refreshed with the new range before finish closes this screen.
            DashboardFragment.getInstance().refresh(true);
            finish();
        } else if (item.getTitle().toString().equals(this.getString(R.string.cancel))) {
            // Cancel all changes
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            // Show help page
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("https://www.vendor.example/support/dashboard"));
            startActivity(viewIntent);
        } else{
            // A new Exception is passed only to record where the unknown item was handled, and the
            // method still returns true.
            log.error("Unknown menu: "+item.getTitle().toString(), new Exception());
        }
        return true;
    }


}

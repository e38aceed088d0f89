/*
 * Lets the user pick the dashboard granularity and, for pro users, the data view scope. The screen
 * is pre-filled from the static fields on DashboardFragment. On save, the chosen labels are mapped
 * back to enum values, written into those same static fields, and the dashboard is refreshed. If
 * the save-as-default switch is on, the choice is also stored in the default shared preferences.
 * Save, cancel and help arrive as menu items, and they are told apart by their titles.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.api.DataView;
import com.seltatix.api.Granularity;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Let the user set the scope they are interested in in the Activity.
 */
public class DashboardScopeConfigActivity extends AppCompatActivity {
    private static final Logger log = LogManager.getLogger(DashboardFilterActivity.class);
    private DashboardConfig config = DashboardConfig.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The analytics event is sent before super.onCreate, using the canonical class name as the
        // event name.
        Analytics.trackEvent(getClass().getCanonicalName());

        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, so this call
        // must stay above it.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);

        this.setContentView(R.layout.dashboard_scope_config);

        Spinner sp = (Spinner) findViewById(R.id.granularity);
        List<String> list = new ArrayList<String>();

        TextView txt = (TextView) this.findViewById(R.id.granularityLabel);

        // These labels must stay in the same order as the granularities array below, because the
        // index found by the loop is used to pick a label from this list.
        list.add(getString(R.string.granularity_day10));
        list.add(getString(R.string.granularity_day));
        list.add(getString(R.string.granularity_week));
        list.add(getString(R.string.granularity_month));

        int selectedGranularity = 0;
        Granularity[] granularities = new Granularity[] {Granularity.DAY10, Granularity.DAY, Granularity.WEEK, Granularity.MONTH};
        // The loop counts entries until it reaches the current granularity. For example, WEEK
        // stops it at 2. If nothing matches, the counter ends at 4, and the check below turns that
        // back into 0.
        for (Granularity g : granularities)
            if (g == DashboardFragment.granularity)
                break;
            else
                selectedGranularity++;

        // Fall back to the first entry when nothing matches
        if (selectedGranularity >= granularities.length)
            selectedGranularity = 0;

        ArrayAdapter<String> dataAdapter = new FontAdjustingArrayAdapter<String>(this, list);
        sp.setAdapter(dataAdapter);
        // getPosition returns the index of the first equal label. That equals selectedGranularity
        // as long as no two label strings are the same.
        sp.setSelection(dataAdapter.getPosition(list.get(selectedGranularity)));


        List<String> scopeList = new ArrayList<String>();

        // The order here must match the dataViews array below, for the same index lookup used for
        // granularity.
        scopeList.add(getString(R.string.dataview_ten_periods));
        scopeList.add(getString(R.string.dataview_standard));
        scopeList.add(getString(R.string.dataview_quarter));
        scopeList.add(getString(R.string.dataview_half));
        scopeList.add(getString(R.string.dataview_year));

        DataView selectedDataView = DashboardFragment.dataView;
        int selectedScope = 0;
        DataView[] dataViews = new DataView[] {DataView.TEN_PERIODS, DataView.STANDARD, DataView.QUARTER, DataView.HALF, DataView.YEAR};
        // This scans the same way as the granularity loop. For example, a current view of QUARTER
        // selects index 2.
        for (DataView v : dataViews)
            if (v == selectedDataView)
                break;
            else
                selectedScope++;

        // Fall back to the first entry when nothing matches
        if (selectedScope >= dataViews.length)
            selectedScope = 0;

        Spinner scope = (Spinner) findViewById(R.id.scope);
        ArrayAdapter<String> dataAdapter1 = new FontAdjustingArrayAdapter<String>(this, scopeList);
        scope.setAdapter(dataAdapter1);
        scope.setSelection(dataAdapter1.getPosition(scopeList.get(selectedScope)));

        // For non-pro users, both the scope row and its spinner are hidden, so on save only the
        // default scope label can be selected.
        boolean isPro = CoreApp.getInstance().getPreferences().getPro();

        if (!isPro) {
            this.findViewById(R.id.scopeLayout).setVisibility(View.GONE);
            scope.setVisibility(View.GONE);
        } else
            this.findViewById(R.id.scopeLayout).setVisibility(View.GONE);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        // The items in this menu are recognised in onOptionsItemSelected by their title text, so
        // their titles must come from the save, cancel and help string resources.
        inflater.inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Items are matched by comparing the localized title with the string resource, not by item
        // id.
        if (item.getTitle().toString().equals(getString(R.string.save))) {
            Spinner granularitySpinner = (Spinner) findViewById(R.id.granularity);
            Spinner scopeSpinner = (Spinner) findViewById(R.id.scope);

            // The nested ternary checks DAY10, DAY and WEEK in turn, and any other label falls
            // through to MONTH. For example, the week label yields WEEK, and the month label
            // reaches the final default.
            Granularity granularity = (granularitySpinner.getSelectedItem().toString().equals(getString(R.string.granularity_day10))) ? Granularity.DAY10 : (granularitySpinner.getSelectedItem().toString().equals(getString(R.string.granularity_day))) ? Granularity.DAY : (granularitySpinner.getSelectedItem().toString().equals(getString(R.string.granularity_week))) ? Granularity.WEEK : Granularity.MONTH;
            // Each label is compared by equality, so the order of the checks does not need to
            // match the list order. An unmatched label, including the standard one, ends as
            // STANDARD.
            DataView dataView = (scopeSpinner.getSelectedItem().toString().equals(getString(R.string.dataview_ten_periods))) ? DataView.TEN_PERIODS : (scopeSpinner.getSelectedItem().toString().equals(getString(R.string.dataview_half))) ? DataView.HALF : (scopeSpinner.getSelectedItem().toString().equals(getString(R.string.dataview_quarter))) ? DataView.QUARTER : (scopeSpinner.getSelectedItem().toString().equals(getString(R.string.dataview_year))) ? DataView.YEAR : DataView.STANDARD;

            // The static fields are set before refresh so that the refresh reads the new choice.
            DashboardFragment.dataView = dataView;
            DashboardFragment.granularity = granularity;

            DashboardFragment.getInstance().refresh(true);

            // The editor is always created but committed only when the switch is on. Enum names
            // are stored so that the values can later be read back with valueOf.
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();

            boolean saveDefault = ((Switch) findViewById(R.id.saveDefault)).isChecked();

            if (saveDefault) {
                edit.putString("dashboard.granularity", DashboardFragment.granularity.name());
                edit.putString("dashboard.dataView", DashboardFragment.dataView.name());
            }

            if (saveDefault)
                edit.commit();

            // The activity finishes only after the fields are updated and any commit is done.
            // commit writes synchronously.
            finish();

        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            // ACTION_VIEW hands the help page to whatever app handles web links.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.syncservice.example/support/dashboard"));
            startActivity(intent);
        } else {
            // A new Exception is passed only to record a stack trace. The method still returns
            // true for unknown items.
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }
        return true;
    }

}

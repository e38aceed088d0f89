/*
 * Lets the user pick which report the dashboard shows, from a spinner listing the user's reports
 * followed by the system reports. A background thread fetches the list from the API into the
 * shared DashboardConfig and then redraws the spinner on the UI thread, while onCreate first draws
 * it from whatever the config already holds. Saving replaces DashboardFragment.report with the
 * selected item and forces the dashboard to fetch again.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.FontAdjustingArrayAdapter;
import com.seltatix.model.ListOfReportItems;
import com.seltatix.model.ReportItem;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.List;

public class DashboardLoadConfigActivity extends AppCompatActivity {

    private static final Logger log = LogManager.getLogger(DashboardFilterActivity.class);
    /**
     * Spinner positions map one to one to indices of config.reportItems, which is how Save turns a
     * selection back into a report.
     */
    private DashboardConfig config = DashboardConfig.getInstance();

    @Override protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(getClass().getCanonicalName());
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.dashboard_load_config);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ListOfReportItems reportItemsList = CoreApp.getInstance().getAPI().listReports();
                    // A null report list leaves the config and spinner as they were.
                    if(reportItemsList.getReports() == null){
                        return;
                    }
                    synchronized (this){
                        // Cleared and refilled with user reports first, then system reports, so
                        // those come last in the spinner.
                        config.reportItems.clear();
                        if(reportItemsList.getReports() != null) {
                            config.reportItems.addAll(reportItemsList.getReports());
                        }
                        if(reportItemsList.getSystemReports() != null) {
                            config.reportItems.addAll(reportItemsList.getSystemReports());
                        }
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                refreshView();
                            }catch(Exception e){
                                Crashes.trackError(e);
                                log.error("Unable to list reports",e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Unable to list reports", e);
                }
            }
        }).start();

        // Drawn right away from the config's current items; the worker redraws once the fetched
        // list is in.
        refreshView();
    }

    /**
     * The help text depends on the pro flag. Selection prefers an item whose id matches the
     * current report (stopping there), then the last item whose name matches, then the first
     * "Mobile Dashboard", then the first "Default Dashboard", then position 0.
     */
    private void refreshView(){
        TextView reportHelpTextView = findViewById(R.id.reportHelpText);
        if(CoreApp.getInstance().getPreferences().getPro()){
            reportHelpTextView.setText(getString(R.string.report_help_text));
        }else{
            reportHelpTextView.setText(getString(R.string.report_help_text_non_pro));
        }
        List<String> displayString = new ArrayList<>();
        int idx = 0;
        int reportIndex = -1;
        int defaultReportIdx = -1;
        int mobileReportIdx = -1;

        for(ReportItem ri : config.reportItems){
            displayString.add(ri.getName());
        }
        // Example: items Default Dashboard, Mobile Dashboard, Sleep with a current report named
        // Sleep and no id select index 2; a current name found in no item selects Mobile Dashboard
        // at index 1.
        for(ReportItem r : config.reportItems){
            if(DashboardFragment.report.getId() != null && r.getId().equals(DashboardFragment.report.getId())){
                reportIndex = idx;
                break;
            }
            if(DashboardFragment.report.getName() != null && r.getName().equals(DashboardFragment.report.getName())){
                reportIndex = idx;
            }
            if(defaultReportIdx == -1 && r.getName().equals("Default Dashboard")){
                defaultReportIdx = idx;
            }
            if(mobileReportIdx == -1 && r.getName().equals("Mobile Dashboard")){
                mobileReportIdx = idx;
            }

            idx++;
        }

        FontAdjustingArrayAdapter adapter = new FontAdjustingArrayAdapter(this, displayString);
        Spinner spinner = findViewById(R.id.reportList);
        spinner.setAdapter(adapter);
        // Skipped for an empty list, which has no position to select.
        if(!displayString.isEmpty()) {
            spinner.setSelection(reportIndex != -1 ? reportIndex : mobileReportIdx != -1 ? mobileReportIdx :
                    defaultReportIdx != -1 ? defaultReportIdx : 0);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    /**
     * Menu items are told apart by comparing their titles with string resources, not by id.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getTitle().toString().equals(getString(R.string.save))) {
            Spinner spinner = findViewById(R.id.reportList);
            // With an empty list the report stays unchanged, yet the dashboard is still refreshed.
            if(!config.reportItems.isEmpty()) {
                DashboardFragment.report = config.reportItems.get(spinner.getSelectedItemPosition());
            }
            // Forced, because the cached response belongs to the previously chosen report.
            DashboardFragment.getInstance().refresh(true);
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            // Opens the support page with ACTION_VIEW, leaving the choice of app to the system.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.vendor.example/support/dashboard")));
        } else {
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }
        // Every item, including unknown ones, is reported as handled.
        return true;
    }
}

/*
 * Lets the user choose a date range (defaulting to the last 30 days up to now) and an email
 * switch, then asks the API to run a historic sync for one source. The source id comes from the
 * launching intent's "id" extra. Save builds a HistoricSync from the pickers and sends it on a
 * worker thread while a progress dialog, kept in the inherited dialogs list, is shown. The outcome
 * is posted back to the UI thread as an alert, and the progress dialog is hidden afterwards in
 * either case. Cancel closes the screen and help opens a support page in a browser.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.Switch;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.model.HistoricSync;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.Calendar;

public class HistoricSyncActivity extends DialogDisposerActivity {

    private static final Logger log = LogManager.getLogger(HistoricSyncActivity.class);

    /**
     * Stays null when the intent carries no extras, and is passed to refreshSource unchanged.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The analytics event is named after the runtime class, so a subclass would report its own
        // name.
        Analytics.trackEvent(this.getClass().getCanonicalName());
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if (b != null)
            id = b.getString("id");

        // Must run before setContentView, because Android rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        setContentView(R.layout.historic_sync);

        // Calendar.add rolls across month and year boundaries, so the start is always 30 calendar
        // days before now.
        Calendar minus30 = Calendar.getInstance();
        minus30.add(Calendar.DATE, -30);

        UIHelpers.setDateInDatePicker((DatePicker) findViewById(R.id.startDate), minus30.getTimeInMillis());
        UIHelpers.setDateInDatePicker((DatePicker) findViewById(R.id.endDate), System.currentTimeMillis());

        ((Switch)findViewById(R.id.email)).setChecked(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.save_cancel_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Items are matched by their localized title text, so these string resources must stay in
        // step with the menu resource.
        if (item.getTitle().toString().equals(getString(R.string.save))) {
            final HistoricSync sync = new HistoricSync();
            // getTime() stores each picked date as epoch milliseconds.
            sync.setStart(UIHelpers.getDateFromDatePicker((DatePicker) findViewById(R.id.startDate)).getTime());
            sync.setEnd(UIHelpers.getDateFromDatePicker((DatePicker) findViewById(R.id.endDate)).getTime());
            sync.setEmail(((Switch)findViewById(R.id.email)).isChecked());

            final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.progress_saving),
                    getString(R.string.progress_wait));
            // Registering the dialog lets the base activity reach it later.
            dialogs.add(progress);

            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This is a blocking API call, which is why it runs on a separate thread
                        // rather than the UI thread.
                        CoreApp.getInstance().getAPI().refreshSource(id, sync);

                        // A worker thread cannot touch views, so every alert and dialog change is
                        // posted through runOnUiThread.
                        HistoricSyncActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a successful sync closes the screen, once its alert is
                                // confirmed; on failure it stays open so the range can be changed
                                // and retried.
                                UIHelpers.showAlert(HistoricSyncActivity.this,
                                        getString(R.string.success_syncing_title),
                                        getString(R.string.success_syncing), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                finish();
                                            }
                                        });
                            }
                        });
                    } catch (final Exception ex) {
                        // The error is both reported and logged before the user sees it.
                        Crashes.trackError(ex);
                        log.error("Error executing sync", ex);

                        HistoricSyncActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The message text is built by the API from the exception itself.
                                UIHelpers.showAlert(HistoricSyncActivity.this,
                                        getString(R.string.error_syncing),
                                        CoreApp.getInstance().getAPI().getError(HistoricSyncActivity.this, ex));
                            }
                        });
                    } finally {
                        // The finally block runs after either posted alert has been queued, so the
                        // progress dialog is hidden after the alert appears.
                        HistoricSyncActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.hide();
                            }
                        });
                    }
                }
            })).start();
        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sync-service.example/support/historic-sync"));
            startActivity(launchBrowser);
        } else {
            // The new Exception only captures a stack trace showing where the unknown item
            // arrived.
            log.error("Unknown menu: " + item.getTitle().toString(), new Exception());
        }

        // Every item, even an unknown one, is reported as handled.
        return true;
    }
}

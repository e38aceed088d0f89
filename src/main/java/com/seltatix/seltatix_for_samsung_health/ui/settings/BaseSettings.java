package com.seltatix.seltatix_for_samsung_health.ui.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

/**
 * A settings screen with Save and Cancel. Subclasses fill their layout in initialize() and move
 * the edits into the in-progress preferences in save(), which returns how many values changed.
 * Any change sends the in-progress preferences to the server, and its answer becomes the saved
 * preferences; Cancel drops the in-progress edits.
 */
public abstract class BaseSettings extends DialogDisposerActivity {

    protected abstract String getPreferenceTitle();

    protected abstract int getResource();

    protected abstract void initialize();

    protected abstract int save() throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(getClass().getCanonicalName());
        super.onCreate(savedInstanceState);
        CoreApp.getInstance().setContext(this);
        setContentView(getResource());
        setTitle(getPreferenceTitle());
        initialize();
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
            final ProgressDialog progress = ProgressDialog.show(this,
                    getString(R.string.progress_saving),
                    getString(R.string.progress_wait));
            dialogs.add(progress);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (save() > 0) {
                            CoreApp.getInstance().setPreferences(CoreApp.getInstance().getAPI()
                                    .setUserPreferences(CoreApp.getInstance().getInProgressPreferences()));
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } catch (final Exception ex) {
                        // The screen stays open with the edits, so the user can retry or cancel.
                        Crashes.trackError(ex);
                        log.error("Error saving preferences", ex);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIHelpers.showAlert(BaseSettings.this, getString(R.string.error_preferences),
                                        CoreApp.getInstance().getAPI().getError(BaseSettings.this, ex));
                            }
                        });
                    } finally {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.hide();
                            }
                        });
                    }
                }
            }).start();
        } else if (item.getTitle().toString().equals(getString(R.string.cancel))) {
            // A fresh in-progress copy of the saved preferences replaces the edited one.
            CoreApp.getInstance().setPreferences(CoreApp.getInstance().getPreferences());
            finish();
        } else if (item.getTitle().toString().equals(getString(R.string.help))) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.activity-hub.example/support/preferences"));
            startActivity(browserIntent);
        } else {
            log.error("Unknown menu: " + item.getTitle(), new Exception());
        }
        return true;
    }
}

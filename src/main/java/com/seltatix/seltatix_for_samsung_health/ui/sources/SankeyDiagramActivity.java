/*
 * Fetches source-and-destination Sankey data on a worker thread and renders it in a WebView that
 * has JavaScript enabled. The page is built on the UI thread by DashboardCommon.createHtml, which
 * uses the returned HTML, the scripts and the dark-mode preference. A progress dialog covers the
 * fetch and is hidden in a finally block. Empty data, a fetch error or a rendering error each show
 * an alert whose confirmation finishes the activity. A failure during setup is logged, the logs
 * are flushed and the activity closes. The shared save/cancel menu is reused with its first two
 * items hidden, and selecting any item closes the screen.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.dashboard.DashboardCommon;
import com.seltatix.model.SourceAndDestinationSankey;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class SankeyDiagramActivity extends DialogDisposerActivity {

    private static final Logger log = LogManager.getLogger(SankeyDiagramActivity.class);

    /**
     * Assigned in onCreate once the layout exists, and read later by the rendering runnable on the
     * UI thread.
     */
    private WebView webView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Analytics.trackEvent(this.getClass().getCanonicalName());

        // Covers only setup and starting the thread; exceptions inside the worker are handled by
        // its own catch blocks.
        try {
            super.onCreate(savedInstanceState);
            CoreApp.getInstance().setContext(this);
            // Must come before setContentView, or Android rejects the feature request.
            requestWindowFeature(Window.FEATURE_ACTION_BAR);
            setContentView(R.layout.sankey_diagram);

            // The support action bar may be absent, so the title is cleared only when it exists.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
            }

            webView = findViewById(R.id.webview);
            WebSettings webSettings = webView.getSettings();
            // The generated page depends on the scripts from data.getScripts(), which would not
            // run without JavaScript.
            webSettings.setJavaScriptEnabled(true);

            final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.progress_saving),
                    getString(R.string.progress_wait));
            dialogs.add(progress);

            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Blocking API call, which is why it stays off the UI thread.
                        final SourceAndDestinationSankey data = CoreApp.getInstance().getAPI().getSourceAndDestinationSankey();
                        // An empty script list means there is nothing to draw, so an alert is
                        // shown and the screen closes. A null list would throw here and land in
                        // the outer catch instead.
                        if (data.getScripts().isEmpty()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIHelpers.showAlert(SankeyDiagramActivity.this, getString(R.string.NoSanKeyTitle), getString(R.string.NoSanKeyMessage), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            finish();
                                        }
                                    });
                                }
                            });
                        } else {
                            // WebView methods must be called on the UI thread, so building and
                            // loading the page is posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String html = DashboardCommon.createHtml(data.getHtml(), data.getScripts(),
                                                "", null, CoreApp.getInstance().isPrefersDarkMode());
                                        // The asset base URL makes relative references in the page
                                        // resolve against the app's android_asset folder.
                                        webView.loadDataWithBaseURL("file:///android_asset/busy.html", html, "text/html", "UTF-8", null);
                                    } catch (Exception e) {
                                        // Failures while building or loading the page are handled
                                        // here, apart from fetch failures, but they close the
                                        // screen the same way.
                                        log.error("Error getting Sankey", e);
                                        Crashes.trackError(e);
                                        UIHelpers.showAlert(SankeyDiagramActivity.this, getString(R.string.GenericError), CoreApp.getInstance().getAPI().getError(SankeyDiagramActivity.this, e), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                finish();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    } catch (final Exception ex) {
                        // Fetch failures, including an exception thrown by the empty-data check,
                        // end up here.
                        log.error("Error getting Sankey", ex);
                        Crashes.trackError(ex);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIHelpers.showAlert(SankeyDiagramActivity.this, getString(R.string.GenericError), CoreApp.getInstance().getAPI().getError(SankeyDiagramActivity.this, ex), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                });
                            }
                        });
                    } finally {
                        // Queued after the render or alert runnable, so the dialog is hidden once
                        // those have been posted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progress.hide();
                            }
                        });
                    }
                }
            })).start();
        } catch (Exception e) {
            Crashes.trackError(e);
            log.error("Failed to startup sources and destinations", e);
            // Flushing before finish() ensures the startup error is written out while the activity
            // closes.
            log.flush();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.save_cancel_menu, menu);
        // Only the first two items of the shared menu are hidden; any remaining items stay
        // visible.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Any item that is still visible simply closes the screen.
        finish();
        return true;
    }
}

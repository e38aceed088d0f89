/*
 * Shows the dashboard as a vertical stack of WebView charts built from one fetched report, with
 * pull-to-refresh, a filter button and a share button. Filter settings, the chosen report and the
 * last raw response live in static fields, so they outlast any one fragment; initializeFromConfig
 * loads most of them from preferences and DashboardLoadConfigActivity replaces the report. refresh
 * fetches or reuses the response on a worker thread, parses it into keys, data and colors, then
 * posts loadContent or a no-data page to the UI thread. A sync-status observer forces a refresh
 * once every task is done, and sharing gets or creates a link for the report on its own thread.
 */
package com.seltatix.seltatix_for_samsung_health.ui.dashboard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltatix.api.DataView;
import com.seltatix.api.Granularity;
import com.seltatix.api.ModelAdapter;
import com.seltatix.api.Observer;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.model.ImpersonationContext;
import com.seltatix.model.ReportItem;
import com.seltatix.model.SyncStatusResults;
import com.seltatix.model.TaskType;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DashboardFragment extends Fragment {
        /**
         * Set by the constructor, so getInstance returns the most recently constructed fragment,
         * or null before any exists; DashboardLoadConfigActivity reaches the dashboard through it
         * to force a refresh.
         */
        private static DashboardFragment instance;
        private static final Logger log = LogManager.getLogger(DashboardFragment.class);
        public View root;

        /**
         * keys and data are filled by parseDashboardResponse on a background thread and
         * then read on the UI thread by loadContent. Chart i is built from index i of the lists.
         */
        private List<String> keys = new ArrayList<>();
        private List<JSONObject> data = new ArrayList<>();
        /**
         * Replaced by a new empty list at the start of each refresh run, filled by
         * parseDashboardResponse and read by createHtml alongside keys and data.
         */
        public static List<String> colors;

        /**
         * Raw response of the last fetch, kept across fragment instances so refresh(false) can
         * rebuild the charts without calling the API again.
         */
        private static String lastDashboard;

        /**
         * These initial values only hold until initializeFromConfig runs; after that an absent
         * granularity preference yields DAY10, not WEEK.
         */
        public static Granularity granularity = Granularity.WEEK;
        public static DataView dataView = DataView.STANDARD;
        public static boolean removeDuplicates = true;
        public static boolean notebook = true;

        /**
         * Zero when nothing is stored; each successful parse overwrites both with the range the
         * response covered, and that range is sent with the next fetch.
         */
        public static long customStart = 0;
        public static long customEnd = 0;

        /**
         * The report whose data is fetched and shared; DashboardLoadConfigActivity replaces it
         * when the user saves a choice.
         */
        public static ReportItem report = new ReportItem().name("Mobile Dashboard");

        /**
         * Passed unchanged as filters to getDashboardData on every fetch.
         */
        public static List<TaskType> taskTypes;
        public static List<String> sourceIds;
        public static List<Integer> activityTypes;

        /**
         * Every share dialog is kept here so onDestroy can dismiss any still showing when the
         * fragment goes away.
         */
        private List<ProgressDialog> dialogs = new ArrayList<>();
        /**
         * Kept so onDestroyView removes exactly the observer this view added.
         */
        private Observer<SyncStatusResults> syncDone;
        /** Held by each run of refresh's worker; static, as every instance fills the static colors. */
        private static final Object loading = new Object();

        public DashboardFragment() {
            instance = this;
        }

        public static DashboardFragment getInstance() {
            return instance;
        }

        /**
         * Enum.valueOf throws IllegalArgumentException if a stored name matches no constant, so
         * stored values must be names of existing Granularity and DataView constants.
         */
        public static void initializeFromConfig(Context ctx) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            granularity = Granularity.valueOf(prefs.getString("dashboard.granularity", Granularity.DAY10.name()));
            dataView = DataView.valueOf(prefs.getString("dashboard.dataView", DataView.STANDARD.name()));
            notebook = prefs.getBoolean("dashboard.notebook",true);
            removeDuplicates = prefs.getBoolean("dashboard.removeDuplicates",true);
            customStart = prefs.getLong("dashboard.start",0);
            customEnd = prefs.getLong("dashboard.end", 0);
        }

            /**
             * root must be inflated before refresh, which looks up views through it, and
             * initializeFromConfig must run first so that fetch uses the stored settings.
             */
            @Override public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle b) {
                Analytics.trackEvent(DashboardFragment.class.getCanonicalName());
                CoreApp.getInstance().setContext(getActivity());
                root = inflater.inflate(R.layout.fragment_dashboard, c, false);
                initializeFromConfig(getActivity());
                SwipeRefreshLayout swipeContainer = root.findViewById(R.id.swipeContainer);
                swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh(true);
                    }
                });
                // Reuses the cached response when one exists, so recreating the view does not
                // refetch.
                refresh(false);
                // Refetches once sync status reports that every task is done. A new observer is
                // added each time the view is created; onDestroyView removes it.
                CoreApp.getInstance().SyncStatusRefreshed.addObserver(syncDone = new Observer<SyncStatusResults>() {
                    @Override
                    public boolean observe(SyncStatusResults results) {
                        if(ModelAdapter.isAllDone(results)) {
                            refresh(true);
                        }
                        return false;
                    }
                });
                CoreApp.getInstance().maybeRefreshDashboard();
                root.findViewById(R.id.filter).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DashboardConfig.resetInstance();
                        Intent intent = new Intent(DashboardFragment.this.getActivity(),DashboardFilterActivity.class);
                        startActivity(intent);
                    }
                });
                root.findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown here on the UI thread and dismissed in the worker's
                        // finally block, so it closes on both success and failure.
                        ProgressDialog dialog = ProgressDialog.show(getActivity(), getString(R.string.progress_loading),
                                getString(R.string.progress_wait));
                        dialogs.add(dialog);
                        // The screen the share was asked on; getActivity() is null once the user
                        // has left the dashboard.
                        final Activity activity = getActivity();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ImpersonationContext context = null;
                                try {
                                    // An existing link is reused; one is created only when the
                                    // lookup returns null.
                                    context = CoreApp.getInstance().getAPI().getDashboardSharingLinkFor(report.getId());
                                    if (context == null) {
                                        context = CoreApp.getInstance().getAPI().addDashboardSharingLinkFor(report.getId(), false);
                                    }
                                } catch (Exception e) {
                                    log.error("Error getting the context", e);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIHelpers.showAlert(activity, activity.getString(R.string.error_sharing),
                                                    CoreApp.getInstance().getAPI().getError(activity,e));
                                        }
                                    });
                                }finally {
                                    activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                                }
                                // Only reached with a link; after a failure context stays null, so
                                // the alert is shown and no chooser opens.
                                if(context != null) {
                                    // Copied into an effectively final local because the anonymous
                                    // Runnable cannot capture context, which is reassigned above.
                                    ImpersonationContext finalContext = context;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Sends the report name and link as plain text through
                                            // a chooser titled with the report name.
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_SEND);
                                            intent.putExtra(Intent.EXTRA_TEXT,
                                                    report.getName() + " " + finalContext.getLink());
                                            intent.setType("text/plain");
                                            activity.startActivity(Intent.createChooser
                                                    (intent, report.getName()));
                                        }
                                    });

                                }
                            }
                        }).start();

                    }
                });
                return root;
            }

        @Override
        public void onDestroyView() {
            CoreApp.getInstance().SyncStatusRefreshed.removeObserver(syncDone);
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            // Dismisses every dialog still recorded so none outlives the fragment.
            for(ProgressDialog dialog : dialogs){
                dialog.dismiss();
            }
            dialogs.clear();
            super.onDestroy();
        }

        /**
         * Needs root, so it may be called only after onCreateView. forceRefresh true always calls
         * the API; false reuses lastDashboard if present.
         */
        public void refresh(boolean forceRefresh) {
            final SwipeRefreshLayout swipeContainer = root.findViewById(R.id.swipeContainer);
            swipeContainer.setRefreshing(true);
            // Falls back to the app's stored context when the fragment is detached, as when
            // another screen calls refresh.
            final Activity activity = getActivity()!=null?getActivity():(Activity) CoreApp.getInstance().getContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // One load at a time: a pull to refresh or a sync's end may start one while
                    // another still fills keys, data and colors.
                    synchronized (loading) {
                    try {
                        colors = new ArrayList<String>();
                        String dashboard;
                        // Example: after a first load, recreating the view calls refresh(false)
                        // and reuses the cached text, while a pull-to-refresh passes true and
                        // fetches again.
                        if (lastDashboard != null && !forceRefresh) {
                            dashboard = lastDashboard;
                        } else {
                            dashboard = DashboardCommon.getDashboardData(CoreApp.getInstance().getAPI(), report, granularity, dataView,
                                    customStart, customEnd, removeDuplicates, notebook, taskTypes, sourceIds, activityTypes);
                        }
                        // Stored before parsing, so a later refresh(false) reuses this response
                        // even if parsing below throws.
                        lastDashboard = dashboard;
                        final DashboardCommon.DashboardResults results =
                                DashboardCommon.parseDashboardResponse(dashboard, keys, data, colors);
                        customStart = results.startTime;
                        customEnd = results.endTime;
                        // Runnables posted to the UI thread run in posting order, so this clearing
                        // always happens before the views added by the branch below.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayout) root.findViewById(R.id.dashboardView)).removeAllViews();
                            }
                        });
                        // An empty key list hides the share button and shows the bundled no-data
                        // page; otherwise share is shown and loadContent builds the charts.
                        if (keys.isEmpty()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    root.findViewById(R.id.share).setVisibility(View.GONE);
                                    WebView newView = new WebView(activity);
                                    newView.loadUrl("file:///android_asset/no-data.html");
                                    LogManager.getLogger(DashboardFragment.class).info("No titles came back: " + String.valueOf(keys));
                                    ((LinearLayout) root.findViewById(R.id.dashboardView)).addView(newView);
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    root.findViewById(R.id.share).setVisibility(View.VISIBLE);
                                    loadContent();
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure while fetching or parsing is reported and the dashboard is
                        // replaced by the no-data page.
                        Crashes.trackError(e);
                        LogManager.getLogger(DashboardFragment.class).error("Uncaught Exception", e);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayout) root.findViewById(R.id.dashboardView)).removeAllViews();
                                WebView newView = new WebView(activity);
                                newView.loadUrl("file:///android_asset/no-data.html");
                                ((LinearLayout) root.findViewById(R.id.dashboardView)).addView(newView);
                            }
                        });
                    }finally{
                        // Runs whatever the outcome, so the refresh spinner started above always
                        // stops.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeContainer.setRefreshing(false);
                            }
                        });

                    }
                    }
                }
            }).start();
        }

        /**
         * Runs on the UI thread and rebuilds the charts from keys, data and colors; it returns
         * early, leaving the view cleared, if the fragment is no longer attached.
         */
        private void loadContent() {
            ((LinearLayout) root.findViewById(R.id.dashboardView)).removeAllViews();

            try {
                Activity activity = getActivity();
                if(activity == null){
                    return;
                }

                try {
                    // One WebView per entry of data; for example three entries give three charts
                    // followed by the spacer.
                    for (int i = 0; i < data.size(); i++) {
                        WebView newView = new WebView(activity);
                        try {
                            String document = DashboardCommon.createHtml(keys, data, colors, i, CoreApp.getInstance().isPrefersDarkMode());
                            newView.getSettings().setJavaScriptEnabled(true);
                            // The base URL lets relative references in the generated HTML resolve
                            // against the app's bundled assets, and JavaScript is enabled before
                            // loading.
                            newView.loadDataWithBaseURL("file:///android_asset/busy.html", document, "text/html", "UTF-8", null);
                        } catch (IndexOutOfBoundsException e) {
                            // If building chart i fails with an index error, only that chart shows
                            // the no-data page and the loop carries on.
                            newView.loadUrl("file:///android_asset/no-data.html");
                            LogManager.getLogger(DashboardFragment.class).error("Uncaught exception: ",e);
                        }

                        ((LinearLayout) root.findViewById(R.id.dashboardView)).addView(newView);
                    }
                /*
                    Add bottom padding
                 */

                    LinearLayout buffer = new LinearLayout(activity);
                    // A spacer 10 by 100 pixels so the last chart does not sit against the bottom
                    // edge.
                    buffer.setLayoutParams(new LinearLayout.LayoutParams(10, 100));
                    ((LinearLayout) root.findViewById(R.id.dashboardView)).addView(buffer);

                } catch (IndexOutOfBoundsException np) {
                    // An index error outside a single chart's build appends the no-data page after
                    // any charts already added.
                    WebView newView = new WebView(activity);
                    newView.loadUrl("file:///android_asset/no-data.html");
                    ((LinearLayout) root.findViewById(R.id.dashboardView)).addView(newView);
                    LogManager.getLogger(DashboardFragment.class).error("Uncaught exception: ",np);
                }

            }catch(Exception e){
                // Any other failure is reported and logged, leaving whatever views were already
                // added.
                Crashes.trackError(e);
                LogManager.getLogger(DashboardFragment.class).error("Uncaught exception: ",e);
            }
        }
    }

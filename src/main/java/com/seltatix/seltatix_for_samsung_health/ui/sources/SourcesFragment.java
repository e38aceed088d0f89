/*
 * Shows the user's data sources and sync destinations as two grouped, swipeable lists, where each
 * row can open its editor, start a sync or be deleted. refresh does the loading on a new thread,
 * one load at a time under the loading lock. It reads sources, destinations and the
 * oversubscription flag, builds both list adapters off the UI thread and posts each change to
 * visible views back with runOnUiThread. Each row's SyncOrganizer is kept in the syncing map under
 * the item id, so sync status results from refreshSyncing or the SyncStatusRefreshed observer can
 * switch that row between a spinner and an expander icon. Progress dialogs opened by the timezone
 * and delete actions are collected so onDestroy can dismiss them.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.util.Attributes;
import com.seltatix.api.ModelAdapter;
import com.seltatix.api.Observer;
import com.seltatix.api.TaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.pro.ProActivity;
import com.seltatix.seltatix_for_samsung_health.ui.settings.TimeZoneSettings;
import com.seltatix.seltatix_for_samsung_health.ui.sources.DestinationEditorInterface.DestinationTaskType;
import com.seltatix.seltatix_for_samsung_health.ui.sources.DestinationEditorInterface.DestinationTaskTypeHelper;
import com.seltatix.seltatix_for_samsung_health.ui.translation.AndroidTranslator;
import com.seltatix.model.DestinationTask;
import com.seltatix.model.SourceData;
import com.seltatix.model.SyncDestination;
import com.seltatix.model.SyncStatus;
import com.seltatix.model.SyncStatusResults;
import com.seltatix.model.TaskType;
import com.seltatix.samsungHealth.SamsungHealthConfig;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SourcesFragment extends Fragment {

    private static final Logger log = LogManager.getLogger(SourcesFragment.class);
    private View root;
    /**
     * Text color for the names of sources and destinations that are not enabled; the row stays in
     * the list and stays usable.
     */
    private final String errorColor = "#FF69B4";
    /**
     * Holds the last result of isOversubscribed and starts false. Build code reads it when
     * choosing intro texts and button labels, and the add buttons read it again when tapped to
     * choose between the editor and the upgrade screen.
     */
    private boolean over;
    /**
     * Maps a source or destination id to the SyncOrganizer of its row; source and destination ids
     * share this one map. Code that reads or writes it locks on the map itself, because the UI
     * thread and worker threads both touch it. refresh clears the map before each load registers
     * its rows.
     */
    private final Map<String, SyncOrganizer> syncing = new HashMap<String, SyncOrganizer>();
    /**
     * Every progress dialog opened by the timezone and delete actions is added here, so onDestroy
     * can dismiss any that are still attached when the fragment goes away.
     */
    private final List<ProgressDialog> dialogs = new ArrayList<ProgressDialog>();
    /** Held by each run of refresh's worker. */
    private final Object loading = new Object();

    /**
     * Reloads on each resume without invalidating the source and destination cache. When the tab
     * first opens, this runs together with the call in onCreateView, and the loading lock makes
     * the two loads run one after the other.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh(root, false);
    }

    /**
     * Inflates the layout, records an analytics event, wires the swipe, timezone and navigation
     * controls, starts the first load and subscribes to sync status broadcasts. root must be
     * assigned here before onResume passes it to refresh.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.trackEvent(getClass().getCanonicalName());
        /**
         * Inflate the layout for this fragment
         */
        root = inflater.inflate(R.layout.fragment_sources, container, false);
        CoreApp.getInstance().setContext(getActivity());

        final SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) root.findViewById(R.id.swipeContainer);
        // The swipe spinner is offset to travel from the top edge down to 130 pixels, without
        // scaling.
        swipeContainer.setProgressViewOffset(false, 0, 130);
        // Only a user pull invalidates the cache, so only this path forces the lists to be fetched
        // again instead of possibly being served from cache.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(root, true);
            }
        });
        final Activity activity = getActivity();

        final LinearLayout timezone = (LinearLayout) root.findViewById(R.id.timezoneWarning);
        // The warning shows only when the saved timezone is exactly "UTC" while the device's
        // current offset is nonzero. For example, a saved "UTC" on a device at UTC+2 gives an
        // offset of 7200000 ms, so the warning is visible. A null saved timezone, or a device
        // currently at offset 0, hides it.
        timezone.setVisibility(CoreApp.getInstance().getPreferences().getTimezone() != null && CoreApp.getInstance().getPreferences().getTimezone().equals("UTC") && (TimeZone.getDefault().getOffset(System.currentTimeMillis()) != 0) ? View.VISIBLE : View.GONE);
        // Adopts the device timezone: the id is stored in preferences and the preferences are
        // uploaded on a worker thread, so the network call stays off the UI thread.
        root.findViewById(R.id.phoneTz).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final ProgressDialog progress = ProgressDialog.show(activity, getString(R.string.progress_saving), getString(R.string.progress_wait));
                // Tracked so onDestroy can dismiss it if the fragment is destroyed before the
                // worker hides it.
                dialogs.add(progress);
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            // The local preference changes before the upload, so it keeps the new
                            // id even if the upload below fails.
                            CoreApp.getInstance().getPreferences().setTimezone(TimeZone.getDefault().getID());
                            try {
                                // A failed upload is logged and reported in an alert. It does not
                                // stop the warning from being hidden below.
                                CoreApp.getInstance().getAPI().setUserPreferences(CoreApp.getInstance().getPreferences());
                            } catch(final Exception ex) {
                                Crashes.trackError(ex);
                                log.error("Error saving activity", ex);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelpers.showAlert(activity, getString(R.string.error_preferences), CoreApp.getInstance().getAPI().getError(activity, ex));
                                    }
                                });
                            }
                            // Hides the warning whether or not the upload succeeded, because only
                            // exceptions from setTimezone itself skip this step.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    timezone.setVisibility(View.GONE);
                                }
                            });
                        } finally {
                            // Posted from finally, so the dialog is hidden even when setTimezone
                            // throws and the steps above are skipped.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progress.hide();
                                }
                            });
                        }
                    }
                }).start();
            }
        });

        // These buttons only launch other screens. refresh shows the sankey button only when there
        // is at least one source and one destination.
        root.findViewById(R.id.sankey).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, SankeyDiagramActivity.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.samsungHealthButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, SamsungHealthConfig.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.settingsTZ).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, TimeZoneSettings.class);
                startActivity(intent);
            }
        });

        // The upgrade banner starts hidden and is shown by refresh only after the oversubscription
        // check sets over.
        root.findViewById(R.id.proWraper).setVisibility(View.GONE);
        // Starts the first load. Its results reach the screen only through runOnUiThread posts,
        // which run after onCreateView has returned.
        refresh(root, false);

        root.findViewById(R.id.source).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, SourceEditor.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.destination).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, DestinationEditor.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.goPro).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProActivity.class);
                startActivity(intent);
            }
        });

        // Pushes each broadcast sync status to the rows on screen: a row shows its spinner while
        // its status is not complete. If the fragment has no activity, the broadcast is dropped.
        // Unlike refreshSyncing, rows missing from a broadcast keep whatever state they had.
        CoreApp.getInstance().SyncStatusRefreshed.addObserver(new Observer<SyncStatusResults>() {

            @Override
            public boolean observe(final SyncStatusResults sync) {
                FragmentActivity activity1 =  getActivity();
                if (activity1 == null) return false;
                activity1.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Statuses whose id has no registered row are skipped. The lock is taken
                        // per status because a refresh worker may be clearing or filling the map
                        // at the same time.
                        for (final SyncStatus status : sync.getResults()) {
                            synchronized (syncing) {
                                if (syncing.containsKey(status.getId())) {
                                    syncing.get(status.getId()).setSyncStatus(!ModelAdapter.isSyncStatusComplete(status));
                                }
                            }
                        }
                    }
                });
                return false;
            }
        });
        return root;
    }

    /**
     * Pro users are never treated as oversubscribed, and the API call is skipped for them.
     * Otherwise the API is asked, and any failure is logged and counted as not oversubscribed, so
     * the normal add buttons still show. The result is also stored in over for the UI code that
     * runs later. Only refresh's worker thread calls this.
     */
    private boolean isOversubscribed() {
        if (CoreApp.getInstance().getPreferences().getPro())
        {
            over = false;
        }
        else {
            try {
                over = CoreApp.getInstance().getAPI().isOversubscribed();
            } catch (Exception e) {
                Crashes.trackError(e);
                log.error("Unable to determine if they are oversubscribed; assuming not.", e);
                over = false;
            }
        }
        return over;
    }

    /**
     * Shows the swipe spinner and, when invalidate is true, drops the cached sources and
     * destinations; everything else runs on a new thread. invalidate is true only for a user pull;
     * resume, creation and delete reloads pass false. view must be the fragment's root, because
     * all lookups go through it.
     */
    public void refresh(final View view, boolean invalidate) {
        ((SwipeRefreshLayout) view.findViewById(R.id.swipeContainer)).setRefreshing(true);
        if (invalidate) {
            CoreApp.getInstance().invalidateSourceAndDestinationCache();
        }
        // Captured once on the calling thread, so the worker and all of its posts use this same
        // activity instead of calling getActivity again later.
        final Activity activity = getActivity();
        new Thread(new Runnable() {
            public void run() {
                // One load at a time: the tab starts two as it opens (onCreateView and onResume),
                // and interleaved posts would leave the shown rows without their map entries.
                synchronized (loading) {
                try {
                    // The result is not kept here. The row builders below call getProviders again
                    // when they decide whether an item can be edited.
                    CoreApp.getInstance().getProviders();

                    List<SourceData> sources;
                    List<DestinationTask> dests;
                    // If fetching either list throws, both lists become empty and an alert is
                    // posted. The screen then still renders its intro texts and add buttons.
                    // isOversubscribed is skipped in that case, so over keeps the previous load's
                    // value.
                    try {
                        sources = CoreApp.getInstance().getSources();
                        dests = CoreApp.getInstance().getDestinations();
                        isOversubscribed();
                    } catch (final Exception ex) {
                        Crashes.trackError(ex);
                        sources = new ArrayList<>();
                        dests = new ArrayList<>();
                        log.error("Error acquiring data", ex);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIHelpers.showAlert(activity, activity.getString(R.string.error_data), CoreApp.getInstance().getAPI().getError(activity, ex));
                            }
                        });
                    }

                    // The loops below add a type header each time an item's type differs from the
                    // previous item's. A type therefore appears under a single header only if
                    // these calls leave items of equal type next to each other.
                    SourceEditorInterface.sortByType(sources);
                    DestinationEditorInterface.sortByType(dests);


                    //only show the sankey if there are both inputs and outputs
                    final boolean showSankey = !sources.isEmpty() && !dests.isEmpty();

                    // This post is queued before any row's put, and posts from one thread run in
                    // the order they were made. The map is therefore emptied of the previous
                    // load's rows before this load registers its own.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // over holds the value set by isOversubscribed earlier on this worker,
                            // or the previous load's value if fetching the lists failed.
                            view.findViewById(R.id.proWraper).setVisibility(over ? View.VISIBLE : View.GONE);
                            view.findViewById(R.id.sankey).setVisibility(showSankey ? View.VISIBLE : View.GONE);
                            synchronized (syncing) {
                                syncing.clear();
                            }
                        }
                    });

                    // Looked up here, but it only receives its adapter in a UI-thread post below.
                    final ListView sourcesList = (ListView) view.findViewById(R.id.sources);

                    final SourceListAdapter sourceAdapter = new SourceListAdapter(activity);

                    // With no sources, one intro line stands in for the rows. Which text is used
                    // depends on over.
                    if (sources.isEmpty()) {
                        if (!over) {
                            sourceAdapter.addHeader(getString(R.string.add_source_intro));
                        } else {
                            sourceAdapter.addHeader(getString(R.string.add_source_pro));
                        }
                    }

                    // Type of the previous row, so a header is added only when the type changes.
                    // For example, source types A, A, B produce a header before the first A and
                    // one before B: three rows under two headers.
                    TaskType prevType = null;

                    for (final SourceData src : sources) {

                        if (prevType == null || prevType != TaskType.fromValue(src.getType())) {
                            sourceAdapter.addHeader(TaskTypeHelper.getFriendlyName(activity, TaskType.fromValue(src.getType())));
                            prevType = TaskType.fromValue(src.getType());
                        }

                        // Each row is a RelativeLayout holding the name. Its SyncOrganizer later
                        // adds a spinner and an expander aligned to the right.
                        final RelativeLayout layout = new RelativeLayout(activity);

                        TextView text = new TextView(activity);
                        text.setText(src.getName());

                        if (!src.getEnabled()) text.setTextColor(Color.parseColor(errorColor));

                        layout.addView(text);
                        // The SyncOrganizer adds views to the row, so it is built on the UI thread
                        // and registered under the source id. Its noExpander flag is true when the
                        // row cannot be opened: the provider type is not "SamsungHealth" and
                        // canEdit rejects the provider's properties. The row's tap handler uses
                        // the same test to do nothing.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                synchronized (syncing) {
                                    syncing.put(src.getId(), new SyncOrganizer(activity, layout, !src.getProviderType().equals("SamsungHealth") && !SourceEditorInterface.canEdit(ModelAdapter.getProviderPropertiesForType(CoreApp.getInstance().getProviders(), src.getProviderType()))));
                                }
                            }
                        });

                        // The three listeners are, as their bodies show, opening the source,
                        // syncing it and deleting it.
                        sourceAdapter.addEntry(layout, new View.OnClickListener() {
                            public void onClick(View v) {
                                // A tap is ignored when the source is neither editable nor
                                // "SamsungHealth". "SamsungHealth" sources open
                                // SamsungHealthConfig; all other sources open SourceEditor with
                                // the source id as the "id" extra.
                                if (!src.getProviderType().equals("SamsungHealth") && !SourceEditorInterface.canEdit(ModelAdapter.getProviderPropertiesForType(CoreApp.getInstance().getProviders(), src.getProviderType()))) return;
                                else if (src.getProviderType().equals("SamsungHealth")) {
                                    Intent intent = new Intent(activity, SamsungHealthConfig.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, SourceEditor.class);
                                    intent.putExtra("id", src.getId());
                                    startActivity(intent);
                                }
                            }
                        }, new View.OnClickListener() {
                            // A "SamsungHealth" source is synced by opening its config screen with
                            // doSync set to true. Any other source is refreshed through the API on
                            // a new thread, keeping the network call off the UI thread.
                            public void onClick(View v) {
                                if (src.getProviderType().equals("SamsungHealth")) {
                                    Intent intent = new Intent(activity, SamsungHealthConfig.class);
                                    intent.putExtra("doSync", true);
                                    startActivity(intent);
                                } else {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                // If this throws, no spinner is shown and
                                                // maybeStartThread is not called.
                                                CoreApp.getInstance().getAPI().refreshSource(src.getId());
                                                // The lock is held only while deciding whether to
                                                // post. The posted runnable runs later on the UI
                                                // thread, outside this block.
                                                synchronized (syncing) {
                                                    if (syncing.containsKey(src.getId())) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // The row's spinner is shown at once rather than
                                                                // waiting for the next status refresh or
                                                                // SyncStatusRefreshed event. A refresh may have
                                                                // cleared the map since the check above.
                                                                if (syncing.containsKey(src.getId()))
                                                                    syncing.get(src.getId()).setSyncStatus(true);
                                                            }
                                                        });
                                                    }
                                                }
                                                CoreApp.getInstance().maybeStartThread();
                                            } catch (final Exception e) {
                                                Crashes.trackError(e);
                                                final String message = CoreApp.getInstance().getAPI().getError(activity, e);
                                                // The error text is compared as an exact string.
                                                // That one message is still sent to crash tracking
                                                // but is neither logged as a warning nor shown,
                                                // since the requested sync is already running. Any
                                                // other message raises an alert.
                                                if (!message.equals("Sync already in progress.")) {
                                                    log.warn("Unable to sync " + src.getName() + ": " + message, e);
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            UIHelpers.showAlert(activity, getString(R.string.error_starting_sync), message);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }).start();
                                }
                            }
                        }, new View.OnClickListener() {
                            public void onClick(View v) {
                                // Deleting asks for confirmation first. Cancel closes the dialog
                                // and changes nothing; OK deletes on a worker thread while a
                                // progress dialog shows.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(getString(R.string.delete_source_title));
                                builder.setMessage(getString(R.string.delete_source_message, src.getName()));

                                builder.setPositiveButton(getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ProgressDialog progress;
                                        // If the progress dialog cannot be shown, the delete is
                                        // not attempted.
                                        try {
                                            progress = ProgressDialog.show(activity, getString(R.string.progress_deleting), getString(R.string.progress_wait));
                                            dialogs.add(progress);
                                        } catch (Exception e) {
                                            Crashes.trackError(e);
                                            log.error("Unable to delete source", e);
                                            return;
                                        }
                                        final ProgressDialog rref = progress;
                                        new Thread(new Runnable() {

                                            public void run() {
                                                try {
                                                    // On success the whole screen reloads, which
                                                    // rebuilds both lists and the syncing map. On
                                                    // failure only a warning is logged, and the list is
                                                    // left as it was.
                                                    CoreApp.getInstance().getAPI().deleteSource(src.getId());
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            refresh(view, false);
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    Crashes.trackError(e);
                                                    log.warn("Unable to delete " + src.getId(), e);
                                                } finally {
                                                    // Runs after either outcome. On success the hide is
                                                    // posted after the reload post, so the UI thread
                                                    // runs the reload first.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            rref.hide();
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();
                                    }
                                });
                                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Do nothing
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    }

                    // Single mode lets only one row in the list be swiped open at a time.
                    sourceAdapter.setMode(Attributes.Mode.Single);

                    // The label is fixed from over when the list is built, while the click handler
                    // reads over again when tapped. A later load can change over between those two
                    // moments, so the action follows the newest value.
                    Button addSource = new Button(activity);
                    if (!over) addSource.setText(getString(R.string.add_source_button));
                    else addSource.setText(getString(R.string.go_pro));

                    addSource.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    addSource.setGravity(Gravity.CENTER_HORIZONTAL);
                    UIHelpers.setButtonStyle(addSource);

                    addSource.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!over) {
                                Intent intent = new Intent(activity, SourceEditor.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, ProActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    // Added after every row and header above.
                    sourceAdapter.addHeader(addSource);

                    // setAdapter and adjustHeight run together on the UI thread, so the list gets
                    // its height from the adapter it has just been given.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            sourcesList.setAdapter(sourceAdapter);
                            sourceAdapter.adjustHeight(sourcesList);
                        }

                    });


                    // The destination list follows the same steps as the source list, with
                    // DestinationTask items and their own texts.
                    final ListView destinationsList = (ListView) view.findViewById(R.id.destinations);

                    final SourceListAdapter destinationAdapter = new SourceListAdapter(activity);

                    if (dests.isEmpty()) {
                        if (!over) {
                            destinationAdapter.addHeader(getString(R.string.add_dest_intro));
                        } else {
                            destinationAdapter.addHeader(getString(R.string.add_dest_pro));
                        }
                    }


                    // Destination types come from DestinationTaskType.valueOf on the type string.
                    // An unknown string throws IllegalArgumentException, which is ignored: no
                    // header is added, prevDestType stays as it was, and the item still gets a row
                    // under the previous header.
                    DestinationTaskType prevDestType = null;
                    for (final DestinationTask destTemp : dests) {
                        try {
                            if (prevDestType == null || prevDestType != DestinationTaskType.valueOf(destTemp.getType())) {
                                destinationAdapter.addHeader(DestinationTaskTypeHelper.convert(AndroidTranslator.instance, DestinationTaskType.valueOf(destTemp.getType())));
                                prevDestType = DestinationTaskType.valueOf(destTemp.getType());
                            }
                        } catch (IllegalArgumentException iae) {
                            //ignore
                        }
                        // Only a SyncDestination carries a provider type. For other tasks dest is
                        // null, and each handler below then treats the item as editable in
                        // DestinationEditor and syncable through the API.
                        final SyncDestination dest = (destTemp instanceof SyncDestination) ? (SyncDestination) destTemp : null;
                        final RelativeLayout layout = new RelativeLayout(activity);

                        TextView text = new TextView(activity);
                        text.setText(destTemp.getName());

                        if (!destTemp.getEnabled()) text.setTextColor(Color.parseColor(errorColor));

                        layout.addView(text);

                        // noExpander is true only for a SyncDestination whose provider type is not
                        // "SamsungHealth" and which canEdit rejects. This matches the case the tap
                        // handler below ignores, so rows that cannot be opened show no expander.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (syncing) {
                                    syncing.put(destTemp.getId(), new SyncOrganizer(activity, layout, destTemp instanceof SyncDestination && !dest.getProviderType().equals("SamsungHealth") && !DestinationEditorInterface.canEdit(destTemp, ModelAdapter.getProviderPropertiesForType(CoreApp.getInstance().getProviders(), dest == null ? null : (dest).getProviderType()))));
                                }
                            }
                        });

                        destinationAdapter.addEntry(layout, new View.OnClickListener() {
                            public void onClick(View v) {
                                // A tap is ignored only for a SyncDestination that is neither
                                // "SamsungHealth" nor editable. "SamsungHealth" destinations open
                                // their config screen; every other task, including tasks that are
                                // not a SyncDestination, opens DestinationEditor with its id as
                                // the "id" extra.
                                if (dest != null && !dest.getProviderType().equals("SamsungHealth") && !DestinationEditorInterface.canEdit(destTemp, ModelAdapter.getProviderPropertiesForType(CoreApp.getInstance().getProviders(), ((dest == null) ? null : (dest).getProviderType())))) return;
                                else if (dest != null && dest.getProviderType().equals("SamsungHealth")) {
                                    Intent intent = new Intent(activity, SamsungHealthConfig.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, DestinationEditor.class);
                                    intent.putExtra("id", destTemp.getId());
                                    startActivity(intent);
                                }
                            }
                        }, new View.OnClickListener() {
                            public void onClick(View v) {
                                // Mirrors the source sync action, with executeDestination in place
                                // of refreshSource. Tasks that are not a SyncDestination always
                                // take the API path.
                                if (dest != null && dest.getProviderType().equals("SamsungHealth")) {
                                    Intent intent = new Intent(activity, SamsungHealthConfig.class);
                                    intent.putExtra("doSync", true);
                                    startActivity(intent);
                                } else {
                                    new Thread(new Runnable() {
                                        public void run() {
                                            try {
                                                // If this throws, no spinner is shown and
                                                // maybeStartThread is not called.
                                                CoreApp.getInstance().getAPI().executeDestination(destTemp.getId());
                                                synchronized (syncing) {
                                                    if (syncing.containsKey(destTemp.getId())) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (syncing.containsKey(destTemp.getId()))
                                                                    syncing.get(destTemp.getId()).setSyncStatus(true);
                                                            }
                                                        });
                                                    }
                                                }
                                                CoreApp.getInstance().maybeStartThread();
                                            } catch (final Exception e) {
                                                Crashes.trackError(e);
                                                final String message = CoreApp.getInstance().getAPI().getError(activity, e);
                                                // Same exact-string check as for sources. "Sync
                                                // already in progress." is sent to crash tracking
                                                // but produces no warning or alert.
                                                if (!message.equals("Sync already in progress.")) {
                                                    log.warn("Unable to sync " + destTemp.getName() + ": " + message, e);
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            UIHelpers.showAlert(activity, getString(R.string.error_starting_sync), message);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }).start();
                                }
                            }
                        }, new View.OnClickListener() {
                            public void onClick(View v) {
                                // Same confirm-then-delete flow as for sources. OK shows a tracked
                                // progress dialog, calls deleteDestination on a worker thread,
                                // reloads on success and hides the dialog after either outcome.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle(getString(R.string.delete_dest_title));
                                builder.setMessage(getString(R.string.delete_dest_message, destTemp.getName()));

                                builder.setPositiveButton(getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ProgressDialog progress;
                                        try {
                                            progress = ProgressDialog.show(activity, getString(R.string.progress_deleting), getString(R.string.progress_wait));
                                            dialogs.add(progress);
                                        } catch (Exception e) {
                                            Crashes.trackError(e);
                                            log.error("Unable to delete destination", e);
                                            return;
                                        }
                                        final ProgressDialog rref = progress;
                                        new Thread(new Runnable() {
                                            public void run() {
                                                try {
                                                    CoreApp.getInstance().getAPI().deleteDestination(destTemp.getId());
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            refresh(view, false);
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    Crashes.trackError(e);
                                                    log.warn("Unable to delete " + destTemp.getId(), e);
                                                } finally {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            rref.hide();
                                                        }
                                                    });
                                                }
                                            }
                                        }).start();
                                    }
                                });
                                builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Do nothing
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        });
                    }

                    // Single mode lets only one destination row be swiped open at a time.
                    destinationAdapter.setMode(Attributes.Mode.Single);

                    LinearLayout addD = new LinearLayout(activity);

                    Button addDest = new Button(activity);
                    if (!over) addDest.setText(getString(R.string.add_dest_button));
                    else addDest.setText(getString(R.string.go_pro));
                    addD.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    addD.addView(addDest);

                    addDest.setGravity(Gravity.CENTER_HORIZONTAL);
                    UIHelpers.setButtonStyle(addDest);

                    // Same choice as the source button: DestinationEditor, or the upgrade screen
                    // when over is true at the moment of the tap.
                    addDest.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!over) {
                                Intent intent = new Intent(activity, DestinationEditor.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, ProActivity.class);
                                startActivity(intent);
                            }
                        }
                    });

                    destinationAdapter.addHeader(addDest);

                    // The destination list is attached and sized on the UI thread, as the source
                    // list is.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            destinationsList.setAdapter(destinationAdapter);
                            destinationAdapter.adjustHeight(destinationsList);
                        }
                    });

                    // Posted after both adapter posts, so the swipe spinner stops only once both
                    // lists have been set.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            ((SwipeRefreshLayout) view.findViewById(R.id.swipeContainer)).setRefreshing(false);
                        }
                    });

                    // Called on this worker after every row-registration post has been queued. Its
                    // own post comes after them, so the map already holds this load's rows when
                    // the statuses are applied.
                    refreshSyncing();
                    CoreApp.getInstance().maybeStartThread();
                } catch (Exception e) {
                    Crashes.trackError(e);
                    log.error("Uncaught exception", e);
                }
                }
            }
        }).start();
    }

    /**
     * Fetches all sync statuses and, on the UI thread, first marks every registered row idle, then
     * shows the spinner for each id whose status is busy. Unlike the SyncStatusRefreshed observer,
     * rows missing from the results end up idle. Returns with no change if the fetch throws or
     * returns null, or if the fragment has no activity. Only refresh's worker thread calls it.
     */
    private void refreshSyncing()
    {
        SyncStatusResults results = null;
        try {
            results = CoreApp.getInstance().getAPI().getSyncStatus();
        } catch (Exception e) {
            Crashes.trackError(e);
            log.error("Error acquiring sync status", e);
            return;
        }
        Activity activity = getActivity();
        // The activity is looked up only after the network call, so a fragment detached during the
        // fetch is caught here.
        if (activity == null || results == null) return;
        final SyncStatusResults sync = results;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //these will update ImageView and adjust the visibilities as required
                synchronized (syncing) {
                    for (SyncOrganizer syncOrganizer : syncing.values()) {
                        syncOrganizer.setSyncStatus(false);
                    }
                    for (SyncStatus status : sync.getResults()) {
                        if (ModelAdapter.isSyncStatusBusy(status)) {
                            if (syncing.containsKey(status.getId())) {
                                syncing.get(status.getId()).setSyncStatus(true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Dismisses every tracked progress dialog, whether hidden or still showing, and empties the
     * list before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        for (ProgressDialog dialog : dialogs) {
            dialog.dismiss();
        }
        dialogs.clear();
        super.onDestroy();
    }

    /**
     * Adds a progress spinner and an expander icon to one row, both aligned to the row's right
     * edge. While syncing, the spinner shows and the expander is gone. While idle, the spinner is
     * gone and the expander shows, or is made invisible for rows that cannot be opened, so it
     * still takes up its space.
     */
    private static class SyncOrganizer {

        private final ProgressBar progress;
        private final ImageView img;
        private final boolean noExpander;

        /**
         * Must run on the UI thread, because it adds views to layout. The row starts idle.
         */
        public SyncOrganizer(Activity activity, RelativeLayout layout, boolean noExpander) {
            progress = UIHelpers.createProgress(activity, layout);
            progress.setVisibility(View.GONE);
            // The cast expects the bar to carry RelativeLayout params, and the rule edits that
            // params object in place.
            RelativeLayout.LayoutParams origrelparams = (RelativeLayout.LayoutParams)progress.getLayoutParams();
            origrelparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            img = new ImageView(activity);

            img.setImageResource(R.drawable.expander);
            img.setPadding(0, 10, 10, 10);
            img.setMaxHeight(32);
            img.setMaxWidth(32);

            layout.addView(img);
            // Assigned before setSyncStatus below, which reads it to choose between INVISIBLE and
            // VISIBLE.
            this.noExpander = noExpander;
            setSyncStatus(false);

            // img gets its RelativeLayout params only from the layout.addView call above, so they
            // can be fetched and edited only after that call.
            RelativeLayout.LayoutParams origrelparamsimg = (RelativeLayout.LayoutParams)img.getLayoutParams();
            origrelparamsimg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }

        /**
         * true shows the spinner and removes the expander. false removes the spinner and shows the
         * expander, or keeps it INVISIBLE when noExpander is set. It is called from the UI thread
         * by the observer, refreshSyncing and the sync actions.
         */
        public void setSyncStatus(boolean status)
        {
            if (status) {
                progress.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
            }
            else
            {
                progress.setVisibility(View.GONE);
                if (noExpander) img.setVisibility(View.INVISIBLE);
                else img.setVisibility(View.VISIBLE);
            }
        }

        public ProgressBar getProgress() {
            return progress;
        }

        public ImageView getImg() {
            return img;
        }
    }
}

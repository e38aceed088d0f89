/*
 * Shows the dashboard for one synced item, identified by the "tid" and "id" intent extras. On each
 * start it fetches the item's analytics on a background thread, then on the UI thread fills an
 * overview panel and adds one action-bar tab per panel that has data: map, charts, laps or sleep,
 * and splits. The resources list maps tab positions to panel ids, and redraw hides every known
 * panel before showing the selected one. The map fragment is created only when the map tab is
 * first shown, and onMapReady draws the route. The options menu edits, deletes or shares the item.
 */
package com.seltatix.seltatix_for_samsung_health.ui.stream;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import co.lujun.androidtagview.TagContainerLayout;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.DialogDisposerActivity;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.dashboard.DashboardCommon;
import com.seltatix.model.ImpersonationContext;
import com.seltatix.model.ItemContext;
import com.seltatix.model.KPI;
import com.seltatix.model.SyncItemAnalytics;
import com.seltatix.model.SyncItemReport;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SyncItemDashboardActivity extends DialogDisposerActivity implements OnMapReadyCallback {
    /**
     * Logger for load, delete and share failures.
     */
    private final Logger log = LogManager.getLogger(SyncItemDashboardActivity.class);

    /**
     * Task id read from the "tid" extra; together with id it identifies the item in every API call
     * made here.
     */
    private String taskId;

    private String id;

    /**
     * Loaded on a background thread in onStart and read afterwards on the UI thread by the tabs,
     * the menu actions and onMapReady.
     */
    private SyncItemAnalytics itemData;

    private GoogleMap map;
    /**
     * Cached after the first map redraw, so the map is requested and drawn only once per activity
     * instance.
     */
    private MapFragment mapFragment;

    /**
     * Panel view ids in the order their tabs were added, so a tab's position is its index here.
     * The overview panel is always index 0.
     */
    private List<Integer> resources = new ArrayList();

    /**
     * Panels that got no tab. redraw still hides them so they never show under another tab.
     */
    private List<Integer> otherTabs = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Records an analytics event named after this class on every creation.
        Analytics.trackEvent(SyncItemDashboardActivity.class.getCanonicalName());
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        setContentView(R.layout.sync_item_dashboard);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);

            // Tab navigation mode is needed for the tabs that addTab adds later.
            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taskId = extras.getString("tid");
            id = extras.getString("id");
        }

        // Without both ids there is nothing to load. Calling finish here ends the activity before
        // onStart runs, so the load never starts.
        if (taskId == null || id == null) {
            log.error("No task id or id specified?");
            finish();
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The dialog is registered in the inherited dialogs list and hidden in the finally block
        // below, whether the load succeeds or fails.
        final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.progress_loading), getString(R.string.progress_wait));
        dialogs.add(progress);

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A blocking network call, which is why it runs on this worker thread. Every
                    // view change after it is posted back to the UI thread.
                    itemData = CoreApp.getInstance().getAPI().getSyncItemDashboard(taskId, id);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Clearing the list and removing all tabs together keeps tab positions
                            // and resources indexes aligned when a restart reloads the item.
                            resources.clear();

                            if (getSupportActionBar() != null) {
                                getSupportActionBar().setIcon(StreamFragment.convertImageToResource(itemData.getIcon()));
                                getSupportActionBar().setTitle("  " + itemData.getTitle());
                                getSupportActionBar().removeAllTabs();
                            }

                            // Added first on every load, so resources.get(0) at the end of this
                            // block always points to the overview panel.
                            addTab(getString(R.string.syncitem_overview), R.id.overview);
                            ((TextView)findViewById(R.id.dateTime)).setText(getString(R.string.syncitem_datetime, itemData.getDate(), itemData.getTime()));
                            ((TextView)findViewById(R.id.comment)).setText(itemData.getComment());
                            // An empty or null comment hides the view, so it takes no space. A
                            // reload shows it again once the item has one.
                            if (itemData.getComment() == null || itemData.getComment().isEmpty()) {
                                findViewById(R.id.comment).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.comment).setVisibility(View.VISIBLE);
                            }
                            // A null tag list hides the group, but an empty list still shows an
                            // empty group.
                            if (itemData.getTags() == null) {
                                findViewById(R.id.tag_group).setVisibility(View.GONE);
                            } else {
                                final TagContainerLayout tagGroup = findViewById(R.id.tag_group);
                                tagGroup.setVisibility(View.VISIBLE);
                                // Old tags are removed first because a reload would otherwise add
                                // to the tags already shown.
                                tagGroup.removeAllTags();
                                tagGroup.setTags(itemData.getTags());
                            }

                            {
                                ViewGroup kpiGroup = findViewById(R.id.kpi);
                                // Cleared so a reload does not duplicate KPI boxes.
                                kpiGroup.removeAllViews();

                                // Each KPI is treated as 270 pixels wide. For example, a
                                // 1080-pixel group holds 4 per row, so 6 KPIs make one row of 4
                                // and one of 2.
                                int kpiWidth = 270;
                                int elementsOnRow = kpiGroup.getWidth() / kpiWidth;

                                LinearLayout currentRow = null;
                                // Starting one below the row size makes the first KPI open a new
                                // row. If the group is narrower than 270 pixels (for example 0
                                // before layout), elementsOnRow is 0: the first KPI opens a row,
                                // the counter then grows past 0 and never equals it again, so
                                // every KPI lands on that one row.
                                int elementInRow = elementsOnRow - 1;
                                final int SPACER = 10;

                                if (itemData.getKpi() != null && itemData.getKpi().getKpi() != null) {
                                    for (KPI kpi : itemData.getKpi().getKpi()) {
                                        elementInRow++;
                                        if (elementInRow == elementsOnRow) {
                                            // Each new KPI row is preceded by a row holding only a
                                            // 10-by-10 box, which leaves a vertical gap between
                                            // rows.
                                            LinearLayout row = new LinearLayout(SyncItemDashboardActivity.this);

                                            LinearLayout box = new LinearLayout(SyncItemDashboardActivity.this);
                                            box.setLayoutParams(new LinearLayout.LayoutParams(SPACER, SPACER));
                                            row.addView(box);

                                            kpiGroup.addView(row);

                                            elementInRow = 0;
                                            currentRow = new LinearLayout(SyncItemDashboardActivity.this);
                                            kpiGroup.addView(currentRow);
                                        }

                                        // Each KPI has a spacer on both sides inside its row.
                                        currentRow.addView(StreamFragment.createSpacer(SyncItemDashboardActivity.this));
                                        currentRow.addView(StreamFragment.createKPI(SyncItemDashboardActivity.this, kpi));
                                        currentRow.addView(StreamFragment.createSpacer(SyncItemDashboardActivity.this));
                                    }
                                }
                            }

                            ((TextView)findViewById(R.id.provider)).setText(itemData.getProvider());
                            // With no link the provider text is shown but has no click handler, so
                            // nothing happens on tap.
                            if (itemData.getLink() != null) {
                                findViewById(R.id.provider).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the provider link in whatever app handles
                                        // ACTION_VIEW for that URI.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(itemData.getLink()));
                                        startActivity(browserIntent);
                                    }
                                });
                            }

                            // Each context entry becomes one TextView, built from its label and
                            // value through the syncitem_labelvalue format string.
                            if (itemData.getContext() != null && !itemData.getContext().isEmpty()) {
                                LinearLayout context = findViewById(R.id.context);
                                context.removeAllViews();
                                for (ItemContext c : itemData.getContext()) {
                                    TextView t = new TextView(SyncItemDashboardActivity.this);
                                    t.setText(getString(R.string.syncitem_labelvalue, c.getLabel(), c.getValue()));
                                    context.addView(t);
                                }
                            }

                            // The map panel gets a tab only when there are route points. That is
                            // also the only way redraw can reach the map branch, so onMapReady
                            // always sees a non-empty point list.
                            if (itemData.getMap() != null && !itemData.getMap().isEmpty()) {
                                int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(SyncItemDashboardActivity.this);
                                // Without Google Play services the map frame is replaced with a
                                // plain message, and the tab below still opens it.
                                if (resultCode != ConnectionResult.SUCCESS) {
                                    TextView t = new TextView(SyncItemDashboardActivity.this);
                                    t.setText(getString(R.string.nogoogle));
                                    ((FrameLayout) findViewById(R.id.map)).removeAllViews();
                                    ((FrameLayout) findViewById(R.id.map)).addView(t);
                                }
                                addTab(getString(R.string.syncitem_map), R.id.map);

                            } else {
                                otherTabs.add(R.id.map);
                            }

                            // The heart-rate recovery chart is added only when there are regular
                            // charts, and always after them.
                            if (itemData.getCharts() != null && !itemData.getCharts().isEmpty()) {
                                LinearLayout lo = findViewById(R.id.chartsContainer);
                                lo.removeAllViews();
                                for (SyncItemReport chart : itemData.getCharts()) {
                                    addChart((LinearLayout) findViewById(R.id.chartsContainer), chart);
                                }

                                if (itemData.getHrr() != null && !itemData.getHrr().isEmpty()) {
                                    addChart((LinearLayout) findViewById(R.id.chartsContainer), itemData.getHrr());
                                }

                                addTab(getString(R.string.syncitem_charts), R.id.charts);
                            } else {
                                otherTabs.add(R.id.charts);
                            }

                            // Records whether the laps panel got a tab, from laps or from sleep.
                            boolean smthLaid = false;

                            {
                                // Both containers are emptied up front because laps and sleep both
                                // add to lapsContainer, and a reload would otherwise stack new
                                // charts on old ones.
                                LinearLayout lo = findViewById(R.id.lapsContainer);
                                lo.removeAllViews();
                                lo = findViewById(R.id.splitsContainer);
                                lo.removeAllViews();
                            }

                            if (itemData.getLapCharts() != null && !itemData.getLapCharts().isEmpty()) {
                                for (SyncItemReport chart : itemData.getLapCharts()) {
                                    addChart((LinearLayout) findViewById(R.id.lapsContainer), chart);
                                }

                                addTab(getString(R.string.syncitem_laps), R.id.laps);
                                smthLaid = true;
                            }

                            // Sleep reuses the laps panel. When both laps and sleep exist, two
                            // tabs point to the same panel, which then holds both sets of charts.
                            if (itemData.getSleep() != null && !itemData.getSleep().isEmpty()) {
                                addChart((LinearLayout) findViewById(R.id.lapsContainer), itemData.getSleep());

                                addTab(getString(R.string.syncitem_sleep), R.id.laps);
                                smthLaid = true;
                            }

                            if (itemData.getSplits() != null && !itemData.getSplits().isEmpty()) {
                                addChart((LinearLayout) findViewById(R.id.splitsContainer), itemData.getSplits());

                                addTab(getString(R.string.syncitem_splits), R.id.splits);
                            } else {
                                otherTabs.add(R.id.splits);
                            }

                            // A laps panel with no tab goes to otherTabs, so redraw keeps it
                            // hidden.
                            if (!smthLaid) {
                                otherTabs.add(R.id.laps);
                            }

                            // The overview is shown first. Selecting a tab later calls redraw
                            // through the listener set in addTab.
                            redraw(resources.get(0));
                        }
                    });
                } catch (final Exception ex) {
                    log.error("Error loading activity", ex);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            UIHelpers.showAlert(SyncItemDashboardActivity.this, getString(R.string.error_loading), CoreApp.getInstance().getAPI().getError(SyncItemDashboardActivity.this, ex), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                        }
                    });
                } finally {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progress.hide();
                        }
                    });
                }
            }
        });
        t.start();
    }

    /**
     * Builds one WebView for a report chart and adds it to parent. An
     * ArrayIndexOutOfBoundsException while building the HTML shows the bundled no-data page
     * instead.
     */
    private void addChart(LinearLayout parent, SyncItemReport chart) {
        try {
            WebView wv = new WebView(this);
            try {
                // The dark-mode preference is passed to the HTML builder so the chart matches the
                // app theme.
                String html = DashboardCommon.createHtml(chart, null, CoreApp.getInstance().isPrefersDarkMode());

                wv.getSettings().setJavaScriptEnabled(true);
                // The asset base URL lets the generated HTML resolve relative references against
                // the app's bundled assets.
                wv.loadDataWithBaseURL("file:///android_asset/busy.html", html, "text/html", "UTF-8", null);
            } catch (ArrayIndexOutOfBoundsException ex) {
                wv.loadUrl("file:///android_asset/no-data.html");
                log.error("Uncaught exception: ", ex);
            }

            // Any other exception from the steps above skips this line, so that chart is only
            // logged and never added to the panel.
            parent.addView(wv);
        } catch (Exception ex) {
            log.error("Uncaught exception: ", ex);
        }
    }

    /**
     * Same as the report overload, but the chart source is a single string, passed to createHtml
     * with empty strings for its other text arguments.
     */
    private void addChart(LinearLayout parent, String kpi) {
        try {
            WebView wv = new WebView(this);
            try {
                String html = DashboardCommon.createHtml(kpi, "", "", null, CoreApp.getInstance().isPrefersDarkMode());

                wv.getSettings().setJavaScriptEnabled(true);
                wv.loadDataWithBaseURL("file:///android_asset/busy.html", html, "text/html", "UTF-8", null);
            } catch (ArrayIndexOutOfBoundsException ex) {
                wv.loadUrl("file:///android_asset/no-data.html");
                log.error("Uncaught exception: ", ex);
            }

            parent.addView(wv);
        } catch (Exception ex) {
            log.error("Uncaught exception: ", ex);
        }
    }

    /**
     * Converts the app's own point type into the Maps library's LatLng.
     */
    private LatLng fromPoint(com.seltatix.model.LatLng point) {
        return new LatLng(point.getLat(), point.getLng());
    }

    /**
     * The resource id is appended before the tab is added, so the new tab's position equals its
     * index in resources.
     */
    private void addTab(String name, int resource) {
        resources.add(resource);

        ActionBar.Tab tab = getSupportActionBar().newTab();
        tab.setText(name);

        tab.setTabListener(new ActionBar.TabListener() {
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                // Looks the panel up by tab position, which relies on resources and the action-bar
                // tabs being added in the same order.
                redraw(resources.get(tab.getPosition()));
            }

            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }
        });

        getSupportActionBar().addTab(tab);
    }

    /**
     * Hides every panel in resources and otherTabs, then shows only the requested one, creating
     * the map fragment on first use.
     */
    private void redraw(int resource) {
        // A copy, so merging in otherTabs leaves the tab mapping unchanged.
        List<Integer> empties = new ArrayList<>(resources);
        empties.addAll(otherTabs);

        for (int empty : empties) {
            // The map panel is a FrameLayout while every other panel is a ScrollView. The casts
            // depend on that layout.
            if (empty == R.id.map) {
                ((FrameLayout) findViewById(empty)).setVisibility(View.GONE);
            } else {
                ((ScrollView) findViewById(empty)).setVisibility(View.GONE);
            }
        }

        if (resource == R.id.map) {
            ((FrameLayout) findViewById(resource)).setVisibility(View.VISIBLE);

            if (mapFragment == null) {
                // A fragment already attached under the map tag is reused before a new one is
                // made, so a second map is not added to the frame.
                mapFragment = (MapFragment) getFragmentManager().findFragmentByTag(getString(R.string.syncitem_map));
                if (mapFragment == null) {
                    GoogleMapOptions options = new GoogleMapOptions();
                    // Creates a standard map with zoom controls and a compass.
                    options.mapType(GoogleMap.MAP_TYPE_NORMAL).zoomControlsEnabled(true).compassEnabled(true);

                    android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    mapFragment = MapFragment.newInstance(options);
                    fragmentTransaction.add(R.id.map, mapFragment, getString(R.string.syncitem_map));
                    fragmentTransaction.commit();
                }
                // Requested only while mapFragment was still null, so onMapReady is triggered once
                // per activity instance.
                mapFragment.getMapAsync(this);
            }
        } else {
            ((ScrollView) findViewById(resource)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sync_item, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu items are matched by comparing their displayed title with the localized strings.
        if (item.getTitle().toString().equals(getString(R.string.edit))) {
            Intent starter = new Intent(this, SyncItemEditorActivity.class);
            // The editor receives the ids under the keys "taskId" and "id", which differ from the
            // "tid" key this activity reads.
            starter.putExtra("taskId", taskId);
            starter.putExtra("id", id);
            startActivity(starter);
        } else if (item.getTitle().toString().equals(getString(R.string.delete))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.delete_title));
            // The confirmation message includes the item's title, so this needs itemData to be
            // loaded.
            builder.setMessage(getString(R.string.delete_message, itemData.getTitle()));

            builder.setPositiveButton(getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deletion runs on a worker thread behind its own progress dialog, registered
                    // like the load dialog.
                    final ProgressDialog progress = ProgressDialog.show(SyncItemDashboardActivity.this, getString(R.string.progress_deleting), getString(R.string.progress_wait));
                    dialogs.add(progress);

                    Thread t = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // A mutable holder that the UI-thread runnable in the finally block
                            // can read after the try sets it.
                            final AtomicBoolean deleted = new AtomicBoolean();

                            try {
                                // A failure here is only logged, and deleted stays false.
                                CoreApp.getInstance().getAPI().deleteSourceItemInternal(taskId, id);

                                deleted.set(true);
                            } catch (Exception ex) {
                                log.warn("Unable to delete " + taskId + "'s " + id, ex);
                            } finally {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // The stream fragment is told whether the item was really
                                        // deleted, and the activity closes in both cases.
                                        StreamFragment.getInstance().cleanOnStart = deleted.get();
                                        progress.hide();
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                    t.start();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else if (item.getTitle().toString().equals(getString(R.string.share))) {
            // Sharing reuses an existing link for the item and creates one only when none is
            // returned.
            final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.progress_loading), getString(R.string.progress_wait));
            dialogs.add(progress);

            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    ImpersonationContext context = null;
                    try {
                        try {
                            context = CoreApp.getInstance().getAPI().getSyncItemSharingLinkFor(taskId, id);
                            if (context == null) {
                                // The false argument is passed unchanged to the API when it
                                // creates the new link.
                                context = CoreApp.getInstance().getAPI().addSyncItemSharingLinkFor(taskId, id, false);
                            }
                        } catch (final Exception ex) {
                            log.error("Error getting the context", ex);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // An error shows an alert and leaves context null, so the
                                    // share sheet below is skipped.
                                    UIHelpers.showAlert(SyncItemDashboardActivity.this, getString(R.string.error_sharing), CoreApp.getInstance().getAPI().getError(SyncItemDashboardActivity.this, ex));
                                }
                            });
                        }
                    } finally {
                        // The dialog is hidden before the share sheet is posted, whether the
                        // lookup succeeded or not.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                progress.hide();
                            }
                        });
                    }

                    if (context != null) {
                        final ImpersonationContext realContext = context;
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Intent share = new Intent();
                                share.setAction(Intent.ACTION_SEND);
                                // The shared text is the item's share title followed by a space
                                // and the link. The same title heads the chooser.
                                share.putExtra(Intent.EXTRA_TEXT, itemData.getShareTitle() + " " + realContext.getLink());
                                share.setType("text/plain");
                                startActivity(Intent.createChooser(share, itemData.getShareTitle()));
                            }
                        });
                    }
                }
            });
            t.start();
        }

        return true;
    }

    /**
     * Draws the route as a polyline, with a green marker at the first point, a red marker at the
     * last, numbered mile markers, and a camera framing every point.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        if (map != null) {
            PolylineOptions polyline = new PolylineOptions();
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            // Every route point goes into both the polyline and the bounds, so the camera fits the
            // whole route.
            for (com.seltatix.model.LatLng point : itemData.getMap()) {
                polyline.add(fromPoint(point));
                bounds.include(fromPoint(point));
            }
            BitmapDescriptor greenPoint = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_green));
            // Green marks the first route point and red marks the last. When the route has one
            // point, both markers share its position.
            map.addMarker(new MarkerOptions().draggable(false).visible(true).position(fromPoint(itemData.getMap().get(0))).icon(greenPoint));
            BitmapDescriptor redPoint = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.map_red));
            map.addMarker(new MarkerOptions().draggable(false).visible(true).position(fromPoint(itemData.getMap().get(itemData.getMap().size() - 1))).icon(redPoint));

            Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nnn);

            // The sprite holds 100 stacked rows: a blank one, then the mile labels 1 to 99
            int rowLength = originalBitmap.getHeight() / 100;
            int current = 0;
            for (com.seltatix.model.LatLng point : itemData.getMiles()) {
                current++;
                // Mile n uses sprite row n, skipping the blank row 0. For example, a
                // 2000-pixel-high sprite gives 20-pixel rows, so mile 1 crops y 20 to 40 and mile
                // 99 crops y 1980 to 2000, the last row.
                BitmapDescriptor milePoint = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(originalBitmap, 0, current * rowLength, originalBitmap.getWidth(), rowLength));
                map.addMarker(new MarkerOptions().draggable(false).visible(true).position(fromPoint(point)).icon(milePoint));

                // At most 99 mile markers are placed, one per label, however many mile points
                // there are.
                if (current >= 99) {
                    break;
                }
            }

            // Geodesic segments follow great-circle paths instead of straight lines on the
            // projection.
            polyline.geodesic(true);
            map.addPolyline(polyline);
            // Fits the camera to the route with 10 pixels of padding on every side.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds.build(), 10);
            map.moveCamera(cameraUpdate);
        }
    }
}

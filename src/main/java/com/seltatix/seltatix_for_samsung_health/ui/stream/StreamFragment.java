/*
 * Shows a paged feed of synced health items: each item gets a caption row (icon, title, date and
 * source), then a horizontally scrollable strip of KPI tiles. onCreateView wires pull-to-refresh,
 * near-bottom scroll paging and two buttons, then starts the first load. refresh calls the API on
 * a new thread using the offset and limit fields and the filter lists held statically on
 * DashboardFragment, then posts the rows to the UI thread. The scroll listener and that thread
 * share offset, max and the spinner state, and the spinner doubles as a loading flag that blocks
 * scroll paging until the success or error path clears it.
 */
package com.seltatix.seltatix_for_samsung_health.ui.stream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.seltatix.seltatix_for_samsung_health.CoreApp;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;
import com.seltatix.seltatix_for_samsung_health.ui.dashboard.DashboardFragment;
import com.seltatix.seltatix_for_samsung_health.ui.pro.ProActivity;
import com.seltatix.model.KPI;
import com.seltatix.model.Stream;
import com.seltatix.model.StreamItem;
import com.seltatix.utils.logging.LogManager;
import com.seltatix.utils.logging.Logger;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

public class StreamFragment extends Fragment {
    /**
     * Set to the most recently created fragment in onCreateView, so getInstance returns null until
     * one has been created.
     */
    private static StreamFragment instance;
    /**
     * Width in pixels of each KPI tile and of each of its three text views.
     */
    public static final int KPI_WIDTH = 250;
    /**
     * Minimum tile height in pixels, also used as the spacer height so spacers line up with tiles.
     */
    private static final int KPI_HEIGHT = 175;
    private static final Logger log = LogManager.getLogger(StreamFragment.class);
    /**
     * Public so other code can request a reload; onStart then clears the table, reloads from the
     * first page and resets the flag.
     */
    public boolean cleanOnStart;
    /**
     * Index of the first item of the page being requested: reset to 0 by a full refresh, raised by
     * limit on each page turn, and lowered again if that page fails.
     */
    private int offset;
    private int limit = 50;
    /**
     * Total item count from the last response; it starts at Integer.MAX_VALUE so paging is not
     * blocked before any response arrives.
     */
    private int max = Integer.MAX_VALUE;
    private SwipeRefreshLayout swipeContainer;

    public static StreamFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Analytics.trackEvent(this.getClass().toString());
        instance = this;

        View root = inflater.inflate(R.layout.fragment_stream, container, false);
        // Runs before the first refresh below, which reads DashboardFragment's static filter
        // fields.
        DashboardFragment.initializeFromConfig(getActivity());
        CoreApp.getInstance().setContext(getActivity());

        swipeContainer = root.findViewById(R.id.swipeContainer);
        // Moves the pull indicator's end position 130 pixels down from the top.
        swipeContainer.setProgressViewOffset(false, 0, 130);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        NestedScrollView layout = root.findViewById(R.id.streamWrapper);
        layout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                // No page is requested while the spinner shows. The first load and each page
                // turn the spinner on before fetching.
                if (swipeContainer.isRefreshing())
                    return;
                // With max 120 and limit 50, pages start at 0, 50, 100 and 150; once offset
                // reaches 150 no further page is asked for.
                if (offset >= max)
                    return;
                // i1 is the new vertical scroll position. With 5000 pixels of content and a
                // 1000-pixel viewport, a page is requested once it reaches 3000, two screens
                // before the bottom.
                if (i1 >= layout.getChildAt(0).getHeight() - layout.getHeight() * 2) {
                    // The spinner is turned on before offset is advanced, so scroll events
                    // arriving before the fetch ends return early and cannot skip a page.
                    swipeContainer.setRefreshing(true);
                    offset += limit;
                    refresh(false);
                }
            }
        });

        View button = root.findViewById(R.id.goProButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent upgrade = new Intent(getActivity(), ProActivity.class);
                StreamFragment.this.startActivity(upgrade);
            }
        });

        button = root.findViewById(R.id.filter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filter = new Intent(getActivity(), StreamFilterActivity.class);
                StreamFragment.this.startActivity(filter);
            }
        });

        // Hides the upgrade banner for pro users at once; a successful load sets its visibility
        // again from the response.
        if (CoreApp.getInstance().getPreferences().getPro())
            root.findViewById(R.id.goPro).setVisibility(View.GONE);

        // Marks the first load as in progress so the scroll listener does not request a second
        // page during it.
        swipeContainer.setRefreshing(true);
        refresh();

        return root;
    }

    public void onStart() {
        super.onStart();

        if (cleanOnStart) {
            TableLayout stream = getActivity().findViewById(R.id.stream);
            stream.removeAllViews();
            refresh();
            cleanOnStart = false;
        }
    }

    public void refresh() {
        refresh(true);
    }

    /**
     * True restarts from the first page; false keeps the offset the caller already advanced. The
     * background thread reads the offset field when it runs, not its value at the time of this
     * call.
     */
    public void refresh(boolean refresh) {
        if (refresh)
            offset = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Stream stream;

                // The activity is captured once, so both the error and success paths post to the
                // same one. A fragment no longer attached has no activity to show the page in.
                final FragmentActivity activity = getActivity();
                if (activity == null)
                    return;
                try {
                    // The network call runs here, off the main thread; a failure of any kind goes
                    // to the catch below.
                    stream = CoreApp.getInstance().getAPI().getStream(offset, limit, DashboardFragment.taskTypes, DashboardFragment.sourceIds, DashboardFragment.activityTypes);
                } catch (final Exception ex) {
                    Crashes.trackError(ex);
                    log.error("Error acquiring stream data", ex);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIHelpers.showAlert(activity, activity.getString(R.string.error_get_stream), CoreApp.getInstance().getAPI().getError(activity, ex));
                            if (swipeContainer != null)
                                swipeContainer.setRefreshing(false);
                        }
                    });

                    // Undoes the page advance made by the scroll listener, so the next near-bottom
                    // scroll retries the same page.
                    if (refresh == false)
                        offset -= limit;
                    return;
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the table is not in the activity's current views, this result is not
                        // drawn.
                        TableLayout layout = activity.findViewById(R.id.stream);
                        if (layout == null)
                            return;

                        // The first page replaces old rows and starts with a rule and a gap; later
                        // pages append below the existing rows.
                        if (offset == 0) {
                            layout.removeAllViews();
                            layout.addView(UIHelpers.createHR(activity));
                            layout.addView(createDivider(activity));
                        }
                        // Each item adds six views to the table: caption, gap, KPI row, gap, rule,
                        // gap.
                        for (StreamItem item : stream.getItems()) {
                            LinearLayout caption = new LinearLayout(activity);
                            caption.setOnClickListener(new HandleItemClick(activity, item));
                            caption.setOrientation(LinearLayout.HORIZONTAL);
                            caption.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            ImageView image = new ImageView(activity);

                            // Unknown image keys fall back to the activity icon.
                            int resource = convertImageToResource(item.getImage());
                            image.setImageResource(resource);
                            image.setPadding(0, 10, 30, 10);
                            image.setMaxHeight(32);
                            image.setMaxWidth(32);

                            LinearLayout wrap = new LinearLayout(activity);
                            wrap.setMinimumWidth(100);
                            wrap.setMinimumHeight(100);
                            wrap.addView(image);
                            caption.addView(wrap);

                            LinearLayout info = new LinearLayout(activity);
                            info.setOrientation(LinearLayout.VERTICAL);
                            info.setWeightSum(1f);
                            caption.addView(info);

                            TextView title = new TextView(activity);
                            title.setText(item.getTitle());
                            UIHelpers.makeLarge(title);
                            info.addView(title);

                            TextView date = new TextView(activity);
                            // The date format string takes the item's date and its source as its
                            // two arguments.
                            date.setText(activity.getString(R.string.sync_item_date, item.getDate(), item.getSource()));
                            UIHelpers.makeSmall(date);
                            info.addView(date);

                            layout.addView(caption);

                            layout.addView(createDivider(activity));

                            TableRow tableRow = new TableRow(activity);
                            LinearLayout linearLayout = new LinearLayout(activity);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                            // An item with no KPI list still gets its row, holding an empty scroll
                            // strip.
                            if (item.getKpi() != null) {
                                for (KPI kpi : item.getKpi()) {
                                    linearLayout.addView(createKPI(activity, kpi));
                                    linearLayout.addView(createSpacer(activity));
                                }
                            }

                            HorizontalScrollView scrollView = new HorizontalScrollView(activity);
                            scrollView.addView(linearLayout);
                            tableRow.addView(scrollView);
                            layout.addView(tableRow);
                            layout.addView(createDivider(activity));
                            layout.addView(UIHelpers.createHR(activity));
                            layout.addView(createDivider(activity));
                        }

                        // Checks for null before unboxing; a null flag hides the banner just like
                        // false.
                        if (stream.getProUpgrade()!=null && stream.getProUpgrade() == true)
                            activity.findViewById(R.id.goPro).setVisibility(View.VISIBLE);
                        else
                            activity.findViewById(R.id.goPro).setVisibility(View.GONE);

                        // A count of zero adds a single no-data row below whatever was drawn.
                        if (stream.getCount() == 0) {
                            TableRow row = new TableRow(activity);
                            layout.addView(row);

                            TextView noData = new TextView(activity);
                            noData.setText(activity.getString(R.string.no_data));
                            UIHelpers.makeLarge(noData);
                            row.addView(noData);
                        }

                        // Read by the scroll listener to stop paging once offset reaches this
                        // count.
                        max = stream.getCount();
                        if (swipeContainer != null)
                            swipeContainer.setRefreshing(false);
                    }
                });
                // Reached only after a successful fetch; the error path returns earlier.
                CoreApp.getInstance().maybeStartThread();
            }
        }).start();
    }

    /**
     * A 10-pixel-wide blank view placed after each KPI tile.
     */
    public static View createSpacer(Context context) {
        LinearLayout spacer = new LinearLayout(context);
        spacer.setLayoutParams(new LinearLayout.LayoutParams(10, KPI_HEIGHT));
        return spacer;
    }

    /**
     * Builds a bordered vertical tile of label, value and unit, each single-line and cut with an
     * ellipsis at KPI_WIDTH. Its height is the measured label height plus 20, plus the value and
     * unit heights, but never less than KPI_HEIGHT. For example, heights 40, 60 and 40 give 160,
     * raised to 175, while a 100-pixel value gives 200.
     */
    public static View createKPI(Context context, KPI kpiDesc) {
        LinearLayout kpi = new LinearLayout(context);
        kpi.setBackgroundResource(R.drawable.border);
        kpi.setOrientation(LinearLayout.VERTICAL);

        int height = 0;

        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setLayoutParams(new ViewGroup.LayoutParams(KPI_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setText(kpiDesc.getLabel());
        UIHelpers.makeSmall(label);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setLineSpacing(0, 1.1f);
        label.setSingleLine(true);
        kpi.addView(label);

        // Measuring with no constraints gives the text's natural height before the tile is laid
        // out, so the sum can size the tile.
        label.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height += label.getMeasuredHeight() + 20;

        TextView value = new TextView(context);
        value.setGravity(Gravity.CENTER_HORIZONTAL);
        value.setLayoutParams(new ViewGroup.LayoutParams(KPI_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
        // High values are drawn in pink; other values keep the default text color.
        if (kpiDesc.getHigh())
            value.setTextColor(Color.parseColor("#FF69B4"));
        value.setText(kpiDesc.getValue());
        value.setEllipsize(TextUtils.TruncateAt.END);
        value.setSingleLine(true);
        UIHelpers.makeLarge(value);
        kpi.addView(value);

        value.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height += value.getMeasuredHeight();

        TextView unit = new TextView(context);
        unit.setGravity(Gravity.CENTER_HORIZONTAL);
        unit.setLayoutParams(new ViewGroup.LayoutParams(KPI_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT));
        unit.setText(kpiDesc.getUnit());
        unit.setEllipsize(TextUtils.TruncateAt.END);
        unit.setSingleLine(true);
        unit.setLineSpacing(0, 1.1f);
        UIHelpers.makeSmall(unit);
        kpi.addView(unit);
        unit.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        height += unit.getMeasuredHeight();

        kpi.setLayoutParams(new LinearLayout.LayoutParams(KPI_WIDTH, Math.max(KPI_HEIGHT, height)));
        return kpi;
    }

    /**
     * Maps an image key from the stream to a drawable. The key "ice-skate" maps to iceskate
     * because Android resource names cannot contain hyphens. A null key throws
     * NullPointerException from the string switch.
     */
    public static int convertImageToResource(String image) {
        int resource;
        switch (image) {
            case "weights":
                resource = R.drawable.weights;
                break;
            case "activity":
                resource = R.drawable.activity;
                break;
            case "golf":
                resource = R.drawable.golf;
                break;
            case "hiking":
                resource = R.drawable.hiking;
                break;
            case "swimmer":
                resource = R.drawable.swimmer;
                break;
            case "walking":
                resource = R.drawable.walking;
                break;
            case "racket":
                resource = R.drawable.racket;
                break;
            case "boxing":
                resource = R.drawable.boxing;
                break;
            case "runner":
                resource = R.drawable.runner;
                break;
            case "cycling":
                resource = R.drawable.cycling;
                break;
            case "skiing":
                resource = R.drawable.skiing;
                break;
            case "treadmill":
                resource = R.drawable.treadmill;
                break;
            case "baseball":
                resource = R.drawable.baseball;
                break;
            case "basketball":
                resource = R.drawable.basketball;
                break;
            case "football":
                resource = R.drawable.football;
                break;
            case "snowboarding":
                resource = R.drawable.snowboarding;
                break;
            case "spin":
                resource = R.drawable.spin;
                break;
            case "cholesterol":
                resource = R.drawable.cholesterol;
                break;
            case "bloodpressure":
                resource = R.drawable.bloodpressure;
                break;
            case "weight":
                resource = R.drawable.weight;
                break;
            case "sleep":
                resource = R.drawable.sleep;
                break;
            case "glucose":
                resource = R.drawable.glucose;
                break;
            case "allergies":
                resource = R.drawable.allergies;
                break;
            case "medication":
                resource = R.drawable.medication;
                break;
            case "oxygen":
                resource = R.drawable.oxygen;
                break;
            case "nutrition":
                resource = R.drawable.nutrition;
                break;
            case "ice-skate":
                resource = R.drawable.iceskate;
                break;
            case "temperature":
                resource = R.drawable.temperature;
                break;
            case "happy":
                resource = R.drawable.happy;
                break;
            case "condition":
                resource = R.drawable.condition;
                break;
            // Logs the key and reuses the activity icon, so a new key from the server still shows
            // an image.
            default:
                log.debug("Unknown image: " + image);
                resource = R.drawable.activity;
                break;
        }

        return resource;
    }

    /**
     * A full-width, 10-pixel-high blank view used as vertical spacing between rows.
     */
    protected View createDivider(FragmentActivity activity) {
        View hr = new View(activity);
        hr.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 10));
        return hr;
    }

    /**
     * Holds the activity and item for one caption row; a click opens SyncItemDashboardActivity
     * with the item id as "id" and the task id as "tid".
     */
    private static class HandleItemClick implements View.OnClickListener {
        private StreamItem item;
        private Activity owner;

        public HandleItemClick(Activity owner, StreamItem item) {
            this.item = item;
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            Intent profile = new Intent(owner, SyncItemDashboardActivity.class);
            profile.putExtra("id", item.getItemId());
            profile.putExtra("tid", item.getTaskId());
            owner.startActivity(profile);
        }
    }
}

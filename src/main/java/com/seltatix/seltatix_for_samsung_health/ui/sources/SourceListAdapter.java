/*
 * Builds a swipeable list of source rows from views that callers supply. addHeader and addEntry
 * append to parallel lists, so index i of each list describes row i, and reset empties them
 * together. generateView inflates a read-only layout for header positions and a swipe layout for
 * all other rows. The swipe rows get delete, sync and click actions from their own handlers, and
 * buttons with no handler are hidden. fillValues then places the stored view in the row, and
 * adjustHeight resizes the ListView so every row fits without scrolling.
 */
package com.seltatix.seltatix_for_samsung_health.ui.sources;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.seltatix.seltatix_for_samsung_health.R;
import com.seltatix.seltatix_for_samsung_health.ui.UIHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class SourceListAdapter extends BaseSwipeAdapter {

    /**
     * Rows are kept in views, clickHandlers, syncHandlers and deleteHandlers by the same index, so
     * all four lists must grow by one entry per row.
     */
    private final List<View> views = new ArrayList<>();
    /**
     * Holds the positions of header rows, not their views; generateView checks it to choose the
     * read-only layout.
     */
    private final List<Integer> readOnlyRows = new ArrayList<>();
    private final List<View.OnClickListener> clickHandlers = new ArrayList<>();
    private final List<View.OnClickListener> syncHandlers = new ArrayList<>();
    private final List<View.OnClickListener> deleteHandlers = new ArrayList<>();
    private final Activity context;

    public SourceListAdapter(Activity context){
        this.context = context;
    }

    public void reset(){
        this.views.clear();
        this.readOnlyRows.clear();
        this.clickHandlers.clear();
        this.syncHandlers.clear();
        this.deleteHandlers.clear();
    }

    /**
     * Sums the measured height of each row plus one divider between each pair of rows. For
     * example, 3 rows of 100 pixels with a 2 pixel divider give 300 + 2 × 2 = 304.
     */
    public void adjustHeight(ListView listView){
        ListAdapter adapter = listView.getAdapter();

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // Each row is measured at the display width minus 200 pixels, with its height left
            // free, so the row reports the height it needs.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(context.getWindowManager().getDefaultDisplay().getWidth() - 200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount()-1));
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();

    }

    /**
     * Wraps the title in a large text view and stores it as a header row.
     */
    public void addHeader(String title){
        final TextView view = new TextView(this.context);
        UIHelpers.makeLarge(view);
        view.setText(title);
        this.addHeader(view);
    }

    public void addHeader(final View view){
        // The current size of views is the index this header is about to take.
        this.readOnlyRows.add(this.views.size());
        this.views.add(view);
        // Null handlers keep the handler lists the same length as views.
        this.clickHandlers.add(null);
        this.syncHandlers.add(null);
        this.deleteHandlers.add(null);
    }

    public void addEntry(
            final View view,
            final View.OnClickListener clickHandler,
            final View.OnClickListener syncHandler,
            final View.OnClickListener deleteHandler){
        // Any of the handlers may be null, and generateView checks each one separately.
        this.views.add(view);
        this.clickHandlers.add(clickHandler);
        this.syncHandlers.add(syncHandler);
        this.deleteHandlers.add(deleteHandler);
    }

    @Override
    public View generateView(final int position, final ViewGroup parent) {
        // Header rows get no swipe actions or click handling.
        if (this.readOnlyRows.contains(position)){
            return LayoutInflater.from(this.context).inflate(R.layout.generic_list_read_only_view_item, null);
        } else {

            final View row = LayoutInflater.from(this.context).inflate(R.layout.source_list_view_item, null);
            final SwipeLayout swipeLayout = (SwipeLayout) row.findViewById(this.getSwipeLayoutResourceId(position));

            if (this.deleteHandlers.get(position) != null) {
                // The delete button is wired each time the row opens, and each opening sets a new
                // listener that replaces the previous one.
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ImageButton delete = (ImageButton) row.findViewById(R.id.delete);
                        delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteHandlers.get(position).onClick(view);
                            }
                        });
                    }
                });
            } else {
                ImageButton delete = (ImageButton) row.findViewById(R.id.delete);
                delete.setVisibility(View.GONE);
            }

            if (this.syncHandlers.get(position) != null) {
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onOpen(SwipeLayout layout) {
                        ImageButton sync = (ImageButton) row.findViewById(R.id.sync);
                        sync.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                syncHandlers.get(position).onClick(view);

                                // After the sync handler has run, the row closes itself 50
                                // milliseconds later.
                                swipeLayout.postDelayed(
                                         new Runnable() {
                                                         @Override
                                                         public void run() {
                                                             swipeLayout.close();
                                                         }
                                         }, 50 /*delay milliseconds */
                                );
                            }
                        });
                    }
                });
            } else {
                ImageButton sync = (ImageButton) row.findViewById(R.id.sync);
                sync.setVisibility(View.GONE);
            }

            if (this.clickHandlers.get(position) != null) {

                // ignore clicks within a second after the layout starts opening
                final AtomicLong lastOpen = new AtomicLong();
                // lastOpen starts at 0, so clicks are accepted until the row first starts opening.
                swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        lastOpen.set(System.currentTimeMillis());
                    }
                });
                swipeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If opening started at 5000 ms, a click at 5600 ms is dropped because
                        // 6000 > 5600, and a click at 6000 ms goes through.
                        if (lastOpen.get() + 1000L > System.currentTimeMillis())
                            return;

                        clickHandlers.get(position).onClick(view);
                    }
                });
            }

            return row;
        }
    }

    @Override
    public void fillValues(int position, View v) {
        final LinearLayout mainLinearLayout = (LinearLayout) v.findViewById(R.id.position);

        // Empties the container so it holds only this position's view.
        mainLinearLayout.removeAllViews();

        // A view can have only one parent. The stored view is removed from its previous container,
        // which is emptied completely, before it is added here.
        if (this.views.get(position).getParent() != null){
            final LinearLayout parentLayout = (LinearLayout) this.views.get(position).getParent();
            parentLayout.removeAllViews();
        }

        mainLinearLayout.addView(this.views.get(position));

    }

    /**
     * A row is made for its position, with that row's layout and handlers, so the list view must
     * not hand it to another position.
     */
    @Override
    public int getItemViewType(int position) {
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row looks up its swipe layout by the same id.
        return R.id.swipe;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no data item, and getItemId simply returns the position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}

/*
 * Builds a list of text rows for a ListView: headers that ignore touches, and entries that run a
 * click handler and can be swiped open to show a delete button. Rows are added up front with
 * addHeader or addEntry. Each call appends one slot at the same index in the views, click and
 * delete lists, and the slot's position is its row position. When a row is shown, generateView
 * inflates the row layout and wires the handlers for that position, and fillValues then moves the
 * row's stored TextView into the row's container. adjustHeight is meant to run after all rows are
 * added, so the list takes the full height of its rows.
 */
package com.seltatix.seltatix_for_samsung_health.ui.settings;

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

/**
 * A list of text rows: headers that can't be touched, and entries with a click handler and an
 * optional delete button revealed by swiping. Rows live in parallel lists indexed by position.
 */
public class GenericListAdapter extends BaseSwipeAdapter {

    /**
     * The TextView of each row, kept for the life of the adapter and moved into whichever row view
     * currently shows that position.
     */
    private final List<View> views = new ArrayList<>();
    /**
     * Positions of header rows; generateView gives these the read-only layout with no handlers.
     */
    private final List<Integer> readOnlyRows = new ArrayList<>();
    /**
     * Null for headers, and for entries added without a click handler; such rows ignore clicks.
     */
    private final List<View.OnClickListener> clickHandlers = new ArrayList<>();
    private final List<View.OnClickListener> deleteHandlers = new ArrayList<>();
    /**
     * Used to create the TextViews and to read the display width when measuring.
     */
    private final Activity context;

    public GenericListAdapter(Activity context){
        this.context = context;
    }

    /**
     * Sizes the ListView to fit all rows, measured as SourceListAdapter does.
     */
    public void adjustHeight(ListView listView){
        // Measures with the ListView's own adapter, so it sums the rows of whatever adapter the
        // list holds when called.
        ListAdapter adapter = listView.getAdapter();

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            // Each row is measured at an exact width of the display width less 200 pixels, with
            // unlimited height, so wrapped text counts in its height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(context.getWindowManager().getDefaultDisplay().getWidth() - 200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 dividers: 4 rows of 50 px with 2 px
        // dividers give 200 + 6 = 206.
        layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount()-1));
        listView.setLayoutParams(layoutParams);
        listView.requestLayout();
    }

    public void addHeader(String title){
        final TextView view = new TextView(this.context);
        UIHelpers.makeLarge(view);
        view.setText(title);
        // The position is recorded before the view is appended, so it equals the index the header
        // is about to take.
        this.readOnlyRows.add(this.views.size());
        this.views.add(view);
        this.clickHandlers.add(null);
        this.deleteHandlers.add(null);
    }

    public void addEntry(String text, final View.OnClickListener clickHandler, final View.OnClickListener deleteHandler){
        final TextView view = new TextView(this.context);
        view.setText(text);
        this.views.add(view);
        this.clickHandlers.add(clickHandler);
        this.deleteHandlers.add(deleteHandler);
    }

    @Override
    public View generateView(final int position, final ViewGroup parent) {
        // Header rows get no swipe or click wiring, so the handler lists are never read for them.
        if (this.readOnlyRows.contains(position)){
            return LayoutInflater.from(this.context).inflate(R.layout.generic_list_read_only_view_item, null);
        }

        final View row = LayoutInflater.from(this.context).inflate(R.layout.generic_list_view_item, null);
        final SwipeLayout swipeLayout = (SwipeLayout) row.findViewById(this.getSwipeLayoutResourceId(position));

        // As in SourceListAdapter, the delete listener is attached once the row opens. Without a
        // delete handler there is nothing to reveal, so the row doesn't swipe.
        if (this.deleteHandlers.get(position) != null) {
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    ImageButton delete = (ImageButton) row.findViewById(R.id.delete);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The handler is looked up at click time by the captured position.
                            deleteHandlers.get(position).onClick(view);
                        }
                    });
                }
            });
        } else {
            row.findViewById(R.id.delete).setVisibility(View.GONE);
            swipeLayout.setSwipeEnabled(false);
        }

        if (this.clickHandlers.get(position) != null) {
            // ignore clicks within a second after the layout starts opening
            final AtomicLong lastOpen = new AtomicLong();
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    lastOpen.set(System.currentTimeMillis());
                }
            });
            swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If opening starts at 5000 ms, a click at 5600 is dropped, while a click at
                    // 6000 is handled, since 6000 is not greater than 6000.
                    if (lastOpen.get() + 1000L > System.currentTimeMillis())
                        return;

                    clickHandlers.get(position).onClick(view);
                }
            });
        }

        return row;
    }

    @Override
    public void fillValues(int position, View v) {
        // Both row layouts must contain a LinearLayout with this id, since headers pass through
        // here too.
        final LinearLayout mainLinearLayout = (LinearLayout) v.findViewById(R.id.position);

        mainLinearLayout.removeAllViews();

        // A view can have only one parent, so an earlier row's container is emptied first.
        if (this.views.get(position).getParent() != null){
            // The cast relies on the stored view only ever being added to a row's position
            // container, which is a LinearLayout.
            final LinearLayout parentLayout = (LinearLayout) this.views.get(position).getParent();
            parentLayout.removeAllViews();
        }

        mainLinearLayout.addView(this.views.get(position));
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same SwipeLayout id, whatever its position.
        return R.id.swipe;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids are stable only while rows aren't reordered.
        return i;
    }
}

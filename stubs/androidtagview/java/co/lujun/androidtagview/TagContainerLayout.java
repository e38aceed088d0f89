package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for co.lujun.androidtagview.TagContainerLayout, which no registry here serves. It
 * holds only what the app calls: it shows each tag as a TextView, one after another in a row.
 */
public class TagContainerLayout extends LinearLayout {

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        removeAllTags();
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setPadding(12, 4, 12, 4);
            addView(view);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }
}

/*
 * Both constructors give ArrayAdapter the platform's spinner row and drop-down layouts. Each view
 * getter lets the superclass build or recycle the row, then enlarges its text before returning it.
 */
package com.seltatix.seltatix_for_samsung_health.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter whose rows, both the selected one and the drop-down ones, use the large text
 * size of the rest of the app.
 */
public class FontAdjustingArrayAdapter<T> extends ArrayAdapter<T> {

    public FontAdjustingArrayAdapter(Context context, List<T> objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public FontAdjustingArrayAdapter(Context context, T[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because both platform layouts are a single TextView; a layout whose root
        // is not a TextView would throw ClassCastException here.
        View view = super.getView(position, convertView, parent);
        // Applied on every call, recycled convertViews included, so reused rows keep the 18 sp
        // size.
        UIHelpers.makeLarge((TextView) view);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows get the same treatment as getView.
        View view = super.getDropDownView(position, convertView, parent);
        UIHelpers.makeLarge((TextView) view);
        return view;
    }
}

/*
 * Supplies weekday labels to a grid as header cells that cannot be clicked, restyling each
 * TextView that the base ArrayAdapter produces.
 */
package com.mellavan.smm.caldroid;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * This adapter displays the weekdays in GridView
 */
public class WeekdayArrayAdapter extends ArrayAdapter<String> {

    /**
     * Static, so a single value applies to every adapter instance and to each view bound after it
     * changes.
     */
    public static int textColor = Color.LTGRAY;

    /**
     * The layout resource must have a TextView as its root, because getView casts the inflated
     * view to TextView.
     */
    public WeekdayArrayAdapter(Context context, int textViewResourceId,
                               List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view;
        // Labels of up to three characters get 12sp and longer ones get 11sp, so "Mon" is set at
        // 12sp and "Mon." at 11sp.
        if (getItem(position).length() <= 3) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Marking every item disabled keeps the header cells from being selected or clicked.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}

/*
 * Backs a list view with a list of AMap PoiItem results, one row per item showing its title and
 * its snippet as the address. The constructor keeps the caller's list itself, so later changes to
 * it show once the adapter is notified. The row layout is passed in and must contain the poi_title
 * and poi_address TextViews.
 */
package com.mellavan.js.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.mellavan.js.library.R;

import java.util.ArrayList;

/**
 * 周边地点列表：名称和地址
 */
public class POIAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PoiItem> pois;
    private final int itemLayout;

    public POIAdapter(Context context, ArrayList<PoiItem> pois, int itemLayout) {
        this.context = context;
        this.pois = pois;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when the list has none to reuse. Both text
        // fields are then overwritten on every call, so no text from an earlier row survives.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        PoiItem item = pois.get(position);
        ((TextView) convertView.findViewById(R.id.poi_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.poi_address)).setText(item.getSnippet());
        return convertView;
    }
}

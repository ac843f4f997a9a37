package com.mellavan.oa.ui.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavan.oa.R;
import com.mellavan.oa.ui.login.model.IndustryBean;

import java.util.List;

/**
 * 行业名称列表
 */
public class IndustryAdapter extends BaseAdapter {
    private final Context context;
    private final List<IndustryBean> datas;

    public IndustryAdapter(Context context, List<IndustryBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_industry, parent, false);
        }
        ((TextView) convertView).setText(datas.get(position).name);
        return convertView;
    }
}

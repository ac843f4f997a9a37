/*
 * Shows a list of strings as rows of a list view and gives the row at the last position passed to
 * setSeclection a drawable background while every other row stays transparent. Each row is
 * inflated once and then reused through a holder kept in the view's tag, so the text and the
 * background are set again on every bind.
 */
package com.mellavan.smm.calendar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavan.smm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
* @ClassName: DatetimeAdapter 
* @Description: 选择日期
 */
public class DatetimeAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> list = new ArrayList<String>();
	//添加一个标识
	private int clickTemp = -1;
	
	public DatetimeAdapter(Context context,List<String> list) {
		super();
		inflater = LayoutInflater.from(context);
		// The caller's list is kept as it is, not copied.
		this.list = list;
	}
	
	//设置选中的ITEM
	public void setSeclection(int position) {
		// Only records the position; rows show the new highlight when the list view next binds
		// them.
		clickTemp = position;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 布局适配代码
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.datetime_info, null);
			holder = new ViewHolder();
			holder.Alarm = convertView.findViewById(R.id.but_Alarm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置文字
		holder.Alarm.setText(list.get(position));
		
		// Both branches are needed because a recycled view still has the background of the row it
		// showed before.
		if (clickTemp == position) {
			convertView.setBackgroundResource(R.drawable.k_bg);// 选中项背景 
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);// 其他项背景
		}
		return convertView;
	}

	class ViewHolder {
		public TextView Alarm;
		
	}
}

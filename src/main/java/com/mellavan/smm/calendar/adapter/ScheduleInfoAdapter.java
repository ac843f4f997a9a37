/*
 * Shows a list of CalendarVO events, one row per event, with the type, start time, end time and
 * content as labelled text. setDate swaps in a new list and deleteDate removes one entry by
 * position. Each of them calls notifyDataSetChanged, so the attached list view rebinds its rows.
 * getView reuses rows that were already inflated through a ViewHolder kept in the view tag, and it
 * sets all four fields on every bind.
 */
package com.mellavan.smm.calendar.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellavan.smm.R;
import com.mellavan.smm.calendar.vo.CalendarVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器，用于显示一个时间段内的所有待办事务
 * 
 */
public class ScheduleInfoAdapter extends BaseAdapter {
    private LayoutInflater lif;
    /**
     * Starts empty, so getCount returns 0 until setDate is called.
     */
    private List<CalendarVO> infor = new ArrayList<CalendarVO>();

    public ScheduleInfoAdapter(Context context) {
        this.lif = LayoutInflater.from(context);
    }

    public void setDate(List<CalendarVO> infor) {
        this.infor = infor;
        this.notifyDataSetChanged();//通知数据源改变   
    }

    @Override
    public int getCount() {
        return infor.size();
    }

    public void deleteDate(int position) {
        // Removes from the same list object that was passed to setDate. A position outside
        // 0..size-1 throws IndexOutOfBoundsException.
        infor.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return infor.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;//返回对应的id
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;//定义一个局部变量

        if (convertView == null) {
            holder = new ViewHolder();
            // The four TextViews are looked up only when a new row is inflated. A recycled row
            // reads them back from its tag.
            convertView = lif.inflate(R.layout.adapter_scheduleinfo_info, null);//实例化布局
            holder.type = convertView.findViewById(R.id.type);
            holder.strattime = convertView.findViewById(R.id.starttime);
            holder.endtime = convertView.findViewById(R.id.endtime);
            holder.content = convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CalendarVO ci = infor.get(position);//得到需要显示的数据源
        // Built by plain concatenation with tab separators, so the values 2024, 3, 5, a week
        // string W, 9 and 30 give "2024年3月5日\tW\t9:30".
        String starttime = ci.getStartYear() + "年" + ci.getStartMonth() + "月" + ci.getStartDay() + "日" + "\t" + ci.getStartWeek() + "\t" + ci.getStartHour() + ":" + ci.getStartMinute();
        String endtime = ci.getEndYear() + "年" + ci.getEndMonth() + "月" + ci.getEndDay() + "日" + "\t" + ci.getEndWeek() + "\t" + ci.getEndHour() + ":" + ci.getEndMinute();
        holder.type.setText("类型:" + ci.getType());//设置值
        holder.strattime.setText("开始时间:" + starttime);//设置值
        holder.endtime.setText("结束时间:" + endtime);//设置值
        holder.content.setText("消息内容:" + ci.getContent());//设置值
        return convertView;//返回视图
    }

    class ViewHolder {
        private TextView type;
        private TextView strattime;
        private TextView endtime;
        private TextView content;
    }
}

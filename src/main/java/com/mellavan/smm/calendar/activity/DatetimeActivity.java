/*
 * Shows an hour list (0 to 23) and a minute list (00 to 59). Whenever either list is tapped, it
 * sends the current hour and minute to the AddeventActivity entry in DataUpdata.activityMap. Both
 * values start at the current time, so tapping only a minute still sends the present hour.
 */
package com.mellavan.smm.calendar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellavan.smm.R;
import com.mellavan.smm.calendar.adapter.DatetimeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加事件页里选时间的标签页：时、分两列，选中的 (时, 分) 交给添加事件页
 */
public class DatetimeActivity extends Activity {
    private int hour;
    private int minute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datetime);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // Zero-padded with CalendarActivity.format, so the labels read 00 to 59.
            minutes.add(CalendarActivity.format(i));
        }
        bind(findViewById(R.id.lv_hour), hours, true);
        bind(findViewById(R.id.lv_minute), minutes, false);
    }

    private void bind(ListView listView, List<String> items, final boolean isHour) {
        final DatetimeAdapter adapter = new DatetimeAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row in the adapter and redraws, so the highlight moves to it.
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
                if (isHour) {
                    // The list position equals the value because both lists start at 0; position 9
                    // in the hour list is 9 o'clock.
                    hour = position;
                } else {
                    minute = position;
                }
                // The hour and the padded minute travel in change's date and week parameters; hour
                // 9 and minute 5 send ("9", "05").
                DataUpdata.activityMap.get("AddeventActivity").change(String.valueOf(hour), CalendarActivity.format(minute));
            }
        });
    }
}

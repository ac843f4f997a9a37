/*
 * Shows a date picker that starts at today. On every change it sends the picked date as text, with
 * its weekday name, to the entry registered as AddeventActivity in DataUpdata.activityMap. Nothing
 * is sent for the initial date until the user changes it.
 */
package com.mellavan.smm.calendar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.DatePicker;

import com.mellavan.smm.R;

import java.util.Calendar;

/**
 * 添加事件页里选日期的标签页：选中的日期以 ("Y年M月D日", 星期) 交给添加事件页
 */
public class CalendartimeActivity extends Activity {
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendartime);
        Calendar today = Calendar.getInstance();
        ((DatePicker) findViewById(R.id.datePicker)).init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                        // indexes WEEKS; monthOfYear is zero-based, hence the + 1 in the text.
                        picked.set(year, monthOfYear, dayOfMonth);
                        // Needs an entry under AddeventActivity in activityMap before the first
                        // change arrives.
                        DataUpdata.activityMap.get("AddeventActivity").change(year + "年" + (monthOfYear + 1) + "月"
                                + dayOfMonth + "日", WEEKS[picked.get(Calendar.DAY_OF_WEEK) - 1]);
                    }
                });
    }
}

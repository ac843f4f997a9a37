/*
 * Keeps the chosen year, month (1 to 12) and day in fields and rebuilds the screen from them in
 * showMonth, which every change of selection, deletion or qualifying result leads to. The month
 * grid is a BaseAdapter whose cells are leading blanks followed by the days of the month, and a
 * tapped cell maps back to its day with the same offset. Add and edit both open AddeventActivity
 * with the same date list, and edit also passes the tapped row. A long press deletes through
 * ScheduleDAO at once.
 */
package com.mellavan.smm.calendar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavan.smm.R;
import com.mellavan.smm.caldroid.SquareTextView;
import com.mellavan.smm.caldroid.WeekdayArrayAdapter;
import com.mellavan.smm.calendar.adapter.ScheduleInfoAdapter;
import com.mellavan.smm.calendar.calendar.SpecialCalendar;
import com.mellavan.smm.calendar.dao.ScheduleDAO;
import com.mellavan.smm.calendar.vo.CalendarVO;
import com.mellavan.smm.calendar.vo.ScheduleDateTag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 日历：月视图，有日程的日期带标记；点选日期列出当天日程，可添加、修改（点击）、删除（长按）
 */
public class CalendarActivity extends Activity {
    /**
     * Weekday names indexed from Sunday = 0, matching the grid header, which begins with Sunday.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Shared by add and edit; onActivityResult does not look at it.
     */
    private static final int REQUEST_EVENT = 1;

    private final SpecialCalendar specialCalendar = new SpecialCalendar();
    /**
     * Days of the shown month that have a tag row, rebuilt by each showMonth and read by
     * MonthAdapter.
     */
    private final Set<Integer> taggedDays = new HashSet<>();
    private ScheduleDAO dao;
    private ScheduleInfoAdapter scheduleAdapter;
    private MonthAdapter monthAdapter;
    private TextView monthTitle;
    private int year;
    private int month;
    private int day;

    /**
     * 两位的分钟，如 5 为 "05"
     */
    public static String format(int minute) {
        // Also supplies DatetimeActivity's minute labels and the minute value it passes on.
        return minute < 10 ? "0" + minute : String.valueOf(minute);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        dao = new ScheduleDAO(this);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, while month is kept one-based here and in every DAO call.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);

        monthTitle = findViewById(R.id.tv_month);
        ((GridView) findViewById(R.id.gv_week)).setAdapter(new WeekdayArrayAdapter(this,
                android.R.layout.simple_list_item_1, Arrays.asList("日", "一", "二", "三", "四", "五", "六")));
        GridView monthGrid = findViewById(R.id.gv_month);
        monthAdapter = new MonthAdapter();
        monthGrid.setAdapter(monthAdapter);
        monthGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells before the offset are blanks. An offset of 3 makes position 3 day 1 and
                // position 5 day 3, while positions 0 to 2 give values below 1 and are ignored.
                int picked = position - specialCalendar.getWeekdayOfMonth(year, month) + 1;
                if (picked >= 1) {
                    day = picked;
                    showMonth();
                }
            }
        });

        ListView scheduleList = findViewById(R.id.lv_schedule);
        scheduleAdapter = new ScheduleInfoAdapter(this);
        scheduleList.setAdapter(scheduleAdapter);
        scheduleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CalendarActivity.this, AddeventActivity.class);
                intent.putExtra("scheduleDate", scheduleDate());
                intent.putExtra("calendarvo", (CalendarVO) scheduleAdapter.getItem(position));
                intent.putExtra("update", "update");
                startActivityForResult(intent, REQUEST_EVENT);
            }
        });
        scheduleList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletes the row from the database first and then from the adapter; showMonth
                // then reloads the tags and the day's list from the database.
                dao.delete(((CalendarVO) scheduleAdapter.getItem(position)).getCalendarId());
                scheduleAdapter.deleteDate(position);
                showMonth();
                // Returning true consumes the long press, so the item click that opens the editor
                // does not also fire.
                return true;
            }
        });

        findViewById(R.id.btn_prev_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        findViewById(R.id.btn_next_month).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        findViewById(R.id.btn_add_event).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalendarActivity.this, AddeventActivity.class);
                intent.putExtra("scheduleDate", scheduleDate());
                startActivityForResult(intent, REQUEST_EVENT);
            }
        });
        showMonth();
    }

    private void moveMonth(int step) {
        month += step;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        // Clamps the day when the new month is shorter; 31 January moving forward becomes 28 or 29
        // February, depending on isLeapYear.
        day = Math.min(day, specialCalendar.getDaysOfMonth(specialCalendar.isLeapYear(year), month));
        showMonth();
    }

    /**
     * [年, 月, 日, 星期] of the chosen day, as AddeventActivity reads it
     */
    private ArrayList<String> scheduleDate() {
        // The offset plus day - 1 counts cells from the grid's first column. For example, offset 3
        // and day 10 give 12 % 7 = 5, which is WEEKS[5].
        int week = (specialCalendar.getWeekdayOfMonth(year, month) + day - 1) % 7;
        return new ArrayList<>(Arrays.asList(String.valueOf(year), String.valueOf(month), String.valueOf(day), WEEKS[week]));
    }

    /**
     * Redraws the month with its marked days and lists the chosen day's events.
     */
    private void showMonth() {
        monthTitle.setText(year + "年" + month + "月" + day + "日");
        taggedDays.clear();
        // A null result from the DAO is treated as no tagged days.
        List<ScheduleDateTag> tags = dao.getTagDate(year, month);
        if (tags != null) {
            for (ScheduleDateTag tag : tags) {
                taggedDays.add(tag.getDay());
            }
        }
        monthAdapter.notifyDataSetChanged();
        List<CalendarVO> events = dao.getCalendarVO(year, month, day);
        // An empty list replaces a null one, so the adapter always gets a list.
        scheduleAdapter.setDate(events == null ? new ArrayList<CalendarVO>() : events);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 30 triggers a refresh, whichever request it answers; other results
        // leave the screen as it was.
        if (resultCode == 30) {
            showMonth();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the DAO before the activity's own teardown.
        dao.destoryDB();
        super.onDestroy();
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Leading blank cells plus the days of the month; offset 3 with a 31-day month gives
            // 34 cells.
            return specialCalendar.getWeekdayOfMonth(year, month)
                    + specialCalendar.getDaysOfMonth(specialCalendar.isLeapYear(year), month);
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so every property below is set on each call, including the blank
            // and unselected cases.
            SquareTextView cell = convertView == null ? new SquareTextView(CalendarActivity.this) : (SquareTextView) convertView;
            cell.setGravity(Gravity.CENTER);
            int cellDay = position - specialCalendar.getWeekdayOfMonth(year, month) + 1;
            // Tagged days get a dot on a second line, and blank cells before day 1 get no text.
            cell.setText(cellDay < 1 ? "" : taggedDays.contains(cellDay) ? cellDay + "\n•" : String.valueOf(cellDay));
            cell.setTextColor(taggedDays.contains(cellDay) ? Color.parseColor("#E53935") : Color.parseColor("#333333"));
            cell.setBackgroundColor(cellDay == day ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
            return cell;
        }
    }
}

/*
 * Form activity for adding a calendar event or editing one, with a scheduled alarm. It fills start
 * and end from a date list in the intent and the current time, or, in update mode, from a passed
 * CalendarVO. A radio group switches between two tabs that host a date picker activity and a time
 * picker activity. The zhi field says whether the form or a picker is showing, and change() reads
 * it to decide whether a pick fills the start fields or the end fields. A background thread
 * refreshes the title clock every second and keeps the hour field current, and change() compares
 * picks against that hour. The alarm offset and event type come back through onActivityResult; on
 * save, click() sets the alarm and writes the event and its date tag through ScheduleDAO.
 */
package com.mellavan.smm.calendar.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.mellavan.smm.R;
import com.mellavan.smm.calendar.dao.ScheduleDAO;
import com.mellavan.smm.calendar.vo.CalendarVO;
import com.mellavan.smm.calendar.vo.ScheduleDateTag;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 添加事件Activity
 */
@SuppressLint("ResourceAsColor")
public class AddeventActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener, DataUpdata, Runnable {

    private TabHost tabHost;
    private Button but_back;
    private Button but_save;
    private TextView startdate;
    private TextView enddate;
    private TextView title;
    private TextView starttime;
    private TextView endtime;
    private LinearLayout linst;
    private LinearLayout linet;

    private LinearLayout ill;
    private TextView startweek;
    private TextView startmuMinute;
    private TextView endmuMinute;
    private TextView endweek;
    /**
     * Current minute as formatted by CalendarActivity.format; lond and the clock thread both write
     * it.
     */
    private String dtime;
    private Button alarm;
    /**
     * Static, so it outlives an instance: a later instance whose intent has no list reuses the
     * last one given.
     */
    private static ArrayList<String> scheduleDate;
    private int year;
    private int month;
    private int day;
    private String week;
    /**
     * Current hour of day, rewritten every second by the clock thread; change() compares picked
     * start hours against it.
     */
    private int hour;
    private int minute;

    // 0：编辑内容，1：选择开始时间，2：选择结束时间
    private int zhi;
    private EditText et_Content;
    /**
     * Start hour that shownaozhong uses for the alarm, set by lond or by a start-time pick in
     * change().
     */
    private int hourOfDay;
    /**
     * Alarm choice returned by AlarmTimeActivity; the empty string means the default of 5 minutes
     * before the start.
     */
    private String time = "";
    private RadioButton rb_Calendar;
    private RadioButton rb_time;

    private RadioGroup radioderGroup;
    private TextView type;
    private RelativeLayout rlt_type;
    private RelativeLayout calendar_main;

    private Handler handler;
    private Thread clock;
    /**
     * Holds "update" when an existing event is being edited; any other value, or null, means a new
     * event.
     */
    private String update;
    /**
     * Event being edited; read only in update mode.
     */
    private CalendarVO calendarVO;
    private ScheduleDAO dao = null;// 数据库操作dao
    /**
     * Kept for the activity's whole life; setScheduleDateTag appends to it and saves all of it.
     */
    private ArrayList<ScheduleDateTag> dateTagList = new ArrayList<ScheduleDateTag>();
    /**
     * Reused by every branch of shownaozhong, which resets it to now before setting each field.
     */
    Calendar c = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addevent);
        // init must run before lond, which writes into the views that init looks up.
        init();// 控件初始化
        lond();// 加載
        tabHost = getTabHost();
        // Registered before the tabs are added, because the first addTab makes that tab current
        // and starts its activity.
        DataUpdata.activityMap.put("AddeventActivity", this);
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("1").setContent(new Intent(AddeventActivity.this, CalendartimeActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("2").setIndicator("2").setContent(new Intent(AddeventActivity.this, DatetimeActivity.class)));
        radioderGroup = findViewById(R.id.main_radio);
        radioderGroup.setOnCheckedChangeListener(this);
        // Checking the default button fires onCheckedChanged, which colours the buttons and shows
        // tab "1"; it needs tabHost and both radio fields set first.
        radioderGroup.check(R.id.rb_Calendar);// 默认
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves the colours and the tab as they are.
        switch (checkedId) {
            case R.id.rb_Calendar:
                rb_Calendar.setTextColor(Color.WHITE);
                rb_time.setTextColor(Color.BLACK);
                tabHost.setCurrentTabByTag("1");
                break;
            case R.id.rb_time:
                rb_Calendar.setTextColor(Color.BLACK);
                rb_time.setTextColor(Color.WHITE);
                tabHost.setCurrentTabByTag("2");
                break;
        }
    }

    /**
     * 加載
     */
    private void lond() {
        // List order is year, month and day as numeric strings, then the week text. If no list has
        // ever been given, year, month and day stay 0 and week stays null.
        if (getIntent().getStringArrayListExtra("scheduleDate") != null) {
            scheduleDate = getIntent().getStringArrayListExtra("scheduleDate");
        }
        // A local Calendar, separate from the field c that shownaozhong reuses.
        Calendar c = Calendar.getInstance();// 获得现在时间
        hour = c.get(Calendar.HOUR_OF_DAY);// 获得现在小时
        hourOfDay = hour;
        minute = c.get(Calendar.MINUTE);// 获得现在分钟
        dtime = CalendarActivity.format(minute);// 格式化一下
        if (scheduleDate != null) {
            year = Integer.parseInt(scheduleDate.get(0));
            month = Integer.parseInt(scheduleDate.get(1));
            day = Integer.parseInt(scheduleDate.get(2));
            week = scheduleDate.get(3);
        }
        // 线程刷新数据
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                title.setText((String) msg.obj);
            }
        };
        // The thread runs run() below until onDestroy interrupts it.
        clock = new Thread(AddeventActivity.this);
        clock.start();

        startdate.setText(year + "年" + month + "月" + day + "日");
        startweek.setText(week);
        starttime.setText(hour + "");
        startmuMinute.setText(dtime);
        enddate.setText(year + "年" + month + "月" + day + "日");
        endweek.setText(week);
        // The end time starts one hour after the current hour, at most hour 23, with the same
        // minutes.
        endtime.setText(Math.min(hour + 1, 23) + "");
        endmuMinute.setText(dtime);

        dao = new ScheduleDAO(this);
        calendarVO = (CalendarVO) getIntent().getSerializableExtra("calendarvo");
        update = getIntent().getStringExtra("update");
        // Update mode needs a non-null calendarVO in the intent, and it overwrites the defaults
        // set above. The dates get a trailing tab, which click strips when it parses them.
        // hourOfDay and minute take the stored start, so the alarm uses the stored time unless a
        // new start is picked.
        if ("update".equals(update)) {
            String st = calendarVO.getStartYear() + "年" + calendarVO.getStartMonth() + "月" + calendarVO.getStartDay() + "日" + "\t";
            String et = calendarVO.getEndYear() + "年" + calendarVO.getEndMonth() + "月" + calendarVO.getEndDay() + "日" + "\t";
            et_Content.setText(calendarVO.getContent());
            startdate.setText(st);
            enddate.setText(et);
            startweek.setText(calendarVO.getStartWeek());
            endweek.setText(calendarVO.getEndWeek());
            starttime.setText("" + calendarVO.getStartHour());
            startmuMinute.setText("" + calendarVO.getStartMinute());
            endtime.setText("" + calendarVO.getEndHour());
            endmuMinute.setText("" + calendarVO.getEndMinute());
            type.setText(calendarVO.getType());
            hourOfDay = calendarVO.getStartHour();
            minute = calendarVO.getStartMinute();
        }
    }

    /**
     * 控件初始化
     */
    private void init() {
        but_back = findViewById(R.id.but_back);
        but_save = findViewById(R.id.but_save);
        title = findViewById(R.id.tv_time);// 标题
        startdate = findViewById(R.id.tv_startdate);// 开始

        starttime = findViewById(R.id.tv_starttime);// 开始时间
        enddate = findViewById(R.id.tv_enddate);// 结束
        endtime = findViewById(R.id.tv_endtime);// 结束时间
        linst = findViewById(R.id.Starttime);// 开始时间段
        linet = findViewById(R.id.Endtime);// 结束时间段

        alarm = findViewById(R.id.Alarm);// 定制闹钟

        calendar_main = findViewById(R.id.calendar_main);
        et_Content = findViewById(R.id.et_Content);
        ill = findViewById(R.id.ill);
        startweek = findViewById(R.id.tv_startweek);
        startmuMinute = findViewById(R.id.tv_startmuMinute);
        endmuMinute = findViewById(R.id.tv_endmuMinute);
        endweek = findViewById(R.id.tv_endweek);
        rlt_type = findViewById(R.id.rlt_type);
        type = findViewById(R.id.tv_type);

        rb_Calendar = findViewById(R.id.rb_Calendar);
        rb_time = findViewById(R.id.rb_time);
    }

    /**
     * Handles every tap on the form, chosen by view id.
     */
    @SuppressLint("ShowToast")
    public void click(View v) {
        if (v.getId() == R.id.but_back) {// 返回
            finish();
        } else if (v.getId() == R.id.but_save) {// 保存
            // 开始日历
            String start = startdate.getText().toString();
            // Each CJK ideograph becomes "-", so "Y年M月D日" becomes "Y-M-D-". Each replaced char is
            // a single char, so the length is unchanged.
            String startString = start.replaceAll("[\u4e00-\u9fff]", "-");
            // Drops the last char. That is normally the trailing "-", but in update mode it is the
            // appended tab, which leaves a "-" behind; split discards trailing empty strings, so
            // both forms give three parts.
            String startString1 = startString.substring(0, startdate.getText().toString().length() - 1);
            int startyear = Integer.parseInt(startString1.split("-")[0]);
            int startmonth = Integer.parseInt(startString1.split("-")[1]);
            int startday = Integer.parseInt(startString1.split("-")[2]);

            String end = enddate.getText().toString();
            String endString = end.replaceAll("[\u4e00-\u9fff]", "-");
            String endString1 = endString.substring(0, enddate.getText().toString().length() - 1);
            int endyear = Integer.parseInt(endString1.split("-")[0]);
            int endmonth = Integer.parseInt(endString1.split("-")[1]);
            int endday = Integer.parseInt(endString1.split("-")[2]);

            // Built from the texts shown on screen, not from the year, hourOfDay or minute fields.
            CalendarVO calendarvo = new CalendarVO();

            calendarvo.setStartYear(startyear);
            calendarvo.setStartMonth(startmonth);
            calendarvo.setStartDay(startday);
            calendarvo.setStartWeek(startweek.getText().toString());
            calendarvo.setStartHour(Integer.parseInt(starttime.getText().toString()));
            calendarvo.setStartMinute(Integer.parseInt(startmuMinute.getText().toString()));

            calendarvo.setEndYear(endyear);
            calendarvo.setEndMonth(endmonth);
            calendarvo.setEndDay(endday);
            calendarvo.setEndWeek(endweek.getText().toString());
            calendarvo.setEndHour(Integer.parseInt(endtime.getText().toString()));
            calendarvo.setEndMinute(Integer.parseInt(endmuMinute.getText().toString()));
            calendarvo.setType(type.getText().toString());
            calendarvo.setContent(et_Content.getText().toString());
            // While a picker is showing, the save button only checks the picked range and returns
            // to the form. Nothing is stored, and the calendarvo built above is dropped.
            if (1 == zhi || 2 == zhi) {
                int endhour = Integer.valueOf(endtime.getText().toString());
                int endminute = Integer.valueOf(endmuMinute.getText().toString());
                int starthour = Integer.valueOf(starttime.getText().toString());
                int startminute = Integer.valueOf(startmuMinute.getText().toString());
                // 按年月日时分整体比较开始与结束时间
                long startValue = (((startyear * 100L + startmonth) * 100 + startday) * 100 + starthour) * 100 + startminute;
                long endValue = (((endyear * 100L + endmonth) * 100 + endday) * 100 + endhour) * 100 + endminute;
                // Each field is below 100, so it takes two decimal digits and the number orders
                // like the timestamp. On the same day, a start of 9:30 gives ...0930 and an end of
                // 10:05 gives ...1005, which is accepted; an end of 9:05 gives ...0905, which is
                // rejected. Equal start and end pass.
                if (endValue >= startValue) {
                    rlt_type.setVisibility(View.VISIBLE);
                    alarm.setVisibility(View.VISIBLE);
                    et_Content.setVisibility(View.VISIBLE);
                    calendar_main.setVisibility(View.GONE);
                    // Back in edit mode, so the next save press stores the event.
                    zhi = 0;
                } else {
                    Toast.makeText(AddeventActivity.this, "结束日期小于开始日期,请重新选择", Toast.LENGTH_LONG).show();
                }
            } else {
                // Only the empty string is rejected; content made only of whitespace passes.
                if (et_Content.getText().toString() == null || et_Content.getText().toString().equals("")) {
                    Toast.makeText(AddeventActivity.this, "事件内容不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // The alarm is scheduled before the database write, so it is set whether or
                    // not the save succeeds. It rings on the start date picked on the form.
                    year = startyear;
                    month = startmonth;
                    day = startday;
                    shownaozhong();
                    if ("update".equals(update)) {
                        // If the start date changed, the event goes through save() and gets a new
                        // date tag instead of update(), and the old row is deleted.
                        if (startyear != calendarVO.getStartYear() || startmonth != calendarVO.getStartMonth() || startday != calendarVO.getStartDay()) {
                            int id = dao.save(calendarvo);
                            dao.delete(calendarVO.getCalendarId());
                            if (id > 0) {
                                Toast.makeText(AddeventActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(AddeventActivity.this, "添加失败", Toast.LENGTH_LONG).show();
                            }
                            setScheduleDateTag(startyear, startmonth, startday, id);
                            setResult(30);
                        } else {
                            // Keeps the stored id so that update() targets the existing row.
                            calendarvo.setCalendarId(calendarVO.getCalendarId());
                            boolean yorn = dao.update(calendarvo);
                            if (yorn) {
                                Toast.makeText(AddeventActivity.this, "修改成功", Toast.LENGTH_LONG).show();
                                setResult(30);
                                finish();
                            } else {
                                Toast.makeText(AddeventActivity.this, "修改失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        // A new event: its date tag takes the id that save returns.
                        int id = dao.save(calendarvo);
                        if (id > 0) {
                            Toast.makeText(AddeventActivity.this, "添加成功", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(AddeventActivity.this, "添加失败", Toast.LENGTH_LONG).show();
                        }
                        setScheduleDateTag(startyear, startmonth, startday, id);
                        setResult(30);
                    }
                    finish();
                }
            }
        } else if (v.getId() == R.id.Starttime) {
            // Swaps the form for the picker area, and zhi 1 makes change() fill the start fields.
            rlt_type.setVisibility(View.GONE);
            alarm.setVisibility(View.GONE);
            et_Content.setVisibility(View.GONE);
            calendar_main.setVisibility(View.VISIBLE);
            zhi = 1;
        } else if (v.getId() == R.id.Endtime) {
            // Same swap as for the start, but zhi 2 makes change() fill the end fields.
            rlt_type.setVisibility(View.GONE);
            alarm.setVisibility(View.GONE);
            et_Content.setVisibility(View.GONE);
            calendar_main.setVisibility(View.VISIBLE);
            zhi = 2;
        } else if (v.getId() == R.id.rlt_type) {
            Intent intent = new Intent(this, SelecttypeActivity.class);
            // Answered with result code 4 in onActivityResult, which puts the chosen type on
            // screen.
            startActivityForResult(intent, 3);
        } else if (v.getId() == R.id.Alarm) {
            Intent intent = new Intent(this, AlarmTimeActivity.class);
            // Answered with result code 6 in onActivityResult, which stores the choice in time.
            startActivityForResult(intent, 5);
        }
    }

    /**
     * 闹钟
     */
    public void shownaozhong() {
        // 定时闹钟
        if ("".equals(time)) {
            // The branches are tried in order, so a text is handled by the first unit it contains,
            // and a text that matches none sets no alarm. year, month and day come from the start
            // date that click just parsed. Calendar is lenient by default, so minute - 5 below
            // zero rolls back: a start of 9:02 rings at 8:57.
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.YEAR, year);
            // Calendar months count from 0 and the form's months from 1.
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DATE, day);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute - 5);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            // The action string and the "Content" extra carrying the event text are all that the
            // alarm broadcast receives.
            Intent al = new Intent("android.intent.action.CALLALARM");
            al.putExtra("Content", et_Content.getText().toString());
            // The request code is the alarm's minute, so events with alarms at other times keep
            // theirs. FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
            // same code. AlarmManager.set with that PendingIntent then replaces its earlier alarm.
            PendingIntent as = PendingIntent.getBroadcast(this, (int) (c.getTimeInMillis() / 60000), al, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            mlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), as);

        } else if (time.contains("事件时间") && !"".equals(time)) {
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DATE, day);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Intent al = new Intent("android.intent.action.CALLALARM");
            al.putExtra("Content", et_Content.getText().toString());
            PendingIntent as = PendingIntent.getBroadcast(this, (int) (c.getTimeInMillis() / 60000), al, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            mlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), as);
        } else if (time.contains("分钟") && !"".equals(time)) {
            // The number before the unit is the offset: "10分钟" gives 10, so a start of 9:05 rings
            // at 8:55 after rollover.
            String cha = time.split("分钟")[0];
            int tt = Integer.parseInt(cha);
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DATE, day);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute - tt);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Intent al = new Intent("android.intent.action.CALLALARM");
            al.putExtra("Content", et_Content.getText().toString());
            PendingIntent as = PendingIntent.getBroadcast(this, (int) (c.getTimeInMillis() / 60000), al, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            mlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), as);
        } else if (time.contains("小时") && !"".equals(time)) {
            // Hours roll back across midnight: "2小时" with a start of 1:30 sets hour -1, which
            // becomes 23:30 on the previous day.
            String cha = time.split("小时")[0];
            int tt = Integer.parseInt(cha);
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DATE, day);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay - tt);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Intent al = new Intent("android.intent.action.CALLALARM");
            al.putExtra("Content", et_Content.getText().toString());
            PendingIntent as = PendingIntent.getBroadcast(this, (int) (c.getTimeInMillis() / 60000), al, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            mlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), as);
        } else if (time.contains("天") && !"".equals(time)) {
            // Days roll back across month ends: 2 days before day 1 sets DATE -1, which lands in
            // the previous month.
            String cha = time.split("天")[0];
            int tt = Integer.parseInt(cha);
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DATE, day - tt);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Intent al = new Intent("android.intent.action.CALLALARM");
            al.putExtra("Content", et_Content.getText().toString());
            PendingIntent as = PendingIntent.getBroadcast(this, (int) (c.getTimeInMillis() / 60000), al, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            mlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), as);
        } else if (time.contains("周") && !"".equals(time)) {
            // Each week counts as 7 days: "1周" on day 3 sets DATE -4, which rolls into the
            // previous month.
            String cha = time.split("周")[0];
            int tt = Integer.parseInt(cha);
            c.setTimeInMillis(System.currentTimeMillis());
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            c.set(Calendar.DATE, day - tt * 7);
            c.set(Calendar.HOUR_OF_DAY, hourOfDay);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            Intent al = new Intent("android.intent.action.CALLALARM");
            al.putExtra("Content", et_Content.getText().toString());
            PendingIntent as = PendingIntent.getBroadcast(this, (int) (c.getTimeInMillis() / 60000), al, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            mlarmManager.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), as);
        }
    }

    /**
     * 保存标记数据库
     *
     * @param year
     * @param month
     * @param day
     * @param scheduleID
     */
    private void setScheduleDateTag(int year, int month, int day, int scheduleID) {
        ScheduleDateTag scheduleDateTag = new ScheduleDateTag();
        scheduleDateTag.setYear(year);
        scheduleDateTag.setMonth(month);
        scheduleDateTag.setDay(day);
        scheduleDateTag.setScheduleID(scheduleID);
        // Each call passes every tag added so far in this activity, not only the new one.
        dateTagList.add(scheduleDateTag);
        dao.saveTagDate(dateTagList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null, empty or event-time result all give the same label, but the raw string is still
        // kept in time for shownaozhong.
        if (5 == requestCode && 6 == resultCode) {
            time = data.getStringExtra("time");
            if (time == null || time.equals("") || time.contains("事件时间")) {
                alarm.setText("事件事件");
            } else {
                alarm.setText("提前" + time + "(闹钟)");
            }
        }
        // The chosen type only changes the label; click stores that label text as the event type.
        if (3 == requestCode && 4 == resultCode) {
            String Bundlestring = data.getStringExtra("type");
            type.setText(Bundlestring);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * 点击空白区域，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN; super still dispatches the event, so the touch still reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // When focus is not on an EditText, the keyboard is never hidden here.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // The view's window position is compared with the event coordinates; the strict
            // comparisons mean a touch exactly on an edge counts as outside.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A null token, as for a view not attached to a window, skips hiding.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the keyboard stays up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void change(String date, String week) {
        // A date pick contains "日" and carries the weekday text in week. Any other pick is a time,
        // with the hour in date and the minute in week.
        if (zhi == 1) {

            if (date.contains("日")) {
                startdate.setText(date);
                startweek.setText(week);
            } else {
                hourOfDay = Integer.parseInt(date);
                minute = Integer.parseInt(week);
                starttime.setText(date);
                startmuMinute.setText(week);
                // Compared with hour, the current hour from the clock thread. At 14, a pick of 15
                // makes the end 16 and a pick of 23 makes it 23 because of the cap. A pick of 9
                // makes both the end and hourOfDay 14, while the start text stays 9.
                if (hourOfDay >= hour) {
                    endtime.setText(Math.min(hourOfDay + 1, 23) + "");
                } else {
                    endtime.setText(hour + "");
                    hourOfDay = hour;
                }
            }
        } else if (zhi == 2) {
            if (date.contains("日")) {
                enddate.setText(date);
                endweek.setText(week);
            } else {
                int temp = Integer.parseInt(date);
                // An end hour not after the start hour moves the start one hour below it, or to 0
                // for an end of 0. With a start of 10, picking 10 makes the start 9, and picking 0
                // makes it 0.
                if (temp <= hourOfDay) {
                    endtime.setText(date);
                    if (temp == 0) {
                        starttime.setText(temp + "");
                    } else {
                        starttime.setText((temp - 1) + "");
                    }
                } else {
                    endtime.setText(date);
                }

                // The end minute always takes the picked minute, in either branch.
                endmuMinute.setText(week);
            }
        }
    }

    /**
     * Stops the title clock and leaves the map that the tab activities use to find this form.
     */
    @Override
    protected void onDestroy() {
        // The interrupt ends the sleep in run(), which leaves the loop.
        clock.interrupt();
        // Removed only if the entry still points to this instance, since a newer instance's
        // onCreate overwrites the same key.
        if (DataUpdata.activityMap.get("AddeventActivity") == this) {
            DataUpdata.activityMap.remove("AddeventActivity");
        }
        super.onDestroy();
    }

    @Override
    public void run() {
        try {
            // This loop runs until interrupted, which onDestroy does. Once a second it refreshes the shared hour field
            // and posts "H:mm" for the title.
            while (true) {
                Calendar c = Calendar.getInstance();// 获得现在时间
                hour = c.get(Calendar.HOUR_OF_DAY);// 获得现在小时
                // This local shadows the minute field, so the picked start minute that the alarm
                // uses is kept; only hour and dtime are overwritten.
                int minute = c.get(Calendar.MINUTE);// 获得现在分钟

                dtime = CalendarActivity.format(minute);// 格式化一下

                // The what value 100 is not read by handleMessage, which only uses the string in
                // obj.
                Message msg = handler.obtainMessage(100, hour + ":" + dtime);
                handler.sendMessage(msg);
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {
            // Reached on interrupt; the loop is over and the thread ends.
            e.printStackTrace();
        }
    }

}

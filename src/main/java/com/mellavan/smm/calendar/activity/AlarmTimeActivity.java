/*
 * Reuses SelecttypeActivity's list-and-return flow unchanged, overriding only its three hooks so
 * the choices come from the alarm_times string array.
 */
package com.mellavan.smm.calendar.activity;

import com.mellavan.smm.R;

/**
 * 选择闹钟提前的时间，以结果码 6 和 "time"（"N分钟"、"N小时"、"N天"、"N周" 或 "事件时间"）返回
 */
public class AlarmTimeActivity extends SelecttypeActivity {

    @Override
    protected int getItems() {
        return R.array.alarm_times;
    }

    @Override
    protected int getResultCode() {
        return 6;
    }

    @Override
    protected String getResultKey() {
        return "time";
    }
}

/*
 * Starts AlarmAlert and copies the incoming Content extra to the key Contentzhi; a missing extra
 * is passed on as null.
 */
package com.mellavan.smm.calendar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellavan.smm.calendar.activity.AlarmAlert;

/**
 * 日程闹钟（android.intent.action.CALLALARM）到时，打开提醒页
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alert = new Intent(context, AlarmAlert.class);
        // A receiver's context is not an activity, so the new task flag is needed to start one
        // from it.
        alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        alert.putExtra("Contentzhi", intent.getStringExtra("Content"));
        context.startActivity(alert);
    }
}

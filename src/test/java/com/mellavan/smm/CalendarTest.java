/*
 * Robolectric tests drive the calendar screen, the add-event form, the alarm alert and ScheduleDAO
 * together. The calendar starts the form for a result, and a save in the form stores the event and
 * schedules an AlarmManager alarm. The calendar reloads its day list and month grid once it is
 * given the form's result code 30. Every outcome is read back through Robolectric shadows or the
 * DAO.
 */
package com.mellavan.smm;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellavan.smm.calendar.activity.AddeventActivity;
import com.mellavan.smm.calendar.activity.AlarmAlert;
import com.mellavan.smm.calendar.activity.CalendarActivity;
import com.mellavan.smm.calendar.dao.ScheduleDAO;
import com.mellavan.smm.calendar.vo.CalendarVO;
import com.mellavan.smm.calendar.vo.ScheduleDateTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void addingAnEventStoresItMarksItsDayListsItAndSetsItsAlarm() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        calendar.findViewById(R.id.btn_add_event).performClick();
        // The add button must have used startActivityForResult. Its intent is reused to build the
        // form and, at the end, to hand the result back to the calendar.
        Intent add = shadowOf(calendar).getNextStartedActivityForResult().intent;
        ArrayList<String> date = add.getStringArrayListExtra("scheduleDate");
        Calendar today = Calendar.getInstance();
        // The date list holds year, month and day at indexes 0 to 2, with a 1-based month. In
        // March, Calendar.MONTH is 2, so the expected string is "3".
        assertEquals(String.valueOf(today.get(Calendar.MONTH) + 1), date.get(1));
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), date.get(2));

        AddeventActivity event = Robolectric.buildActivity(AddeventActivity.class, add).setup().get();
        ((EditText) event.findViewById(R.id.et_Content)).setText("\u5f00\u4f1a");
        event.findViewById(R.id.but_save).performClick();
        assertTrue(event.isFinishing());
        // 30 is the code the form returns after a successful save, and the calendar is later given
        // that same code through receiveResult.
        assertEquals(30, shadowOf(event).getResultCode());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) calendar.getSystemService(Context.ALARM_SERVICE));
        // a second event on another day keeps the first one's alarm
        AddeventActivity other = Robolectric.buildActivity(AddeventActivity.class, new Intent()
                .putStringArrayListExtra("scheduleDate", new ArrayList<>(Arrays.asList("2027", "3", "11", "")))).setup().get();
        ((EditText) other.findViewById(R.id.et_Content)).setText("b");
        other.findViewById(R.id.but_save).performClick();
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.triggerAtTime);
        // Adding five minutes turns the trigger time back into the event's start, so the alarm
        // fires five minutes early: a start of 14:30 means a trigger at 14:25, on today's date.
        when.add(Calendar.MINUTE, 5);
        assertEquals(Integer.parseInt(date.get(1)), when.get(Calendar.MONTH) + 1);
        assertEquals(Integer.parseInt(date.get(2)), when.get(Calendar.DAY_OF_MONTH));
        // Parsing both sides as numbers means a leading zero in the form's hour or minute text
        // doesn't break the match.
        assertEquals(Arrays.asList(Integer.parseInt(((TextView) event.findViewById(R.id.tv_starttime)).getText().toString()),
                Integer.parseInt(((TextView) event.findViewById(R.id.tv_startmuMinute)).getText().toString())),
                Arrays.asList(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));

        // Giving the calendar result code 30 is what the list and month-grid checks below depend
        // on.
        shadowOf(calendar).receiveResult(add, 30, null);
        ListView list = calendar.findViewById(R.id.lv_schedule);
        assertEquals(1, list.getAdapter().getCount());
        TextView content = list.getAdapter().getView(0, null, list).findViewById(R.id.content);
        assertEquals("\u6d88\u606f\u5185\u5bb9:\u5f00\u4f1a", content.getText().toString());
        GridView month = calendar.findViewById(R.id.gv_month);
        // This is the column of the month's 1st, with Sunday as 0. On Wednesday the 10th, (4 - 10
        // % 7 + 7) % 7 = 1, a Monday. Today's cell then sits firstWeekday + day - 1 into the grid,
        // so the test expects blank cells up to the 1st and nothing else ahead of it.
        int firstWeekday = (today.get(Calendar.DAY_OF_WEEK) - today.get(Calendar.DAY_OF_MONTH) % 7 + 7) % 7;
        TextView cell = (TextView) month.getAdapter().getView(firstWeekday + today.get(Calendar.DAY_OF_MONTH) - 1, null, month);
        // A day with an event ends its text in a bullet, and the cell text doubles as the failure
        // message.
        assertTrue(cell.getText().toString(), cell.getText().toString().endsWith("\u2022"));

        // the list's long press deletes the event and its mark
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void anEditThatMovesTheStartDateLeavesOneEventWithItsTypeAndAnAlarmOnTheNewDate() {
        ScheduleDAO dao = new ScheduleDAO(RuntimeEnvironment.getApplication());
        // save returns the new row's id. The later checks expect the 9:30 start and the type
        // string to survive the edit.
        int id = dao.save(new CalendarVO(0, 2027, 3, 11, "", 9, 30, 2027, 3, 11, "", 10, 30, "\u4f1a\u8bae", "a"));
        AddeventActivity event = Robolectric.buildActivity(AddeventActivity.class, new Intent()
                .putStringArrayListExtra("scheduleDate", new ArrayList<>(Arrays.asList("2027", "3", "11", "")))
                .putExtra("calendarvo", dao.getCalendarVOByID(id)).putExtra("update", "update")).setup().get();
        // After the start field and then the end field are clicked, change is called with the
        // 13th, moving both dates there.
        event.findViewById(R.id.Starttime).performClick();
        event.change("2027\u5e743\u670813\u65e5", "");
        event.findViewById(R.id.Endtime).performClick();
        event.change("2027\u5e743\u670813\u65e5", "");
        // The form is saved both before and after a reminder is picked, and the checks below test
        // the state after the second save.
        event.findViewById(R.id.but_save).performClick();
        event.findViewById(R.id.Alarm).performClick();
        // The reminder screen answers with result code 6 and a time extra. The expected 9:20 alarm
        // is the 9:30 start less 10 minutes.
        shadowOf(event).receiveResult(shadowOf(event).getNextStartedActivityForResult().intent, 6,
                new Intent().putExtra("time", "10\u5206\u949f"));
        event.findViewById(R.id.but_save).performClick();

        assertEquals(0, dao.getCalendarVO(2027, 3, 11).size());
        assertEquals("\u4f1a\u8bae", dao.getCalendarVO(2027, 3, 13).get(0).getType());
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(shadowOf((AlarmManager) event.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime);
        assertEquals(Arrays.asList(13, 9, 20), Arrays.asList(when.get(Calendar.DAY_OF_MONTH), when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));
    }

    @Test
    public void anEmptyContentIsRefused() {
        AddeventActivity event = Robolectric.buildActivity(AddeventActivity.class, new Intent()
                .putStringArrayListExtra("scheduleDate", new ArrayList<>(Arrays.asList("2026", "12", "17", "\u661f\u671f\u56db"))))
                .setup().get();
        event.findViewById(R.id.but_save).performClick();
        // The form must show a toast, stay open and write no day tag. getTagDate gives null for a
        // month with no tags.
        assertEquals("\u4e8b\u4ef6\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", ShadowToast.getTextOfLatestToast());
        assertTrue(!event.isFinishing());
        assertNull(new ScheduleDAO(event).getTagDate(2026, 12));
    }

    @Test
    public void theAlarmBroadcastOpensTheAlertWithItsContent() {
        Context app = RuntimeEnvironment.getApplication();
        // Idling the main looper delivers the broadcast. The activity it starts is then built from
        // that intent, and its dialog must carry the broadcast's content.
        app.sendBroadcast(new Intent("android.intent.action.CALLALARM").putExtra("Content", "\u5f00\u4f1a"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmAlert.class.getName(), started.getComponent().getClassName());
        ActivityController<AlarmAlert> alert = Robolectric.buildActivity(AlarmAlert.class, started).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("\u5f00\u4f1a", shadowOf(dialog).getMessage().toString());

        // back closes the alert, and its vibration ends with it
        dialog.cancel();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(alert.get().isFinishing());
        alert.pause().stop().destroy();
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void closingTheFormStopsItsClock() throws Exception {
        ActivityController<AddeventActivity> form = Robolectric.buildActivity(AddeventActivity.class, new Intent()
                .putStringArrayListExtra("scheduleDate", new ArrayList<>(Arrays.asList("2026", "12", "17", "")))).setup();
        // The form is destroyed before its title is cleared. 1100 ms is longer than one second, so
        // a clock still ticking once a second would have rewritten the title by the second idle.
        form.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView title = form.get().findViewById(R.id.tv_time);
        title.setText("");
        Thread.sleep(1100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", title.getText().toString());
    }

    @Test
    public void daoFindsEventsByDayAndTagsByMonth() {
        ScheduleDAO dao = new ScheduleDAO(RuntimeEnvironment.getApplication());
        // The first event spans 10 to 12 March, so the 11th holds both events and the 13th holds
        // none.
        int first = dao.save(new CalendarVO(0, 2026, 3, 10, "", 9, 0, 2026, 3, 12, "", 10, 0, "", "a"));
        int second = dao.save(new CalendarVO(0, 2026, 3, 11, "", 9, 0, 2026, 3, 11, "", 10, 0, "", "b"));
        dao.saveTagDate(new ArrayList<>(Arrays.asList(new ScheduleDateTag(0, 2026, 3, 10, first),
                new ScheduleDateTag(0, 2026, 3, 11, second))));

        assertEquals(1, dao.getCalendarVO(2026, 3, 10).size());
        assertEquals(2, dao.getCalendarVO(2026, 3, 11).size());
        assertEquals(0, dao.getCalendarVO(2026, 3, 13).size());
        // an event across a month's end is found on a day after it
        dao.save(new CalendarVO(0, 2026, 3, 30, "", 9, 0, 2026, 4, 2, "", 10, 0, "", "c"));
        assertEquals(1, dao.getCalendarVO(2026, 4, 1).size());
        // Only the two tags saved above exist, because saving an event adds none. March therefore
        // has two, and April gives null rather than an empty list.
        assertEquals(2, dao.getTagDate(2026, 3).size());
        assertNull(dao.getTagDate(2026, 4));
        assertEquals(Arrays.asList(String.valueOf(second)), Arrays.asList(dao.getScheduleByTagDate(2026, 3, 11)));
        // Deleting an event also drops its tag, and a lookup by its id then gives null.
        dao.delete(first);
        assertEquals(1, dao.getTagDate(2026, 3).size());
        assertNull(dao.getCalendarVOByID(first));
    }
}

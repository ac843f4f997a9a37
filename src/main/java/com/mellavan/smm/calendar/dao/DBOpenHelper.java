/*
 * Creates the three schedule tables in a database whose name the caller passes. The calendar table
 * has one column per CalendarVO field, scheduletagdate one per ScheduleDateTag field, and schedule
 * one per ScheduleVO field, each with an autoincrement integer key.
 */
package com.mellavan.smm.calendar.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 日程数据库：日程表 calendar、日程日期表 scheduletagdate、表 schedule
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public DBOpenHelper(Context context, String dbName) {
        super(context, dbName, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate only when the database file does not yet exist, so edits
        // here reach new databases only.
        db.execSQL("create table calendar(calendarId integer primary key autoincrement, startYear integer,"
                + " startMonth integer, startDay integer, startWeek text, startHour integer, startMinute integer,"
                + " endYear integer, endMonth integer, endDay integer, endWeek text, endHour integer,"
                + " endMinute integer, type text, content text)");
        db.execSQL("create table scheduletagdate(tagID integer primary key autoincrement, year integer,"
                + " month integer, day integer, scheduleID integer)");
        db.execSQL("create table schedule(scheduleID integer primary key autoincrement, scheduleTypeID integer,"
                + " remindID integer, scheduleContent text, scheduleDate text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

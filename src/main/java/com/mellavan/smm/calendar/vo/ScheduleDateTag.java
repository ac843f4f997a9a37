/*
 * Marks that a day has a schedule entry. Each object is one row of scheduletagdate, holding the
 * date as year, month and day plus the linked scheduleID. CalendarActivity reads only getDay from
 * the rows for the shown month.
 */
package com.mellavan.smm.calendar.vo;

/**
 * 有日程的日期（表 scheduletagdate 的一行）
 */
public class ScheduleDateTag {
    private int tagID;
    private int year;
    private int month;
    private int day;
    private int scheduleID;

    public ScheduleDateTag() {
    }

    public ScheduleDateTag(int tagID, int year, int month, int day, int scheduleID) {
        this.tagID = tagID;
        this.year = year;
        this.month = month;
        this.day = day;
        this.scheduleID = scheduleID;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * CalendarActivity collects these values into the set that decides which grid cells get a dot.
     */
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getScheduleID() {
        return scheduleID;
    }

    public void setScheduleID(int scheduleID) {
        this.scheduleID = scheduleID;
    }
}

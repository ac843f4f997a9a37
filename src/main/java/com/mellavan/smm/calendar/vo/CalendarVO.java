/*
 * Holds one row of the calendar table as plain fields, each with a getter and a setter. The start
 * and end dates are each split into year, month, day, weekday text, hour and minute. The class is
 * Serializable so CalendarActivity can put a row into an Intent extra for editing.
 */
package com.mellavan.smm.calendar.vo;

import java.io.Serializable;

/**
 * 日程表 calendar 的一行
 */
public class CalendarVO implements Serializable {
    /**
     * Primary key of the row; CalendarActivity passes it to the DAO's delete.
     */
    private int calendarId;
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * The weekday is text, unlike the other date parts, as in the table's startWeek column.
     */
    private String startWeek;
    private int startHour;
    private int startMinute;
    /**
     * The end date uses the same split as the start date.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private String endWeek;
    private int endHour;
    private int endMinute;
    private String type;
    private String content;

    /**
     * Leaves every int at 0 and every String null, for callers that fill the row through setters.
     */
    public CalendarVO() {
    }

    /**
     * The parameters follow the table's column order; many of them are adjacent ints, so a swapped
     * argument still compiles.
     */
    public CalendarVO(int calendarId, int startYear, int startMonth, int startDay, String startWeek, int startHour,
                      int startMinute, int endYear, int endMonth, int endDay, String endWeek, int endHour,
                      int endMinute, String type, String content) {
        this.calendarId = calendarId;
        this.startYear = startYear;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.startWeek = startWeek;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endYear = endYear;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.endWeek = endWeek;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.type = type;
        this.content = content;
    }

    public int getCalendarId() {
        return calendarId;
    }

    /**
     * Setting the id does not touch the database; it only changes which row a later delete through
     * this object would target.
     */
    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

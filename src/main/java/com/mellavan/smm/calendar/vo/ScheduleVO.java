/*
 * Holds one row of the schedule table in five final fields, set once by the constructor and never
 * changed afterwards.
 */
package com.mellavan.smm.calendar.vo;

/**
 * 表 schedule 的一行
 */
public class ScheduleVO {
    private final int scheduleID;
    private final int scheduleTypeID;
    private final int remindID;
    private final String scheduleContent;
    private final String scheduleDate;

    /**
     * Arguments follow the schedule table's column order.
     */
    public ScheduleVO(int scheduleID, int scheduleTypeID, int remindID, String scheduleContent, String scheduleDate) {
        this.scheduleID = scheduleID;
        this.scheduleTypeID = scheduleTypeID;
        this.remindID = remindID;
        this.scheduleContent = scheduleContent;
        this.scheduleDate = scheduleDate;
    }
}

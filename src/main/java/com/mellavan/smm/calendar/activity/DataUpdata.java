/*
 * Fields of an interface are static and final, so activityMap is one registry shared across the
 * whole process.
 */
package com.mellavan.smm.calendar.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择页把选中的日期（"Y年M月D日", 星期）或时间（时, 分）交给添加事件页
 */
public interface DataUpdata {
    Map<String, DataUpdata> activityMap = new HashMap<>();

    void change(String date, String week);
}

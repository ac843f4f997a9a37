/*
 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the default time zone, returning an empty
 * string if formatting throws.
 */
package com.mellavan.oa.utils;

import java.text.SimpleDateFormat;

public class DateUtils {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * 格式化日期
     */
    public static String formatDate(long time) {
        try {
            return DATE_FORMAT.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}

/*
 * Gives calendar facts for a year and a month: whether the year is a Gregorian leap year, how many
 * days the month has, and which weekday the month starts on, with Sunday as 0.
 */
package com.mellavan.smm.calendar.calendar;

import java.util.Calendar;

/**
 * 描述：获取某年某月的特殊日期属性
 */
public class SpecialCalendar {
	/**
	 * 
	 * @param year
	 * @return 是否是闰年
	 */
	public boolean isLeapYear(int year) {
		// 2000 is divisible by 400 and returns true. 1900 fails here and also fails the next test
		// because it is divisible by 100, so it returns false. 2024 passes the second test.
		if (year % 100 == 0 && year % 400 == 0) {
			return true;
		} else if (year % 100 != 0 && year % 4 == 0) {
			return true;
		}
		return false;
	}

	private int daysOfMonth = 0; // 某年某月的天数

	/**
	 * 
	 * @param isLeapyear
	 *            是否是闰年
	 * @param month
	 * @return 天数
	 *         根据是否是闰年和月份得出该月的天数
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month) {
		// There is no default branch, so a month outside 1..12 returns the value left from the
		// previous call, or 0 on the first call.
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			if (isLeapyear) {
				daysOfMonth = 29;
			} else {
				daysOfMonth = 28;
			}
		}
		return daysOfMonth;
	}

	private int dayOfWeek = 0; // 具体某一天是星期几

	/**
	 * 
	 * @param year
	 * @param month
	 * @return 该月第一天是星期几（0表示星期日）
	 */
	@SuppressWarnings("static-access")
	public int getWeekdayOfMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Calendar months count from 0, which is why month - 1 is used. DAY_OF_WEEK runs from 1
		// for Sunday to 7 for Saturday, so subtracting 1 gives 0..6.
		calendar.set(year, month - 1, 1);
		dayOfWeek = calendar.get(calendar.DAY_OF_WEEK) - 1;
		return dayOfWeek;
	}
}

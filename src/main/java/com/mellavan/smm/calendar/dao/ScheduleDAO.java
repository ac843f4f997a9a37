/*
 * Reads and writes calendar events in a local SQLite database opened through DBOpenHelper. The
 * calendar table holds each event's start and end fields, its type and its content. The
 * scheduletagdate table holds per-day marks whose scheduleID column is matched against calendarId,
 * and getAllSchedule reads a separate schedule table. save, update and delete each run inside a
 * transaction, and the query methods turn cursor rows back into value objects. Every method goes
 * through the one helper, and destoryDB closes it.
 */
package com.mellavan.smm.calendar.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellavan.smm.calendar.vo.CalendarVO;
import com.mellavan.smm.calendar.vo.ScheduleDateTag;
import com.mellavan.smm.calendar.vo.ScheduleVO;

import java.util.ArrayList;
import java.util.List;

/**
 *  数据访问层，操作数据库
 * 
 */
public class ScheduleDAO {
	//定义含数据库的对象
	private DBOpenHelper dbOpenHelper = null;

	//创建数据库
	public ScheduleDAO(Context context) {
		// Every method takes its database from this helper, which uses the file schedule.db.
		dbOpenHelper = new DBOpenHelper(context, "schedule.db");
	}

	/**
	 * 方法描述：添加方法
	 * 
	 * @return id 插入记录后的id
	 */
	public int save(CalendarVO calendarVO) {
		SQLiteDatabase sqLiteDatabase = dbOpenHelper.getWritableDatabase();//得到一个写的对象
		ContentValues contentValues = new ContentValues();//相当于一张表
		contentValues.put("startYear", calendarVO.getStartYear());//开始时间的年
		contentValues.put("startMonth", calendarVO.getStartMonth());//开始时间的月
		contentValues.put("startDay", calendarVO.getStartDay());//开始时间的第几天
		contentValues.put("startWeek", calendarVO.getStartWeek());//开始时间的星期
		contentValues.put("startHour", calendarVO.getStartHour());//开始时间的小时
		contentValues.put("startMinute", calendarVO.getStartMinute());//开始时间的分钟

		contentValues.put("endYear", calendarVO.getEndYear());//结束时间的年
		contentValues.put("endMonth", calendarVO.getEndMonth());//结束时间的月
		contentValues.put("endDay", calendarVO.getEndDay());//结束时间的第几天
		contentValues.put("endWeek", calendarVO.getEndWeek());//结束时间的星期
		contentValues.put("endHour", calendarVO.getEndHour());//结束时间的小时
		contentValues.put("endMinute", calendarVO.getEndMinute());//结束时间的分钟

		contentValues.put("type", calendarVO.getType());//待办事项的类型
		contentValues.put("content", calendarVO.getContent());//待办事项的内容

		// The insert and the id lookup share one transaction, so the lookup sees the row that was
		// just inserted.
		sqLiteDatabase.beginTransaction();//开启事务
		try {
			sqLiteDatabase.insert("calendar", null, contentValues);//将所有数据插入到表中
			// The returned id is the largest calendarId in the table, not the value returned by
			// insert.
			Cursor cursor = sqLiteDatabase.rawQuery("select max(calendarId) from calendar", null);//得到查询的最大Id对象
			// Stays -1 only if the cursor returns no row.
			int idx = -1;//默认的主键初始值
			if (cursor.moveToFirst()) {
				idx = (int) cursor.getLong(0);//执行查询语句，返回数据的第一条记录id，获得主键
			}
			cursor.close();//关闭游标
			// If this is not reached, endTransaction in the finally block rolls the insert back.
			sqLiteDatabase.setTransactionSuccessful();//设置一个事务成功的标志，表示要提交数据
			return idx;//得到插入的id
		} finally {
			// Runs even when the insert or the query throws, so a failed save leaves no partial
			// row behind.
			sqLiteDatabase.endTransaction();//终止事务
		}
	}

	/**
	 * 方法描述：通过时间（年、月、日）得到要显示的数据 根据传入的年月日，去数据库中查找
	 */
	public List<CalendarVO> getCalendarVO(int year, int month, int day) {
		try {
			List<CalendarVO> lci = new ArrayList<CalendarVO>();//创建集合对象
			SQLiteDatabase db = dbOpenHelper.getWritableDatabase();//得到一个写的对象

			// Year, month and day are compared as one date, yyyymmdd, so an event that spans a month
			// or year boundary is found on each of its days.
			String sql = "select * from calendar where startYear*10000+startMonth*100+startDay<=cast(? as integer) and endYear*10000+endMonth*100+endDay>=cast(? as integer)";//编写sql语句，满足两个条件：开始日期小于等于当前日期，结束日期大于等于当前日期
			// The date 2024-03-05 becomes 20240305. An event from 2024-02-28 to 2024-03-02 has
			// 20240228 ≤ 20240301 ≤ 20240302, so it is returned for March 1.
			String date = String.valueOf(year * 10000 + month * 100 + day);
			// The same value fills both placeholders. The cast is there because rawQuery binds its
			// arguments as strings.
			Cursor cursor = db.rawQuery(sql, new String[] { date, date });//通过当前日期去查sql语句，得到一个游标对象

			while (cursor.moveToNext()) {// 判断游标是否有下一个对象
				int calendarId = cursor.getInt(cursor.getColumnIndex("calendarId"));//通过游标得到id

				int startYear = cursor.getInt(cursor.getColumnIndex("startYear"));//得到开始时间的年
				int startMonth = cursor.getInt(cursor.getColumnIndex("startMonth"));//得到开始时间的月
				int startDay = cursor.getInt(cursor.getColumnIndex("startDay"));//得到开始时间的日
				String startWeek = cursor.getString(cursor.getColumnIndex("startWeek"));//得到开始时间的星期
				int startHour = cursor.getInt(cursor.getColumnIndex("startHour"));//得到开始时间的小时
				int startMinute = cursor.getInt(cursor.getColumnIndex("startMinute"));//得到开始时间的分钟

				int endYear = cursor.getInt(cursor.getColumnIndex("endYear"));//得到结束时间的年
				int endMonth = cursor.getInt(cursor.getColumnIndex("endMonth"));//得到结束时间的月
				int endDay = cursor.getInt(cursor.getColumnIndex("endDay"));//得到结束时间的日
				String endWeek = cursor.getString(cursor.getColumnIndex("endWeek"));//得到结束时间的星期
				int endHour = cursor.getInt(cursor.getColumnIndex("endHour"));//得到结束时间的小时
				int endMinute = cursor.getInt(cursor.getColumnIndex("endMinute"));//得到结束时间的分钟

				String type = cursor.getString(cursor.getColumnIndex("type"));//得到类型
				String content = cursor.getString(cursor.getColumnIndex("content"));//得到内容

				//创建一个CalendarVO对象，并将查询的结果赋值
				CalendarVO calendarVO = new CalendarVO(calendarId, startYear, startMonth, startDay, startWeek, startHour, startMinute, endYear, endMonth, endDay, endWeek, endHour, endMinute, type, content);

				lci.add(calendarVO);//将对象添加到集合中
			}
			cursor.close();//关闭游标

			return lci;//返回集合
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 方法描述：通过主键得到 CalendarVO对象
	 */
	public CalendarVO getCalendarVOByID(int calendarID) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();//得到一个查询的对象
		//执行查询语句
		Cursor cursor = database.query("calendar", new String[] { "calendarId", "startYear", "startMonth", "startDay", "startWeek", "startHour", "startMinute", "endYear", "endMonth", "endDay", "endWeek", "endHour", "endMinute", "type", "content" }, "calendarId=?", new String[] { String.valueOf(calendarID) }, null, null, null);
		//将查询的结果赋给CalendarVO对象
		if (cursor.moveToFirst()) {
			int calendarId = cursor.getInt(cursor.getColumnIndex("calendarId"));

			int startYear = cursor.getInt(cursor.getColumnIndex("startYear"));
			int startMonth = cursor.getInt(cursor.getColumnIndex("startMonth"));
			int startDay = cursor.getInt(cursor.getColumnIndex("startDay"));
			String startWeek = cursor.getString(cursor.getColumnIndex("startWeek"));
			int startHour = cursor.getInt(cursor.getColumnIndex("startHour"));
			int startMinute = cursor.getInt(cursor.getColumnIndex("startMinute"));

			int endYear = cursor.getInt(cursor.getColumnIndex("endYear"));
			int endMonth = cursor.getInt(cursor.getColumnIndex("endMonth"));
			int endDay = cursor.getInt(cursor.getColumnIndex("endDay"));
			String endWeek = cursor.getString(cursor.getColumnIndex("endWeek"));
			int endHour = cursor.getInt(cursor.getColumnIndex("endHour"));
			int endMinute = cursor.getInt(cursor.getColumnIndex("endMinute"));

			String type = cursor.getString(cursor.getColumnIndex("type"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			// The cursor is closed on both paths before the method returns.
			cursor.close();//关闭游标
			return new CalendarVO(calendarId, startYear, startMonth, startDay, startWeek, startHour, startMinute, endYear, endMonth, endDay, endWeek, endHour, endMinute, type, content);
		}
		cursor.close();//关闭游标
		// Returns null when no row has this id.
		return null;
	}

	/**
	 * 方法描述：获取全部日程数据
	 */
	public ArrayList<ScheduleVO> getAllSchedule() {
		ArrayList<ScheduleVO> result = new ArrayList<ScheduleVO>();
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();//得到一个读的对象
		// Rows come back with the highest scheduleID first.
		Cursor cursor = database.query("schedule", new String[] { "scheduleID", "scheduleTypeID", "remindID", "scheduleContent", "scheduleDate" }, null, null, null, null, "scheduleID desc");
		while (cursor.moveToNext()) {
			int scheduleID = cursor.getInt(cursor.getColumnIndex("scheduleID"));
			int scheduleTypeID = cursor.getInt(cursor.getColumnIndex("scheduleTypeID"));
			int remindID = cursor.getInt(cursor.getColumnIndex("remindID"));
			String scheduleContent = cursor.getString(cursor.getColumnIndex("scheduleContent"));
			String scheduleDate = cursor.getString(cursor.getColumnIndex("scheduleDate"));
			result.add(new ScheduleVO(scheduleID, scheduleTypeID, remindID, scheduleContent, scheduleDate));
		}
		cursor.close();//关闭游标
		// result is never null here, so only the size test matters: an empty table gives null
		// instead of an empty list.
		if (result != null && result.size() > 0) {
			return result;
		}
		return null;
	}

	/**
	 * 方法描述：删除制定的日程
	 */
	public void delete(int calendarID) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();//得到一个写的对象
		database.beginTransaction();//创建事务
		try {
			// Both deletes are in one transaction, so the event and its day marks go together or
			// neither goes. Marks are matched by scheduleID equal to the calendarId.
			database.delete("calendar", "calendarId=?", new String[] { String.valueOf(calendarID) });//删除日程表匹配calendarId的一条记录
			database.delete("scheduletagdate", "scheduleID=?", new String[] { String.valueOf(calendarID) });//删除提醒表中相关联的记录
			database.setTransactionSuccessful();//设置事务成功的标志
		} finally {
			database.endTransaction();//终止事务
		}

	}

	/**
	 * 方法描述：更新制定的日程
	 */
	public boolean update(CalendarVO calendarVO) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();//得到一个写的对象
		ContentValues contentValues = new ContentValues();//创建该表对象

		database.beginTransaction();//创建事务
		try {
			contentValues.put("startYear", calendarVO.getStartYear());//添加数据
			contentValues.put("startMonth", calendarVO.getStartMonth());
			contentValues.put("startDay", calendarVO.getStartDay());
			contentValues.put("startWeek", calendarVO.getStartWeek());
			contentValues.put("startHour", calendarVO.getStartHour());
			contentValues.put("startMinute", calendarVO.getStartMinute());

			contentValues.put("endYear", calendarVO.getEndYear());
			contentValues.put("endMonth", calendarVO.getEndMonth());
			contentValues.put("endDay", calendarVO.getEndDay());
			contentValues.put("endWeek", calendarVO.getEndWeek());
			contentValues.put("endHour", calendarVO.getEndHour());
			contentValues.put("endMinute", calendarVO.getEndMinute());

			contentValues.put("type", calendarVO.getType());
			contentValues.put("content", calendarVO.getContent());
			//更新日程表该记录
			database.update("calendar", contentValues, "calendarId=?", new String[] { String.valueOf(calendarVO.getCalendarId()) });
			database.setTransactionSuccessful();//设置事务
		} finally {
			database.endTransaction();//终止事务
		}
		return true;
	}

	/**
	 * 方法描述：保存日程提醒时间
	 */
	public void saveTagDate(ArrayList<ScheduleDateTag> scheduletagdates) {
		SQLiteDatabase database = dbOpenHelper.getWritableDatabase();//得到一个可写的数据库
		ScheduleDateTag scheduletagdate = new ScheduleDateTag();//创建对象
		ContentValues values;
		// Each insert runs without a transaction, so each row is committed on its own. A failure
		// partway leaves the earlier rows stored, and an empty list inserts nothing.
		for (int i = 0; i < scheduletagdates.size(); i++) {
			scheduletagdate = scheduletagdates.get(i);//通过循环获取提醒表的存储对象
			values = new ContentValues();
			values.put("year", scheduletagdate.getYear());//添加数据
			values.put("month", scheduletagdate.getMonth());
			values.put("day", scheduletagdate.getDay());
			values.put("scheduleID", scheduletagdate.getScheduleID());
			database.insert("scheduletagdate", null, values);//将数据插入到提醒表中
		}
	}

	/**
	 * 方法描述：获取制定日期的提醒时间
	 */
	public ArrayList<ScheduleDateTag> getTagDate(int year, int month) {
		ArrayList<ScheduleDateTag> scheduleDateTags = new ArrayList<ScheduleDateTag>();
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();//得到一个可读的对象
		// Matches on year and month only, so every mark in that month comes back, for any day.
		Cursor cursor = database.query("scheduletagdate", new String[] { "tagID", "year", "month", "day", "scheduleID" }, "year=? and month=?", new String[] { String.valueOf(year), String.valueOf(month) }, null, null, null);
		while (cursor.moveToNext()) {
			int tagID = cursor.getInt(cursor.getColumnIndex("tagID"));
			int _year = cursor.getInt(cursor.getColumnIndex("year"));
			int _month = cursor.getInt(cursor.getColumnIndex("month"));
			int day = cursor.getInt(cursor.getColumnIndex("day"));
			int scheduleID = cursor.getInt(cursor.getColumnIndex("scheduleID"));
			ScheduleDateTag scheduleDateTag = new ScheduleDateTag(tagID, _year, _month, day, scheduleID);//生成对象
			scheduleDateTags.add(scheduleDateTag);//添加
		}
		cursor.close();//关闭游标

		// The list is never null, so a month with no marks returns null instead of an empty list.
		if (scheduleDateTags != null && scheduleDateTags.size() > 0) {
			return scheduleDateTags;
		}
		return null;
	}

	/**
	 * 方法描述：获取制定的某一天的事务集合
	 */
	public String[] getScheduleByTagDate(int year, int month, int day) {
		SQLiteDatabase database = dbOpenHelper.getReadableDatabase();
		Cursor cursor = database.query("scheduletagdate", new String[] { "scheduleID" }, "year=? and month=? and day=?", new String[] { String.valueOf(year), String.valueOf(month), String.valueOf(day) }, null, null, null);
		// The array is sized by the row count, so each scheduleID gets a slot. With no match the
		// result is an empty array, not null.
		String[] str = new String[cursor.getCount()];//记录的个数为数组的长度 遍历
		int i = 0;
		while (cursor.moveToNext()) {
			str[i] = cursor.getString(cursor.getColumnIndex("scheduleID"));
			i++;
		}
		cursor.close();

		return str;
	}

	/**
	 * 方法描述：关闭数据库
	 */
	public void destoryDB() {
		// Closes the helper's open database. Later calls in this class reopen it through
		// getWritableDatabase or getReadableDatabase.
		if (dbOpenHelper != null) {
			dbOpenHelper.close();
		}
	}
}

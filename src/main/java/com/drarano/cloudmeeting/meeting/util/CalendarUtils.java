/*
 * Writes meeting events into the device calendar through the CalendarContract provider, and later
 * finds, updates or deletes them by event id. buildCalendarRrule turns a start date and repeat
 * type into an RRULE string. eventValues uses that string to choose between an end time and a
 * duration. New events go into the calendar whose account name matches; getCalendarId creates it
 * as a local calendar when none exists. -1 marks a failed insert.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.androidlib.data.CalendarResult;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;

/**
 * 会议写入系统日历：增、查、改、删
 */
public class CalendarUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar counts Sunday as 1 through
     * Saturday as 7.
     */
    private static final String[] WEEK_DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    /**
     * 重复规则(RRULE)，until 为 0 时不限结束
     */
    public static String buildCalendarRrule(Date begin, ZmMimeTypeUtils.EventRepeatType repeatType, Date until) {
        Calendar c = Calendar.getInstance();
        c.setTime(begin);
        String rule;
        switch (repeatType.name()) {
            case "DAILY":
                rule = "FREQ=DAILY";
                break;
            case "WEEKLY":
                // For example, a begin on a Wednesday gives DAY_OF_WEEK 4, which is index 3, so
                // the rule is FREQ=WEEKLY;BYDAY=WE; the weekday is taken in the default time zone.
                rule = "FREQ=WEEKLY;BYDAY=" + WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
                break;
            case "BIWEEKLY":
                rule = "FREQ=WEEKLY;INTERVAL=2;BYDAY=" + WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
                break;
            case "MONTHLY":
                rule = "FREQ=MONTHLY;BYMONTHDAY=" + c.get(Calendar.DAY_OF_MONTH);
                break;
            case "YEARLY":
                rule = "FREQ=YEARLY";
                break;
            // Any other repeat type yields an empty string, which eventValues treats as a one-off
            // event.
            default:
                return "";
        }
        // An until of 0 means no end, so UNTIL is added only for a positive time, written in UTC
        // with the trailing Z that RRULE uses.
        if (until != null && until.getTime() > 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            rule += ";UNTIL=" + format.format(until);
        }
        return rule;
    }

    /**
     * 新增日历事件，返回事件id，失败为 -1
     */
    public static long addNewCalendarEvent(Context context, CalendarResult result, String account, long beginTime, long endTime,
                                           String title, String description, String location, String rrule) {
        // Returns -1 when the calendar can neither be read nor created, for example when a
        // SecurityException is thrown for missing calendar permission.
        long calendarId = getCalendarId(context, account);
        if (calendarId < 0) {
            return -1;
        }
        ContentValues values = eventValues(beginTime, endTime, title, description, location, rrule);
        values.put(Events.CALENDAR_ID, calendarId);
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = context.getContentResolver().insert(Events.CONTENT_URI, values);
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public static void updateCalendarEvent(Context context, long eventId, long beginTime, long endTime,
                                           String title, String description, String location, String rrule) {
        // Rewrites title, description, location, times and repeat columns together, so passing an
        // empty rrule turns a repeating event into a one-off one.
        ContentValues values = eventValues(beginTime, endTime, title, description, location, rrule);
        context.getContentResolver().update(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), values, null, null);
    }

    public static void deleteCalendarEvent(Context context, long eventId) {
        // Negative ids, such as the -1 from a failed add, are ignored.
        if (eventId < 0) {
            return;
        }
        context.getContentResolver().delete(ContentUris.withAppendedId(Events.CONTENT_URI, eventId), null, null);
    }

    /**
     * 按描述中的会议号和入会链接查找事件
     */
    public static long[] findEventIds(Context context, String meetingNo, String joinUrl) {
        List<String> args = new ArrayList<>();
        // Matches by substring: the meeting number must appear somewhere in the description, and
        // so must the join link when one is given.
        String selection = Events.DESCRIPTION + " LIKE ?";
        args.add("%" + meetingNo + "%");
        if (!TextUtils.isEmpty(joinUrl)) {
            selection += " AND " + Events.DESCRIPTION + " LIKE ?";
            args.add("%" + joinUrl + "%");
        }
        // Stays empty when the query returns no cursor or is refused with a SecurityException;
        // otherwise it is sized from the row count and filled in cursor order.
        long[] ids = new long[0];
        try (Cursor cursor = context.getContentResolver().query(Events.CONTENT_URI, new String[]{Events._ID},
                selection, args.toArray(new String[0]), null)) {
            if (cursor != null) {
                ids = new long[cursor.getCount()];
                for (int i = 0; cursor.moveToNext(); i++) {
                    ids[i] = cursor.getLong(0);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return ids;
    }

    public static long[] queryEventIds(Context context, String meetingNo, String joinUrl) {
        return findEventIds(context, meetingNo, joinUrl);
    }

    /**
     * Builds the columns shared by insert and update; the caller adds the calendar id and time
     * zone on insert.
     */
    private static ContentValues eventValues(long beginTime, long endTime, String title, String description, String location, String rrule) {
        ContentValues values = new ContentValues();
        values.put(Events.TITLE, title);
        values.put(Events.DESCRIPTION, description);
        values.put(Events.EVENT_LOCATION, location);
        values.put(Events.DTSTART, beginTime);
        // Each branch nulls the other branch's columns so that an update can switch an event
        // between one-off and repeating.
        if (TextUtils.isEmpty(rrule)) {
            values.put(Events.DTEND, endTime);
            values.putNull(Events.RRULE);
            values.putNull(Events.DURATION);
        } else {
            //重复事件用时长代替结束时间
            values.put(Events.RRULE, rrule);
            // The calendar provider expects DURATION rather than DTEND on recurring events; in
            // seconds, a one-hour meeting is 3,600,000 ms, giving P3600S.
            values.put(Events.DURATION, "P" + (endTime - beginTime) / 1000 + "S");
            values.putNull(Events.DTEND);
        }
        return values;
    }

    /**
     * 账号对应的日历，没有则新建一个本地日历
     */
    private static long getCalendarId(Context context, String account) {
        ContentResolver resolver = context.getContentResolver();
        // Reuses the first calendar whose account name equals account; a SecurityException means
        // calendars cannot be read, so no creation is tried.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.ACCOUNT_NAME + "=?", new String[]{account}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            return -1;
        }
        // Reached when nothing matched or the cursor was null; the account string fills the name,
        // display name and owner fields.
        ContentValues values = new ContentValues();
        values.put(Calendars.ACCOUNT_NAME, account);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.NAME, account);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, account);
        values.put(Calendars.OWNER_ACCOUNT, account);
        values.put(Calendars.CALENDAR_COLOR, Color.BLUE);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Calendars can only be inserted as a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER with the same account name and type as the new row.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, account)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri inserted = resolver.insert(uri, values);
        return inserted == null ? -1 : ContentUris.parseId(inserted);
    }
}

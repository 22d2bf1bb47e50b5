// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

public class ZmTimeUtils {
    private static Calendar at(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public static String formatFullDate(Context context, long time) {
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }

    public static boolean isSameDate(long a, long b) { return dateDiff(a, b) == 0; }

    private static long day(long time) {
        Calendar c = at(time);
        return (time + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 86400000L;
    }

    public static int dateDiff(long a, long b) { return (int) Math.abs(day(a) - day(b)); }

    public static int monthsDiff(long from, long to) {
        Calendar a = at(from), b = at(to);
        return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
    }

    public static int yearsDiff(long from, long to) { return at(to).get(Calendar.YEAR) - at(from).get(Calendar.YEAR); }
}

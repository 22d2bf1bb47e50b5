// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

import android.util.Log;

import java.util.Arrays;

public class ZMLog {
    private static String text(String msg, Object... args) { return args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.toString(args); }
    public static void d(String tag, String msg, Object... args) { Log.d(tag, text(msg, args)); }
    public static void i(String tag, String msg, Object... args) { Log.i(tag, text(msg, args)); }
    public static void e(String tag, String msg, Object... args) { Log.e(tag, text(msg, args)); }
    public static void e(String tag, Throwable t, String msg, Object... args) { Log.e(tag, text(msg, args), t); }
    public static void w(String tag, Throwable t, String msg, Object... args) { Log.w(tag, text(msg, args), t); }
}

// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.os.Build;

public class ZmOsUtils {
    public static boolean isAtLeastN() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N; }
    public static boolean isAtLeastQ() { return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q; }
}

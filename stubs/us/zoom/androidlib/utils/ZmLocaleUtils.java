// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.utils;

import android.content.Context;

import java.util.Locale;

public class ZmLocaleUtils {
    public static Locale getLocalDefault() { return Locale.getDefault(); }
    public static boolean isChinaUser(Context context) { return "CN".equalsIgnoreCase(ZmCountryRegionUtils.getIsoCountryCode(context)); }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class PrefsUtil {
    public static boolean readBooleanValue(String a0, boolean a1) { return false; }
    public static String readStringValue(String key, String defaultValue) { return null; }
    public static void writeStringValue(String a0, String a1) { }
}

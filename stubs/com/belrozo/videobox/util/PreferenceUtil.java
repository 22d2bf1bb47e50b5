// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class PreferenceUtil {
    public static int readIntValue(String a0, int a1) { return 0; }
}

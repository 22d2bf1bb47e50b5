// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.sdk;

public class SdkModeUtil {
    public static void onUIMoveToBackground() { }
    public static boolean shouldSkipNotify() { return false; }
}

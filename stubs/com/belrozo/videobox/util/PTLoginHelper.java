// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class PTLoginHelper {
    public static void activityMoveToFrontSDK(String a0) { }
}

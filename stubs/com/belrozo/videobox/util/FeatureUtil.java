// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

public class FeatureUtil {
    public static boolean isInShareView() { return false; }
}

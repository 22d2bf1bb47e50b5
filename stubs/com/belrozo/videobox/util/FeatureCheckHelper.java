// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import us.zoom.androidlib.app.ZMActivity;

public class FeatureCheckHelper {
    public static boolean isAllowed(ZMActivity a0) { return false; }
}

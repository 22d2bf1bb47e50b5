// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.app.Activity;
import us.zoom.androidlib.app.ZMActivity;

public class LayoutModeHelper {
    public static boolean isMultiPaneMode(Activity a0) { return false; }
    public static boolean isMultiPaneMode(ZMActivity a0) { return false; }
}

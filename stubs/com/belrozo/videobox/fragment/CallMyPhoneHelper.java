// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.fragment;

import us.zoom.androidlib.app.ZMActivity;

public class CallMyPhoneHelper {
    public static void show(ZMActivity a0) { }
}

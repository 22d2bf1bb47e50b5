// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog;

import us.zoom.androidlib.app.ZMActivity;

public class LowerHandDialog {
    public static void show(ZMActivity a0, long a1) { }
}

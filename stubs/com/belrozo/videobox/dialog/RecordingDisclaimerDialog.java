// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog;

import com.belrozo.videobox.confapp.CustomizeInfo;
import us.zoom.androidlib.app.ZMActivity;

public class RecordingDisclaimerDialog {
    public static void show(ZMActivity a0, CustomizeInfo a1) { }
}

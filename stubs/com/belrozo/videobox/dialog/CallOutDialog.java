// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;
import us.zoom.androidlib.app.ZMActivity;

public class CallOutDialog {
    public static void dismiss(FragmentManager a0) { }
    public static void show(ZMActivity a0, String a1) { }
}

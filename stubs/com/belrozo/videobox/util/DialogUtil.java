// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.content.DialogInterface;
import us.zoom.androidlib.app.ZMActivity;

public class DialogUtil {
    public static void showConfirmDialog(ZMActivity a0, String a1, String a2, int a3, int a4, DialogInterface.OnClickListener a5) { }
    public static void showSimpleMessage(ZMActivity a0, int a1, int a2) { }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.content.Context;
import android.content.Intent;
import us.zoom.androidlib.app.ZMActivity;

public class IntentLauncher {
    public static void startActivity(Context a0, Intent a1) { }
    public static void startActivityForResult(ZMActivity a0, Intent a1, int a2) { }
}

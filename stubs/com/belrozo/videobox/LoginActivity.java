// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import android.content.Context;
import com.belrozo.videobox.ptapp.AutoLogoffChecker;
import us.zoom.androidlib.app.ZMActivity;

public class LoginActivity extends ZMActivity {
    public static void show(Context a0, boolean a1, int a2, AutoLogoffChecker.AutoLogoffInfo a3) { }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import us.zoom.androidlib.app.ZMActivity;

public class IMActivity extends ZMActivity {
    public static void showAfterLogin(ZMActivity a0) { }
    public static void showForNewUser(ZMActivity a0) { }
}

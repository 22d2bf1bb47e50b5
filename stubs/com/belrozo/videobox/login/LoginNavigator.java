// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.login;

import us.zoom.androidlib.app.ZMActivity;

public class LoginNavigator {
    public static void beforeGotoIM(ZMActivity a0) { }
}

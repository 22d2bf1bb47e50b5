// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import us.zoom.androidlib.app.ZMActivity;

public class WebPageLauncher {
    public static void showWebPage(ZMActivity a0, String a1, String a2) { }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.fragment;

import androidx.fragment.app.FragmentManager;
import us.zoom.androidlib.app.ZMActivity;

public class IMChatFragment {
    public static IMChatFragment findInstance(FragmentManager a0) { return null; }
    public int getUserId() { return 0; }
    public static void showAsActivity(ZMActivity a0, int a1, long a2) { }
    public static void showAsFragment(FragmentManager a0, long a1) { }
}

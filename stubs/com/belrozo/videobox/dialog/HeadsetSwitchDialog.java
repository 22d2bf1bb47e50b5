// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog;

import androidx.fragment.app.FragmentManager;

public class HeadsetSwitchDialog {
    public static void show(FragmentManager a0) { }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

public class ToastTipHelper {
    public static void show(FragmentManager a0, String a1, int a2, boolean a3) { }
}

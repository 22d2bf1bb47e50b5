// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

public class TipMessageHelper {
    public static void show(FragmentManager fragmentManager, String tipType, String message, int duration) { }
}

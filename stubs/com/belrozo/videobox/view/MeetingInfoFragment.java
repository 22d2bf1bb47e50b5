// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

public class MeetingInfoFragment {
    public static void show(FragmentManager a0) { }
}

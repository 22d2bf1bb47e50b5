// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.fragment.meeting.qa;

import com.belrozo.videobox.ConfActivity;

public class QAViewOnlyHelper {
    public static void show(ConfActivity a0) { }
}

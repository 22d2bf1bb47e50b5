// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.ConfActivity;

public class ConfLeaveHelper {
    public static void endConference() { }
    public static void leaveConference(ConfActivity a0) { }
}

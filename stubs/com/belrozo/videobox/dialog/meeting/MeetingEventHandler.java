// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog.meeting;

public class MeetingEventHandler {
    public static void access$9600(MeetingEventHandler handler, int value) { }
    public void refreshUI() { }
    public void resetUI() { }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog.meeting;

import com.belrozo.videobox.ConfActivity;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;

public class JoinMeetingRunnable implements Runnable {
    private final ZMActivity activity;
    private final long meetingNo;
    private final String meetingId;

    public JoinMeetingRunnable(ZMDialogFragment dialog, ZMActivity activity, long meetingNo, String meetingId) {
        this.activity = activity;
        this.meetingNo = meetingNo;
        this.meetingId = meetingId;
    }

    @Override
    public void run() { ConfActivity.joinById(activity, meetingNo, "", meetingId, null, false, false); }
}

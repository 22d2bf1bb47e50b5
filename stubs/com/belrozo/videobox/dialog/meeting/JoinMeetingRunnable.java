// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.dialog.meeting;

import com.belrozo.videobox.util.ZoomMeetingUtils;

import us.zoom.androidlib.app.ZMActivity;

public class JoinMeetingRunnable implements Runnable {
    private final ZMActivity activity;
    private final long meetingNo;
    private final String meetingId;

    public JoinMeetingRunnable(StartMeetingDialog dialog, ZMActivity activity, long meetingNo, String meetingId) {
        this.activity = activity;
        this.meetingNo = meetingNo;
        this.meetingId = meetingId;
    }

    @Override
    public void run() { ZoomMeetingUtils.joinMeeting(activity, meetingNo, meetingId, null); }
}

/*
 * Countdown event carrying the seconds left as a long and a flag saying whether to close the
 * activity.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:    会议倒计时通知事件
 */
public class MeetingCutDownEvent {
    public long cutDownSec = 0;
    public boolean closeAct = false;

    public MeetingCutDownEvent(long cutDownSec, boolean closeAct) {
        this.cutDownSec = cutDownSec;
        this.closeAct = closeAct;
    }
}

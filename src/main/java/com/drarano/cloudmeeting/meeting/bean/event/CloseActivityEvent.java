/*
 * Event naming which activity should close, picked from a small enum whose NULL member is the
 * default.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:    通知关闭其他的Activity
 */
public class CloseActivityEvent {
    public enum ACTIVITY_ID {
        NULL,
        GUIDE_ACT,
        HOST_REGISTER_WEB_ACT,
    }

    public ACTIVITY_ID activityID = ACTIVITY_ID.NULL;

    public CloseActivityEvent(ACTIVITY_ID activityID) {
        this.activityID = activityID;
    }
}

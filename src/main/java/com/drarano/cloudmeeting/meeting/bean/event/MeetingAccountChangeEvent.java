/*
 * Event wrapping the changed join account record. It keeps the passed MeetingAccountInfo reference
 * rather than a copy, so later edits to that record show through.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;

/**
 * 入会账号变化了
 */
public class MeetingAccountChangeEvent {

    public MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo;

    public MeetingAccountChangeEvent(MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo) {
        this.meetingAccountInfo = meetingAccountInfo;
    }
}

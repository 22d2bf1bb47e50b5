/*
 * Adds nothing to JoinMeetingWithLoginItem, so a share record has the same combined key, ids,
 * topic, time and password; the subclass only gives it a distinct type.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 登录用户共享屏幕用过的共享码及会议密码
 */
public class ShareScreenWithLoginItem extends JoinMeetingWithLoginItem {

    public ShareScreenWithLoginItem(String meetingUserID, String meetingID, String userID, String topic, Long time, String password) {
        super(meetingUserID, meetingID, userID, topic, time, password);
    }

    public ShareScreenWithLoginItem() {
    }
}

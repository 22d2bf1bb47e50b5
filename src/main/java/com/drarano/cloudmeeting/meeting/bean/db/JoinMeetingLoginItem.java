/*
 * Adds no fields to JoinMeetingItem; JoinMeetingLoginItemDao maps it onto JOIN_MEETING_LOGIN_ITEM,
 * which has the same three columns.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 旧版本登录后加入过的会议，已迁移到 JoinMeetingWithLoginItem
 */
public class JoinMeetingLoginItem extends JoinMeetingItem {

    public JoinMeetingLoginItem(String meetingID, String topic, Long time) {
        super(meetingID, topic, time);
    }

    public JoinMeetingLoginItem() {
    }
}

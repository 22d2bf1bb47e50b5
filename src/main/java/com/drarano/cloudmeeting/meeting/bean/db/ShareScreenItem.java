/*
 * Adds nothing to JoinMeetingItem, so a share record carries the same id, topic and time fields.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 旧版本共享屏幕的共享码记录，已迁移到 ShareScreenWithLoginItem
 */
public class ShareScreenItem extends JoinMeetingItem {

    public ShareScreenItem(String meetingID, String topic, Long time) {
        super(meetingID, topic, time);
    }

    public ShareScreenItem() {
    }
}

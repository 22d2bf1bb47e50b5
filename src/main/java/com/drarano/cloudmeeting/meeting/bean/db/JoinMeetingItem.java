/*
 * Plain entity for the JOIN_MEETING_ITEM table, read and written by JoinMeetingItemDao; the
 * no-argument constructor is what the DAO uses before filling fields from a cursor.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 未登录时加入过的会议（入会框的历史记录）
 */
public class JoinMeetingItem {
    /**
     * Primary key column, declared NOT NULL, so an item without a meeting number cannot be stored.
     */
    public String meetingID;
    public String topic;
    /**
     * Boxed Long, so a missing time stays null rather than 0.
     */
    public Long time;

    public JoinMeetingItem(String meetingID, String topic, Long time) {
        this.meetingID = meetingID;
        this.topic = topic;
        this.time = time;
    }

    public JoinMeetingItem() {
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}

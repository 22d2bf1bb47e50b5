/*
 * One joined-meeting history record for a logged-in user, keyed by meetingUserID. It holds the
 * meeting number, user id, topic, time and remembered password as public fields with getters and
 * setters. ShareScreenWithLoginItem reuses all of these fields.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 登录用户加入过的会议及其密码，主键为 会议号 + 用户标识
 */
public class JoinMeetingWithLoginItem {
    /**
     * Stored exactly as given; nothing in this class builds it from meetingID and userID or checks
     * that they agree.
     */
    public String meetingUserID;
    public String meetingID;
    public String userID;
    public String topic;
    /**
     * Boxed Long, so an absent time can stay null.
     */
    public Long time;
    public String password;

    public JoinMeetingWithLoginItem(String meetingUserID, String meetingID, String userID, String topic, Long time, String password) {
        this.meetingUserID = meetingUserID;
        this.meetingID = meetingID;
        this.userID = userID;
        this.topic = topic;
        this.time = time;
        this.password = password;
    }

    public JoinMeetingWithLoginItem() {
    }

    public String getMeetingUserID() {
        return meetingUserID;
    }

    public void setMeetingUserID(String meetingUserID) {
        this.meetingUserID = meetingUserID;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

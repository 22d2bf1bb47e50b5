/*
 * Deletion event for a join account, carrying the account's id and a hint string.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * 入会账号删除
 */
public class MeetingAccountDeleteEvent {

    public String hint;
    public String id;

    public MeetingAccountDeleteEvent(String hint, String id) {
        this.hint = hint;
        this.id = id;
    }
}

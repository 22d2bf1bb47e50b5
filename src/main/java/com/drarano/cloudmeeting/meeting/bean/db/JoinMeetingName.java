/*
 * Holds one join-meeting display name that was typed in before, tied to the signed-in username.
 * Both fields are public and mutable, with matching getters and setters, and the no-argument
 * constructor leaves them null.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 只用于加入会议界面，本地保存的输入过的入会人名称
 */

public class JoinMeetingName {
    public String accountEmail; // 登录的用户username
    public String joinMeetingName; // 输入过的入会名称

    public JoinMeetingName(String accountEmail, String joinMeetingName) {
        this.accountEmail = accountEmail;
        this.joinMeetingName = joinMeetingName;
    }

    public JoinMeetingName() {
    }

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getJoinMeetingName() {
        return joinMeetingName;
    }

    public void setJoinMeetingName(String joinMeetingName) {
        this.joinMeetingName = joinMeetingName;
    }
}

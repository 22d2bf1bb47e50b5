/*
 * Logout event carrying an integer type code and a tip string.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:    退出登录事件通知
 */
public class LogoutEvent {
    public int type;
    public String tip;

    public LogoutEvent(int type, String tip) {
        this.type = type;
        this.tip = tip;
    }
}

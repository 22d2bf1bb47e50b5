package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:    登录事件通知
 */
public class LoginEvent {
}

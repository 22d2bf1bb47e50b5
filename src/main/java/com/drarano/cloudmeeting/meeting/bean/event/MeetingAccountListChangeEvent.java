package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * 会议账号列表发生变化了
 */
public class MeetingAccountListChangeEvent {
}

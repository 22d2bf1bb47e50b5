package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * 展示pmi的事件
 */
public class PMIEvent {
}

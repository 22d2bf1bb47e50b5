package com.drarano.cloudmeeting.meeting.bean.event;

import java.io.Serializable;

/**
 * notes:    通知用户信息刷新的事件
 */
public class RefreshUserInfoEvent implements Serializable {
}

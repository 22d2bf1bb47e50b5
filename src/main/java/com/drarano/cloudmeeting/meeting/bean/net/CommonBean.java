/*
 * Response whose data payload is one plain string.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * 参数存在data中是字符串
 */
public class CommonBean extends BaseBean implements Serializable {
    public String data;
}

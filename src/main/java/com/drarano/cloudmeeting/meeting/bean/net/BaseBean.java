/*
 * Base of the response wrappers: a status code and a message, both strings.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * 联网返回bean基类
 */

public class BaseBean implements Serializable {
    public String code;
    public String msg;
}

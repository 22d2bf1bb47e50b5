/*
 * Response with a meeting's start and end times and its reminder settings, all as strings. Callers
 * must parse the times themselves, compare shut_down with 0 or 1, and convert shut_down_time to
 * minutes.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class GetMeetingEndTime extends BaseBean {
    /**
     * data : {"start_time":"开始时间（当前时间）","end_time":"会议的结束时间","shut_down":"是否开启定时提醒，0为不开启，1为开启","shut_down_time":"何时多少分钟通知，默认为5分钟"}
     */

    public DataBean data;

    public static class DataBean implements Serializable{
        /**
         * start_time : 开始时间（当前时间）
         * end_time : 会议的结束时间
         * shut_down : 是否开启定时提醒，0为不开启，1为开启
         * shut_down_time : 何时多少分钟通知，默认为5分钟
         */

        public String start_time;
        public String end_time;
        public String shut_down;
        public String shut_down_time;
    }
}

/*
 * Response describing one stored meeting: identifiers, host and executor, topic, type, schedule,
 * join and start links, status, password, agenda, a recurrence rule, settings and a whitelist.
 * Every date and time is kept as the server's string, so parsing and time-zone handling happen in
 * the caller with the timezone field. The settings share names and types with
 * MeetingBean.SettingBean except option_audio, and the whitelist uses the same item type, so
 * values map across one to one.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingInfoBean extends BaseBean implements Serializable {
    /**
     * data : {"id":"1","uuid":"LPusb6vDBbMBV8OYoomSKi==","meeting_id":"905351988","host_id":"user_id","executor_id":"executor_id","topic":"主题","type":2,"start_time":"2020-09-16T02:26:06Z","duration":1,"timezone":"Asia/Shanghai","created_at":"2020-09-15T10:27:06.000Z","join_url":"https://zoom.us/j/905351988","status":"waiting","password":"admin","agenda":"","start_url":"https://zoom.us/j/905351988","recurrence":{"type":0,"repeat_interval":1,"weekly_days":"1","monthly_day":1,"monthly_week":0,"monthly_week_day":1,"end_times":1,"end_date_time":"2020-09-18T16:00:00Z"},"settings":{"host_video":false,"participant_video":false,"cn_meeting":false,"in_meeting":false,"join_before_host":false,"global_dial_in_countries":["CN"],"alternative_host":"替代主持人的邮箱，已逗号分隔","watermark":false,"enforce_login":false,"enforce_login_domains":"允许的账号域区别","auto_recording":"cloud","audio":"cloud","option_audio":"包含电话和VoIP","mute_upon_entry":false,"waiting_room":false,"registrants_confirmation_email":false,"sign_in":false}}
     */

    public DataBean data;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * uuid : LPkru4iZQyWEI8HUuamGSw==
         * meeting_id : 905351988
         * host_id : user_id
         * executor_id : executor_id
         * topic : 主题
         * type : 2
         * start_time : 2020-09-16T02:26:06Z
         * duration : 1
         * timezone : Asia/Shanghai
         * created_at : 2020-09-15T10:27:06.000Z
         * join_url : https://zoom.us/j/905351988
         * status : waiting
         * password : admin
         * agenda :
         * start_url : https://zoom.us/j/905351988
         * recurrence : {"type":0,"repeat_interval":1,"weekly_days":"1","monthly_day":1,"monthly_week":0,"monthly_week_day":1,"end_times":1,"end_date_time":"2020-09-18T16:00:00Z"}
         * settings : {"host_video":false,"participant_video":false,"cn_meeting":false,"in_meeting":false,"join_before_host":false,"global_dial_in_countries":["CN"],"alternative_host":"替代主持人的邮箱，已逗号分隔","watermark":false,"enforce_login":false,"enforce_login_domains":"允许的账号域区别","auto_recording":"cloud","audio":"cloud","option_audio":"包含电话和VoIP","mute_upon_entry":false,"waiting_room":false,"registrants_confirmation_email":false,"sign_in":false}
         */

        public String id;
        public String uuid;
        public String meeting_id;
        public String host_id;
        public String executor_id;
        public String topic;
        /**
         * type and duration are read as numbers while the times around them stay strings. A fresh
         * instance holds 0 for both.
         */
        public int type;
        /**
         * In the example start_time ends in Z with whole seconds, while created_at carries
         * milliseconds, so the two need different parse patterns.
         */
        public String start_time;
        public int duration;
        /**
         * This field is not in the example above. It shares its item type with
         * MeetingBean.whiteList and is null until filled.
         */
        public ArrayList<GroupMemberListInfoBean.GroupMemberListItem> whiteList;
        /**
         * This is a zone name like the one in the example. Combine it with start_time, which is in
         * UTC, to show local time.
         */
        public String timezone;
        public String created_at;
        public String join_url;
        /**
         * status is free text such as waiting; no constants for it are defined here.
         */
        public String status;
        public String password;
        public String agenda;
        public String start_url;
        public RecurrenceBean recurrence;
        public SettingBean settings;

        /**
         * The count and interval fields are ints, but weekly_days and end_date_time are strings,
         * so a day list or a timestamp passes through unparsed.
         */
        public static class RecurrenceBean implements Serializable {
            /**
             * type : 0
             * repeat_interval : 1
             * weekly_days : 1
             * monthly_day : 1
             * monthly_week : 0
             * monthly_week_day : 1
             * end_times : 1
             * end_date_time : 2020-09-18T16:00:00Z
             */

            public int type;
            public int repeat_interval;
            public String weekly_days;
            public int monthly_day;
            public int monthly_week;
            public int monthly_week_day;
            public int end_times;
            public String end_date_time;
        }

        /**
         * This has the same fields as MeetingBean.SettingBean plus option_audio, so copying
         * between them needs no type conversion.
         */
        public static class SettingBean implements Serializable {
            /**
             * host_video : false
             * participant_video : false
             * cn_meeting : false
             * in_meeting : false
             * join_before_host : false
             * global_dial_in_countries : ["CN"]
             * alternative_host : 替代主持人的邮箱，已逗号分隔
             * watermark : false
             * enforce_login : false
             * enforce_login_domains : 允许的账号域区别
             * auto_recording : cloud
             * audio : cloud
             * option_audio : 包含电话和VoIP
             * mute_upon_entry : false
             * waiting_room : false
             * registrants_confirmation_email : false
             * sign_in : false
             */

            public boolean host_video;
            public boolean participant_video;
            public boolean cn_meeting;
            public boolean in_meeting;
            public boolean join_before_host;
            public String global_dial_in_countries;
            public String alternative_host;
            public boolean watermark;
            public boolean enforce_login;
            public String enforce_login_domains;
            public String auto_recording;
            public String audio;
            public String option_audio;
            public boolean mute_upon_entry;
            public boolean waiting_room;
            public boolean registrants_confirmation_email;
            public boolean sign_in;

            /**
             * These three are missing from the example. An instance built without them has
             * approval_type 0, and use_pmi and close_registration false.
             */
            public int approval_type;
            public boolean use_pmi;
            public boolean close_registration;
        }
    }
}

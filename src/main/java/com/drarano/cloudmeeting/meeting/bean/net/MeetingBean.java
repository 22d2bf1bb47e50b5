/*
 * Describes a meeting by topic, type, owner and executor ids, time zone, password, start time,
 * duration, settings and a whitelist of invitees. Unlike the response beans it does not extend
 * BaseBean, so it has no code or msg. Its whitelist reuses the group member item, so members
 * loaded from a group can be put straight into it.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingBean implements Serializable {
    /**
     * topic :
     * type :
     * user_id :
     * executor_id :
     * timezone :
     * password :
     * duration :
     * settings : {"host_video":false,"participant_video":false,"cn_meeting":false,"in_meeting":false,"join_before_host":false,"global_dial_in_countries":"国家","alternative_host":"替代主持人的邮箱，已逗号分隔","watermark":false,"enforce_login":false,"enforce_login_domains":"允许的账号域区别","auto_recording":false}
     * whiteList : [{"mobile_number":"手机号1","user_name":"名称1"},{"mobile_number":"手机号2","user_name":"名称2"}]
     */

    public int type;
    public String user_id;
    public String executor_id;
    public String timezone;
    public String password;
    public String topic;
    public String start_time;
    /**
     * duration is an int, but start_time stays a raw string, so the caller must format the start
     * time before setting it.
     */
    public int duration;
    public SettingBean settings;
    public ArrayList<GroupMemberListInfoBean.GroupMemberListItem> whiteList;

    public static class SettingBean implements Serializable {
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
        public boolean mute_upon_entry;
        public boolean waiting_room;
        public boolean registrants_confirmation_email;
        public boolean sign_in;

        /**
         * These three settings are missing from the example above. An unset instance leaves
         * approval_type at 0 and both flags false.
         */
        public int approval_type;
        public boolean use_pmi;
        public boolean close_registration;
    }
}

/*
 * Carries the BaseBean fields, a String data field and an addData object whose fields, even
 * boolPmi and isHost, are all Strings.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * @desc: 绑定用户Bean
 */
public class UserPoolBindingInfoBean extends BaseBean implements Serializable {

    public String data;
    public UserPoolBinding addData;


    public class UserPoolBinding implements Serializable {
        public String meeting_id;
        public String user_name;
        public String boolPmi;
        public String isHost;
        public String option_audio;
        public String nick_name;
        public String virtualMeetingId;
    }

}

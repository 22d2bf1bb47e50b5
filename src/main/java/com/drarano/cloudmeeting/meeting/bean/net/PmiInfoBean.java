/*
 * Carries the BaseBean fields plus one data object of PMI settings. Its setting fields are all
 * Strings, so callers parse them, and whiteList reuses GroupMemberListInfoBean items.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc: PMI详情信息Bean
 */
public class PmiInfoBean extends BaseBean implements Serializable {

    public DataBean data;


    public static class DataBean implements Serializable {
        public long id;
        public String auto_recording;
        public String virtualId;
        public String join_before_host;
        public String host_video;
        public String participants_video;
        public String sign_in;
        public String updateTime;
        public String pmi_password;
        public ArrayList<GroupMemberListInfoBean.GroupMemberListItem> whiteList;
    }
}

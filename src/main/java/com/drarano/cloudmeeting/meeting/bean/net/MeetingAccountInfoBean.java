package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingAccountInfoBean extends BaseBean implements Serializable {
    public ArrayList<MeetingAccountInfo> data;

    public static class MeetingAccountInfo implements Serializable {
        public String id;
        public String userName;
        public String meetingKey;

        public String createTime;
        public String updateTime;
        public String fatherId;

        public String email;
        public String password;
        public String type; // （1.大班课 2.分组讨论）
        public String largeCapacity; // N参与方大小
        public String startTime; // 参数 当type=1的时候 startTime 和 endTime 必填
        public String endTime; // 参数 当type=1的时候 startTime 和 endTime 必填

        public String pmi; // 个人pmi
        public boolean local_show_type = false; // 本地是否显示pmi的类型，默认不显示 //true显示
    }
}

/*
 * Response bean whose list sits at data.meetingsList. Each entry carries a record id, meeting
 * number, topic, start time string and executor id.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.List;

/**
 * @desc: 会议列表（分页，按开始时间排序）
 */
public class MeetingListBean extends BaseBean implements Serializable {

    /**
     * May be null, and so may meetingsList, so callers must check both.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<MeetingsListBean> meetingsList;

        public List<MeetingsListBean> getMeetingsList() {
            return meetingsList;
        }

        public static class MeetingsListBean implements Serializable {
            public String id;//会议记录id
            public String meeting_id;//会议号
            public String topic;
            public String start_time;//yyyy-MM-dd HH:mm:ss
            public String executor_id;

            public String getId() {
                return id;
            }

            public String getTopic() {
                return topic;
            }

            public String getStart_time() {
                return start_time;
            }
        }
    }
}

/*
 * Pairs a meeting id with its host id for joining via a URL. Both are strings set once by the
 * constructor.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * notes:    用于通过url入会时保存
 */

public class JoinByUrlMeetingInfo implements Serializable {
    public String meeting_id;
    public String meeting_host_id;

    public JoinByUrlMeetingInfo(String meeting_id, String meeting_host_id) {
        this.meeting_id = meeting_id;
        this.meeting_host_id = meeting_host_id;
    }
}

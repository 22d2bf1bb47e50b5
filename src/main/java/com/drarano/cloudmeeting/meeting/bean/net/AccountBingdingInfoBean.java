/*
 * Response whose data is a single meeting account record.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class AccountBingdingInfoBean extends BaseBean implements Serializable {
    public MeetingAccountInfoBean.MeetingAccountInfo data;
}

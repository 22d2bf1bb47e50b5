/*
 * Response whose data is one invitation info record.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class InviteDetailsBean extends BaseBean implements Serializable {
    public InviteInfoBean data;
}

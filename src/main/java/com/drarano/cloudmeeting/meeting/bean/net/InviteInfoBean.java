/*
 * Invitation details: a link, dial-in text and a 0/1 dial support flag held as a string.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class InviteInfoBean implements Serializable {
    public String url;
    public String dial_info;

    public String support_dial; // 是否多方云音频邀请方式（0：不支持 1：支持）：支持时仅有会议编号
}

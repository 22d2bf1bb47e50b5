package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * @desc: 是否可切换到该子账户（只看返回码）
 */
public class IsSubaccountBindingInfoBean extends BaseBean implements Serializable {
}

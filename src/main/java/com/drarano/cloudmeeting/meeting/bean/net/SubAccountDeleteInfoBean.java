/*
 * Adds a single String data field to the BaseBean fields.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * @desc: 删除子账户信息 Bean
 */
public class SubAccountDeleteInfoBean extends BaseBean implements Serializable {

    public String data;

}

/*
 * A response wrapper: the BaseBean fields plus the User record as data.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * @desc: 用户信息
 */
public class UserInfoBean extends BaseBean implements Serializable {

    public User data;


}

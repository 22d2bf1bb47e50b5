/*
 * Carries only the BaseBean fields; its nested StateInfo declares no members.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * @desc: 登录后获取用户初始信息 Bean
 */
public class StateInfoBean extends BaseBean implements Serializable {

    public class StateInfo implements Serializable {
    }


}

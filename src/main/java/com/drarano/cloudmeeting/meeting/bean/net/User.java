/*
 * Holds a user's account record. It is not a BaseBean itself but arrives as the data of
 * UserInfoBean. Every field is a String, including times, flags and limits, so callers parse them,
 * and the one method turns option_audio into a yes/no test.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

/**
 * @desc: 个人信息
 */
public class User implements Serializable {

    public String id;
    public String user_name;
    public String password;
    public String mobile;
    public String user_type;
    public String state;
    public String itc;

    public String token;
    public String loginType; //表示本地登录保存帐号密码类型
    public String last_name;//用户名（姓名）
    public String first_name;
    public String email;
    public String department;
    public String zoom_create_time;
    public String create_time;//创建时间
    public String zoom_update_time;
    public String avatar_path;
    public String pmi;//个人会议ID,
    public String type;//账户类型/会议室版本
    public String is_mobile;//是否是手机端登录
    public String father_id;//父账户id
    public String start_time;//开始时间
    public String end_time;//结束时间
    public String large_capacity;//账户最大容量
    public String login_time;//最后登录时间
    public String noChangePassWord;//密码状态
    public String notVerification;//验证状态
    public String newDisplayEndTime;//续费中间显示 时间
    public String displayUpgradeButton; //续费中间按钮显示状态
    public String displayEndTime; //续费结束界面显示 时间
    public String option_audio; //语音类型

    //字段处理
    public boolean isOptionAudioBoth() {     //语音类型为"both"时返回true
        // Calls equalsIgnoreCase on the literal, so a null option_audio yields false instead of
        // throwing, and "Both" or "BOTH" yield true.
        return "both".equalsIgnoreCase(option_audio);
    }
}

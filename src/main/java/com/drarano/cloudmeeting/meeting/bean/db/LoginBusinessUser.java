/*
 * Reuses all of LoginUserItem's fields unchanged; the subclass only gives business-account records
 * a distinct type.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 旧版本企业账号的登录记录
 */
public class LoginBusinessUser extends LoginUserItem {

    public LoginBusinessUser(String user_id, String email, String password, String avatar_path) {
        super(user_id, email, password, avatar_path);
    }

    public LoginBusinessUser() {
    }
}

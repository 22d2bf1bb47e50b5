/*
 * Plain record of one personal login: user id, email, password and local avatar path. It has
 * getters and setters, and a no-argument constructor for filling the fields after creation.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 旧版本个人账号的登录记录
 */
public class LoginUserItem {
    /**
     * These fields are inherited unchanged by LoginBusinessUser, so any change here also changes
     * that record type.
     */
    public String user_id;
    public String email; // 登录用的email
    public String password; // 登录密码
    public String avatar_path; // 本地存储的头像路径

    public LoginUserItem(String user_id, String email, String password, String avatar_path) {
        this.user_id = user_id;
        this.email = email;
        this.password = password;
        this.avatar_path = avatar_path;
    }

    public LoginUserItem() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }
}

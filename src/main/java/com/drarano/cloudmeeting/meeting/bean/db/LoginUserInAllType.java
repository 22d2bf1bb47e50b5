/*
 * Merges personal and business login records into one row shape so both kinds can share a table.
 * The copy constructors copy the id, email, password and avatar path and stamp userType from the
 * matching constant. The five-argument constructor takes the type as given.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

public class LoginUserInAllType {
    /**
     * It has no initializer, so it holds 0, the same value a new instance starts with in userType.
     * It is static but not final, so assigning it changes what the personal copy constructor
     * stamps.
     */
    public static int LoginUserInAllType_PERSON; // 个人账号
    public static int LoginUserInAllType_BUSINESS = 1; // 企业账号

    public LoginUserInAllType(String user_id, String email, String password, String avatar_path, int userType) {
        this.user_id = user_id;
        this.email = email;
        this.password = password;
        this.avatar_path = avatar_path;
        this.userType = userType;
    }

    public LoginUserInAllType() {
    }

    public LoginUserInAllType(LoginUserItem loginUserItem) {
        if (loginUserItem != null) {
            this.user_id = loginUserItem.user_id;
            this.email = loginUserItem.email;
            this.password = loginUserItem.password;
            this.avatar_path = loginUserItem.avatar_path;
            this.userType = LoginUserInAllType_PERSON;
        }
    }

    public LoginUserInAllType(LoginBusinessUser loginBusinessUser) {
        // With a null source nothing is copied and userType stays 0, which equals the personal
        // constant, not the business one.
        if (loginBusinessUser != null) {
            this.user_id = loginBusinessUser.user_id;
            this.email = loginBusinessUser.email;
            this.password = loginBusinessUser.password;
            this.avatar_path = loginBusinessUser.avatar_path;
            this.userType = LoginUserInAllType_BUSINESS;
        }
    }

    public String user_id;
    public String email; // 注册时作为登录用的email
    public String password; // 登录密码
    public String avatar_path; // 本地存储的头像路径
    public int userType; // 用户类型，由于这个表里同时存放个人用户和企业用户，故需要个type区分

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

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

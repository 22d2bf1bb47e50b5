/*
 * Pairs an account with its bound phone number under a numeric id, exposed through public fields
 * and matching getters and setters.
 */
package com.drarano.cloudmeeting.meeting.bean.db;

/**
 * 账号与其绑定的手机号
 */
public class LoginValidationBean {
    /**
     * Boxed Long, so the id may be left null.
     */
    public Long id;
    public String phoneNumber;
    public String account;

    public LoginValidationBean(Long id, String phoneNumber, String account) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.account = account;
    }

    public LoginValidationBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

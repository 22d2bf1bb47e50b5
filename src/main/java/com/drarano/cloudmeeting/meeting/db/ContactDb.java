/*
 * Stores and looks up the phone number saved for each account in the login validation table.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.LoginValidationBean;
import com.drarano.cloudmeeting.meeting.db.dao.LoginValidationBeanDao;

import java.util.List;

public class ContactDb {
    private static LoginValidationBeanDao loginValidationBeanDao = AppDatabase.getInstance().getDaoSession().getLoginValidationBeanDao();

    public static List<LoginValidationBean> getItems() {
        return loginValidationBeanDao.queryBuilder().build().list();
    }

    public static LoginValidationBean findByAccount(String account) {
        // limit(1) keeps unique() from throwing when several rows share an account. It returns
        // null when none match.
        return loginValidationBeanDao.queryBuilder().where(LoginValidationBeanDao.Properties.account.eq(account)).limit(1).build().unique();
    }

    public static void saveAccountPhone(String account, String phoneNumber) {
        // Editing the loaded entity instead of a fresh one lets insertOrReplace write over that
        // row rather than add a second row for the account.
        LoginValidationBean item = findByAccount(account);
        if (item == null) {
            item = new LoginValidationBean();
        }
        item.account = account;
        item.phoneNumber = phoneNumber;
        loginValidationBeanDao.insertOrReplace(item);
    }
}

/*
 * Static wrapper over the login business user table. Its DAO is taken from the shared session when
 * this class first loads.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;
import com.drarano.cloudmeeting.meeting.db.dao.LoginBusinessUserDao;

import java.util.List;

public class BusinessUserDao {
    private static LoginBusinessUserDao loginBusinessUserDao = AppDatabase.getInstance().getDaoSession().getLoginBusinessUserDao();

    public static void clearAll() {
        loginBusinessUserDao.deleteAll();
    }

    public static List<LoginBusinessUser> getItems() {
        return loginBusinessUserDao.queryBuilder().build().list();
    }

    /**
     * Writes with INSERT OR REPLACE, so an item whose key already exists overwrites that row
     * instead of failing.
     */
    public static void replaceItem(LoginBusinessUser loginBusinessUser) {
        loginBusinessUserDao.insertOrReplace(loginBusinessUser);
    }

    public static void delete(LoginBusinessUser loginBusinessUser) {
        loginBusinessUserDao.delete(loginBusinessUser);
    }
}

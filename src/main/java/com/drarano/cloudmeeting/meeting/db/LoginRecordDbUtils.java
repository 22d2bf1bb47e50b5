/*
 * Access to the login history table: list all rows, upsert one, delete one, or clear all.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;
import com.drarano.cloudmeeting.meeting.db.dao.LoginUserItemDao;

import java.util.List;

public class LoginRecordDbUtils {

    private static LoginUserItemDao loginUserItemDao = AppDatabase.getInstance().getDaoSession().getLoginUserItemDao();

    public static void clearAll() {
        loginUserItemDao.deleteAll();
    }

    public static List<LoginUserItem> getItems() {
        return loginUserItemDao.queryBuilder().build().list();
    }

    public static void replaceItem(LoginUserItem loginUserItem) {
        // An existing key is overwritten, so saving records with the same key twice keeps one row.
        loginUserItemDao.insertOrReplace(loginUserItem);
    }

    public static void delete(LoginUserItem loginUserItem) {
        // Deletes by the entity's primary key, so the item must carry the key it was stored with.
        loginUserItemDao.delete(loginUserItem);
    }
}

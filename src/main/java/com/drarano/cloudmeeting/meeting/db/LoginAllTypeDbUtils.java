/*
 * Accounts of every login type, stored and found by userId, with an upsert and a plain insert.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.db.dao.LoginUserInAllTypeDao;

import java.util.List;

public class LoginAllTypeDbUtils {
    private static LoginUserInAllTypeDao loginUserInAllTypeDao = AppDatabase.getInstance().getDaoSession().getLoginUserInAllTypeDao();

    public static List<LoginUserInAllType> getItems() {
        return loginUserInAllTypeDao.queryBuilder().build().list();
    }

    public static LoginUserInAllType queryByUserId(String userId) {
        // Returns null when no row has this userId and throws if more than one does.
        return loginUserInAllTypeDao.queryBuilder().where(LoginUserInAllTypeDao.Properties.userId.eq(userId)).build().unique();
    }

    public static void save(LoginUserInAllType loginUserInAllType) {
        // Upserts through INSERT OR REPLACE, for rows that may already exist.
        loginUserInAllTypeDao.insertOrReplace(loginUserInAllType);
    }

    public static void saveItem(LoginUserInAllType loginUserInAllType) {
        // Plain insert: unlike save, a conflicting key throws instead of overwriting.
        loginUserInAllTypeDao.insert(loginUserInAllType);
    }

    public static void delete(LoginUserInAllType loginUserInAllType) {
        loginUserInAllTypeDao.delete(loginUserInAllType);
    }
}

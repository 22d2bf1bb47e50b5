/*
 * Read-all and delete-all access to the join-meeting login item table through the shared session.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingLoginItem;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingLoginItemDao;

import java.util.List;

public class JoinMeetingLoginDao {
    private static JoinMeetingLoginItemDao joinMeetingLoginItemDao = AppDatabase.getInstance().getDaoSession().getJoinMeetingLoginItemDao();

    public static void clearAll() {
        // deleteAll empties the whole table, not just one user's rows.
        joinMeetingLoginItemDao.deleteAll();
    }

    public static List<JoinMeetingLoginItem> getItems() {
        return joinMeetingLoginItemDao.queryBuilder().build().list();
    }
}

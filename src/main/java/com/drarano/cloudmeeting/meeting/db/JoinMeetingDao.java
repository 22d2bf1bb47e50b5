/*
 * Static access to the join-meeting history table: read all rows, upsert one, or delete all.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingItemDao;

import java.util.List;

public class JoinMeetingDao {
    private static JoinMeetingItemDao joinMeetingItemDao = AppDatabase.getInstance().getDaoSession().getJoinMeetingItemDao();

    public static void clearAll() {
        joinMeetingItemDao.deleteAll();
    }

    public static List<JoinMeetingItem> getItems() {
        return joinMeetingItemDao.queryBuilder().build().list();
    }

    public static void insert(JoinMeetingItem item) {
        // Uses insertOrReplace, so re-adding an item with an existing key overwrites that row.
        joinMeetingItemDao.insertOrReplace(item);
    }
}

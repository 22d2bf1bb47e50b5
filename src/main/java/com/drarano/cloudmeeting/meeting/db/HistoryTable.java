/*
 * Keeps the names used to join meetings, with lookup by name, insert and clearing of the whole
 * table.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingNameDao;

public class HistoryTable {

    private static JoinMeetingNameDao joinMeetingNameDao = AppDatabase.getInstance().getDaoSession().getJoinMeetingNameDao();

    public static void clearAll() {
        joinMeetingNameDao.deleteAll();
    }

    public static JoinMeetingName findByName(String name) {
        // unique() returns null when nothing matches and throws if more than one row has this
        // name.
        return joinMeetingNameDao.queryBuilder().where(JoinMeetingNameDao.Properties.name.eq(name)).build().unique();
    }

    public static void save(JoinMeetingName item) {
        // Plain insert: a conflicting key makes greenDAO throw instead of replacing the row.
        joinMeetingNameDao.insert(item);
    }
}

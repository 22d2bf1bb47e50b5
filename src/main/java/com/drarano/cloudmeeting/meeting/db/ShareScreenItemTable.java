/*
 * Static access to the share-screen table: clearAll deletes every row and getItems returns all
 * rows from an unfiltered query.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenItem;
import com.drarano.cloudmeeting.meeting.db.dao.ShareScreenItemDao;

import java.util.List;

public class ShareScreenItemTable {
    /**
     * Resolved once when the class is first used, so AppDatabase must be ready by then.
     */
    private static ShareScreenItemDao shareScreenItemDao = AppDatabase.getInstance().getDaoSession().getShareScreenItemDao();

    public static void clearAll() {
        shareScreenItemDao.deleteAll();
    }

    public static List<ShareScreenItem> getItems() {
        return shareScreenItemDao.queryBuilder().build().list();
    }
}

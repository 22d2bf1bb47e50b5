/*
 * Share-screen records per user, with one password per meetingUserID. It follows the same pattern
 * as JoinMeetingDao2 but works on the share-screen table. Listing and clearing filter on userID,
 * while lookups and password writes use meetingUserID.
 */
package com.drarano.cloudmeeting.meeting.db;

import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;
import com.drarano.cloudmeeting.meeting.db.dao.ShareScreenWithLoginItemDao;

import java.util.List;

public class MeetingPasswordStore {
    private static ShareScreenWithLoginItemDao shareScreenWithLoginItemDao = AppDatabase.getInstance().getDaoSession().getShareScreenWithLoginItemDao();

    public static void clearShareScreenItems(String userId) {
        // Deletes in SQL without detaching, so entities already loaded keep their data in memory.
        shareScreenWithLoginItemDao.queryBuilder().where(ShareScreenWithLoginItemDao.Properties.userID.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<ShareScreenWithLoginItem> getShareScreenItems(String userId) {
        return shareScreenWithLoginItemDao.queryBuilder().where(ShareScreenWithLoginItemDao.Properties.userID.eq(userId)).build().list();
    }

    public static ShareScreenWithLoginItem findByMeetingNumber(String number) {
        // Returns null if no row matches and throws if several rows share this meetingUserID.
        return shareScreenWithLoginItemDao.queryBuilder().where(ShareScreenWithLoginItemDao.Properties.meetingUserID.eq(number)).build().unique();
    }

    public static void insert(ShareScreenWithLoginItem item) {
        shareScreenWithLoginItemDao.insertOrReplace(item);
    }

    public static void savePassword(String meetingUserId, String password) {
        // Saves only onto an existing row. If none matches, nothing is written and no row is
        // created.
        ShareScreenWithLoginItem item = findByMeetingNumber(meetingUserId);
        if (item != null) {
            item.password = password;
            shareScreenWithLoginItemDao.update(item);
        }
    }
}

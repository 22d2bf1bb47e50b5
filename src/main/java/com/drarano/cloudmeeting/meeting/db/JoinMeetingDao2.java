/*
 * Per-user join-meeting records, each looked up by a meetingUserID string built from a prefix
 * followed by a conference id, with a stored password. Listing and clearing filter rows by userID.
 * Password reads and updates go through meetingUserID.
 */
package com.drarano.cloudmeeting.meeting.db;

import android.text.TextUtils;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingWithLoginItemDao;

import java.util.List;

public class JoinMeetingDao2 {
    private static JoinMeetingWithLoginItemDao joinMeetingWithLoginItemDao = AppDatabase.getInstance().getDaoSession().getJoinMeetingWithLoginItemDao();

    public static void clearAll(String userId) {
        // Deletes straight in SQL without detaching entities, so objects already loaded through
        // this session keep their field values in memory.
        joinMeetingWithLoginItemDao.queryBuilder().where(JoinMeetingWithLoginItemDao.Properties.userID.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static List<JoinMeetingWithLoginItem> getItems(String userId) {
        return joinMeetingWithLoginItemDao.queryBuilder().where(JoinMeetingWithLoginItemDao.Properties.userID.eq(userId)).build().list();
    }

    public static JoinMeetingWithLoginItem findByMeetingNumber(String number) {
        // Matches the meetingUserID column. It returns null when no row matches and throws if
        // several do.
        return joinMeetingWithLoginItemDao.queryBuilder().where(JoinMeetingWithLoginItemDao.Properties.meetingUserID.eq(number)).build().unique();
    }

    public static void insert(JoinMeetingWithLoginItem item) {
        joinMeetingWithLoginItemDao.insertOrReplace(item);
    }

    /**
     * 获取密码，先按 userID + confId 查找，找不到再按 meetingUserID + confId 查找
     *
     * @param meetingUserID 第二次查找使用的前缀
     * @param userID        第一次查找使用的前缀
     * @param confId        会议id
     * @return 找到的密码，找不到时返回空字符串
     */
    public static String getPassword(String meetingUserID, String userID, String confId) {
        // An empty or null confId returns an empty string at once, without querying.
        if (TextUtils.isEmpty(confId)) {
            return "";
        }
        // Example: userID "u1" with confId "42" looks up meetingUserID "u142". If that row is
        // absent, meetingUserID "m7" gives "m742". A null prefix concatenates as "null". The
        // stored password is returned as is, so it may be null.
        JoinMeetingWithLoginItem item = joinMeetingWithLoginItemDao.queryBuilder().where(JoinMeetingWithLoginItemDao.Properties.meetingUserID.eq(userID + confId)).build().unique();
        if (item != null) {
            return item.password;
        } else {
            item = joinMeetingWithLoginItemDao.queryBuilder().where(JoinMeetingWithLoginItemDao.Properties.meetingUserID.eq(meetingUserID + confId)).build().unique();
            if (item != null) {
                return item.password;
            }
        }
        return "";
    }

    public static void updatePassword(String meetingUserId, String password) {
        // Only an existing row is changed. An unknown meetingUserId is a silent no-op, because
        // update needs an entity that is already stored.
        JoinMeetingWithLoginItem item = findByMeetingNumber(meetingUserId);
        if (item != null) {
            item.password = password;
            joinMeetingWithLoginItemDao.update(item);
        }
    }
}

/*
 * Maps ShareScreenItem entities to the SHARE_SCREEN_ITEM table, keyed by the meetingID string,
 * with a text topic and a nullable integer time. The sequence meetingID, topic, time fixes the
 * Properties ordinals, the createTable column order, the bind indexes and the cursor offsets.
 * Filling an existing entity from a cursor is handed to the static JoinMeetingItemDao.read helper,
 * so that helper must read these same columns at the same offsets.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenItem;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ShareScreenItemDao extends AbstractDao<ShareScreenItem, String> {

    public static final String TABLENAME = "SHARE_SCREEN_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag makes MEETING_ID the column that readKey reads at offset +
         * 0.
         */
        public final static Property meetingID = new Property(0, String.class, "meetingID", true, "MEETING_ID");
        public final static Property topic = new Property(1, String.class, "topic", false, "TOPIC");
        /**
         * time is a boxed Long, so it can hold null. Its TIME column has no NOT NULL constraint.
         */
        public final static Property time = new Property(2, Long.class, "time", false, "TIME");
    }


    public ShareScreenItemDao(org.greenrobot.greendao.internal.DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The key is TEXT, and the time is stored as INTEGER.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_SCREEN_ITEM\" (" +
                "\"MEETING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: meetingID
                "\"TOPIC\" TEXT," + // 1: topic
                "\"TIME\" INTEGER);"); // 2: time
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_SCREEN_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Indexes 1 to 3 follow the column order. The null check on time keeps the Long from being
     * unboxed when it is null; the parameter then stays unbound and is stored as NULL. A null
     * meetingID fails the NOT NULL key.
     */
    protected final void bindValues(SQLiteStatement stmt, ShareScreenItem entity) {
        stmt.clearBindings();

        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            stmt.bindString(1, meetingID);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(2, topic);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    /**
     * Must stay index for index the same as the SQLiteStatement overload.
     */
    protected final void bindValues(DatabaseStatement stmt, ShareScreenItem entity) {
        stmt.clearBindings();
        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            stmt.bindString(1, meetingID);
        }
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(2, topic);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    /**
     * Returns the MEETING_ID string at offset, or null when that column is NULL.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * With offset 0 it reads columns 0 to 2. time is checked with isNull first, so a NULL stays
     * null instead of becoming the 0 that getLong returns for NULL.
     */
    public ShareScreenItem readEntity(Cursor cursor, int offset) {
        ShareScreenItem entity = new ShareScreenItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // meetingID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topic
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    /**
     * The key is the caller's meetingID, so the rowId SQLite reports is ignored.
     */
    protected final String updateKeyAfterInsert(ShareScreenItem entity, long rowId) {
        return entity.getMeetingID();
    }

    public String getKey(ShareScreenItem entity) {
        if (entity != null) {
            return entity.getMeetingID();
        } else {
            return null;
        }
    }

    /**
     * Passes the cursor, this entity and the offset unchanged to the static
     * JoinMeetingItemDao.read.
     */
    public void readEntity(Cursor cursor, ShareScreenItem entity, int offset) {
        JoinMeetingItemDao.read(cursor, entity, offset);
    }

    /**
     * A null meetingID means the entity has no key. A null entity throws a NullPointerException
     * here.
     */
    public boolean hasKey(ShareScreenItem entity) {
        return entity.getMeetingID() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps ShareScreenWithLoginItem entities to the SHARE_SCREEN_WITH_LOGIN_ITEM table, keyed by a
 * meetingUserID string that is stored apart from the meetingID and userID columns. Nothing in this
 * class derives that key from the other fields, so it must already be set on the entity before a
 * write. Six columns drive the Properties ordinals, createTable, bind indexes 1 to 6 and cursor
 * offsets 0 to 5. Their order is meetingUserID, meetingID, userID, topic, time, password.
 * Refreshing an existing entity from a cursor is delegated to the static
 * JoinMeetingWithLoginItemDao.read helper, which must read the same six columns at the same
 * offsets.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ShareScreenWithLoginItemDao extends AbstractDao<ShareScreenWithLoginItem, String> {

    public static final String TABLENAME = "SHARE_SCREEN_WITH_LOGIN_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag makes MEETING_USER_ID the primary-key column. meetingID and
         * userID below are ordinary columns with no uniqueness constraint.
         */
        public final static Property meetingUserID = new Property(0, String.class, "meetingUserID", true, "MEETING_USER_ID");
        public final static Property meetingID = new Property(1, String.class, "meetingID", false, "MEETING_ID");
        public final static Property userID = new Property(2, String.class, "userID", false, "USER_ID");
        public final static Property topic = new Property(3, String.class, "topic", false, "TOPIC");
        /**
         * A boxed Long, so time may be null and is stored as NULL in the nullable TIME column.
         */
        public final static Property time = new Property(4, Long.class, "time", false, "TIME");
        public final static Property password = new Property(5, String.class, "password", false, "PASSWORD");
    }


    public ShareScreenWithLoginItemDao(org.greenrobot.greendao.internal.DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Only MEETING_USER_ID is declared NOT NULL, so every other column can hold NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_SCREEN_WITH_LOGIN_ITEM\" (" +
                "\"MEETING_USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: meetingUserID
                "\"MEETING_ID\" TEXT," + // 1: meetingID
                "\"USER_ID\" TEXT," + // 2: userID
                "\"TOPIC\" TEXT," + // 3: topic
                "\"TIME\" INTEGER," + // 4: time
                "\"PASSWORD\" TEXT);"); // 5: password
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_SCREEN_WITH_LOGIN_ITEM\"";
        db.execSQL(sql);
    }

    /**
     * Binds values at indexes 1 to 6 in column order. clearBindings runs first, so each null field
     * stays unbound and is stored as NULL. The exception is a null meetingUserID, which meets the
     * NOT NULL primary key and makes the write fail.
     */
    protected final void bindValues(SQLiteStatement stmt, ShareScreenWithLoginItem entity) {
        stmt.clearBindings();

        String meetingUserID = entity.getMeetingUserID();
        if (meetingUserID != null) {
            stmt.bindString(1, meetingUserID);
        }

        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            stmt.bindString(2, meetingID);
        }

        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }

        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(4, topic);
        }

        // The null check keeps the Long from being unboxed when it is null, which would otherwise
        // throw a NullPointerException.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    /**
     * Must bind the same six values at the same indexes as the SQLiteStatement overload.
     */
    protected final void bindValues(DatabaseStatement stmt, ShareScreenWithLoginItem entity) {
        stmt.clearBindings();
        String meetingUserID = entity.getMeetingUserID();
        if (meetingUserID != null) {
            stmt.bindString(1, meetingUserID);
        }
        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            stmt.bindString(2, meetingID);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(3, userID);
        }
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(4, topic);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    /**
     * Reads only the key column at offset and returns null for NULL.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * With offset 0 it reads columns 0 to 5, in the order of the constructor arguments. time is
     * checked with isNull so a NULL becomes null rather than the 0 that getLong gives.
     */
    public ShareScreenWithLoginItem readEntity(Cursor cursor, int offset) {
        ShareScreenWithLoginItem entity = new ShareScreenWithLoginItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // meetingUserID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // meetingID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userID
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // topic
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // password
        );
        return entity;
    }

    /**
     * Returns the entity's own meetingUserID. The SQLite rowId is not used, because the key is
     * supplied by the caller.
     */
    protected final String updateKeyAfterInsert(ShareScreenWithLoginItem entity, long rowId) {
        return entity.getMeetingUserID();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public String getKey(ShareScreenWithLoginItem entity) {
        if (entity != null) {
            return entity.getMeetingUserID();
        } else {
            return null;
        }
    }

    /**
     * Passes the cursor, this entity and the offset unchanged to the static
     * JoinMeetingWithLoginItemDao.read.
     */
    public void readEntity(Cursor cursor, ShareScreenWithLoginItem entity, int offset) {
        JoinMeetingWithLoginItemDao.read(cursor, entity, offset);
    }

    /**
     * A null meetingUserID means the entity has no key. A null entity throws a
     * NullPointerException here.
     */
    public boolean hasKey(ShareScreenWithLoginItem entity) {
        return entity.getMeetingUserID() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

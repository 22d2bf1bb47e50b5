package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.f;

public class ShareScreenWithLoginItemDao extends a_2 {

    public static final String TABLENAME = "SHARE_SCREEN_WITH_LOGIN_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        public final static f meetingUserID = new f(0, String.class, "meetingUserID", true, "MEETING_USER_ID");
        public final static f meetingID = new f(1, String.class, "meetingID", false, "MEETING_ID");
        public final static f userID = new f(2, String.class, "userID", false, "USER_ID");
        public final static f topic = new f(3, String.class, "topic", false, "TOPIC");
        public final static f time = new f(4, Long.class, "time", false, "TIME");
        public final static f password = new f(5, String.class, "password", false, "PASSWORD");
    }


    public ShareScreenWithLoginItemDao(org.greenrobot.greendao.b.a config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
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
    public static void dropTable(org.greenrobot.greendao.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_SCREEN_WITH_LOGIN_ITEM\"";
        db.execSQL(sql);
    }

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

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    protected final void bindValues(c stmt, ShareScreenWithLoginItem entity) {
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

    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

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

    protected final String getKey(ShareScreenWithLoginItem entity, long rowId) {
        return entity.getMeetingUserID();
    }

    public String findKey(ShareScreenWithLoginItem entity) {
        if (entity != null) {
            return entity.getMeetingUserID();
        } else {
            return null;
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ShareScreenWithLoginItem) entity);
    }

    @Override
    protected void a(c stmt, Object entity) {
        bindValues(stmt, (ShareScreenWithLoginItem) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return getKey((ShareScreenWithLoginItem) entity, rowId);
    }

    @Override
    public Object g(Object entity) {
        return findKey((ShareScreenWithLoginItem) entity);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }
}

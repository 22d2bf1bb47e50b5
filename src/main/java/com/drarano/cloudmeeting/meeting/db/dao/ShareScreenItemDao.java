package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenItem;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.f;

public class ShareScreenItemDao extends a_2 {

    public static final String TABLENAME = "SHARE_SCREEN_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        public final static f meetingID = new f(0, String.class, "meetingID", true, "MEETING_ID");
        public final static f topic = new f(1, String.class, "topic", false, "TOPIC");
        public final static f time = new f(2, Long.class, "time", false, "TIME");
    }


    public ShareScreenItemDao(org.greenrobot.greendao.b.a config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_SCREEN_ITEM\" (" +
                "\"MEETING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: meetingID
                "\"TOPIC\" TEXT," + // 1: topic
                "\"TIME\" INTEGER);"); // 2: time
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_SCREEN_ITEM\"";
        db.execSQL(sql);
    }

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

    protected final void bindValues(c stmt, ShareScreenItem entity) {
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

    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public ShareScreenItem readEntity(Cursor cursor, int offset) {
        ShareScreenItem entity = new ShareScreenItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // meetingID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // topic
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    protected final String getKey(ShareScreenItem entity, long rowId) {
        return entity.getMeetingID();
    }

    public String findKey(ShareScreenItem entity) {
        if (entity != null) {
            return entity.getMeetingID();
        } else {
            return null;
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ShareScreenItem) entity);
    }

    @Override
    protected void a(c stmt, Object entity) {
        bindValues(stmt, (ShareScreenItem) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return getKey((ShareScreenItem) entity, rowId);
    }

    @Override
    public Object g(Object entity) {
        return findKey((ShareScreenItem) entity);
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

/*
 * greenDAO DAO that maps JoinMeetingItem to JOIN_MEETING_ITEM, whose text primary key is the
 * meeting number. The static createTable, bind and read helpers define the column layout. They are
 * package-visible so that JoinMeetingLoginItemDao can reuse them for its table of the same shape.
 * The instance methods greenDAO calls for inserts, loads and key handling delegate to these
 * helpers.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class JoinMeetingItemDao extends AbstractDao<JoinMeetingItem, String> {

    public static final String TABLENAME = "JOIN_MEETING_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the column order in createTable and the cursor offsets in read;
         * the true flag marks meetingID as the primary key.
         */
        public final static Property meetingID = new Property(0, String.class, "meetingID", true, "MEETING_ID");
        public final static Property topic = new Property(1, String.class, "topic", false, "TOPIC");
        public final static Property time = new Property(2, Long.class, "time", false, "TIME");
    }

    public JoinMeetingItemDao(DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表（JoinMeetingLoginItemDao 的表结构相同）
     */
    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME);
    }

    static void createTable(Database db, boolean ifNotExists, String table) {
        // Example: ifNotExists true yields CREATE TABLE IF NOT EXISTS "JOIN_MEETING_ITEM" (...),
        // which does nothing when the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"" + table + "\" (" +
                "\"MEETING_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: meetingID
                "\"TOPIC\" TEXT," + // 1: topic
                "\"TIME\" INTEGER);"); // 2: time
    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    static void bind(DatabaseStatement stmt, JoinMeetingItem entity) {
        // Bindings are cleared first so a null field leaves its parameter unbound, which SQLite
        // stores as NULL, instead of keeping the previous entity's value.
        stmt.clearBindings();
        String meetingID = entity.getMeetingID();
        if (meetingID != null) {
            // Statement parameters are 1-based while Property ordinals are 0-based, so column 0
            // binds at index 1.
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
     * offset is the cursor position of the first column, so the same reader works at any position
     * in a wider cursor; each NULL column becomes a null field.
     */
    static void read(Cursor cursor, JoinMeetingItem entity, int offset) {
        entity.setMeetingID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL column leaves time null instead of 0.
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    protected final void bindValues(SQLiteStatement stmt, JoinMeetingItem entity) {
        bind(new StandardDatabaseStatement(stmt), entity);
    }

    protected final void bindValues(DatabaseStatement stmt, JoinMeetingItem entity) {
        bind(stmt, entity);
    }

    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public JoinMeetingItem readEntity(Cursor cursor, int offset) {
        JoinMeetingItem entity = new JoinMeetingItem();
        read(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, JoinMeetingItem entity, int offset) {
        read(cursor, entity, offset);
    }

    /**
     * The key is the meeting number itself, so the SQLite row id is ignored.
     */
    protected final String updateKeyAfterInsert(JoinMeetingItem entity, long rowId) {
        return entity.getMeetingID();
    }

    public String getKey(JoinMeetingItem entity) {
        return entity != null ? entity.getMeetingID() : null;
    }

    public boolean hasKey(JoinMeetingItem entity) {
        // Throws NullPointerException for a null entity, unlike getKey, which returns null.
        return entity.getMeetingID() != null;
    }

    /**
     * Returning true lets greenDAO update rows of this entity by key.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

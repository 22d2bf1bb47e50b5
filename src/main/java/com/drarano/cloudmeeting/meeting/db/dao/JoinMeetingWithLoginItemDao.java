/*
 * Maps the JOIN_MEETING_WITH_LOGIN_ITEM table to JoinMeetingWithLoginItem objects through
 * greenDAO, keyed by the text column MEETING_USER_ID. The row has five text values and one integer
 * time, all nullable except the key. bindValues writes fields by column position, and the static
 * read method fills an entity from a cursor. readEntity and the key methods build on these, so the
 * Properties order, the CREATE TABLE order and both methods must stay aligned.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class JoinMeetingWithLoginItemDao extends AbstractDao<JoinMeetingWithLoginItem, String> {

    public static final String TABLENAME = "JOIN_MEETING_WITH_LOGIN_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * meetingUserID is the only property flagged as primary key. Its column is TEXT PRIMARY
         * KEY NOT NULL, so SQLite rejects an insert whose meetingUserID is null.
         */
        public final static Property meetingUserID = new Property(0, String.class, "meetingUserID", true, "MEETING_USER_ID");
        public final static Property meetingID = new Property(1, String.class, "meetingID", false, "MEETING_ID");
        public final static Property userID = new Property(2, String.class, "userID", false, "USER_ID");
        public final static Property topic = new Property(3, String.class, "topic", false, "TOPIC");
        /**
         * time is the only non-text column. It is stored as INTEGER and read back as a nullable
         * Long.
         */
        public final static Property time = new Property(4, Long.class, "time", false, "TIME");
        public final static Property password = new Property(5, String.class, "password", false, "PASSWORD");
    }

    public JoinMeetingWithLoginItemDao(DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MEETING_WITH_LOGIN_ITEM\" (" +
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
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_MEETING_WITH_LOGIN_ITEM\"");
    }

    protected final void bindValues(SQLiteStatement stmt, JoinMeetingWithLoginItem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    protected final void bindValues(DatabaseStatement stmt, JoinMeetingWithLoginItem entity) {
        stmt.clearBindings();
        // These are the four text columns in Property order. Array index i binds to position i +
        // 1, so topic at index 3 binds to 4. Inserting another text column before them would shift
        // every later position.
        String[] texts = {entity.getMeetingUserID(), entity.getMeetingID(), entity.getUserID(), entity.getTopic()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        Long time = entity.getTime();
        if (time != null) {
            // time and password bind at 5 and 6, one past their ordinals 4 and 5. A null in either
            // is left unbound and stored as NULL.
            stmt.bindLong(5, time);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
    }

    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0. A NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public JoinMeetingWithLoginItem readEntity(Cursor cursor, int offset) {
        JoinMeetingWithLoginItem entity = new JoinMeetingWithLoginItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, JoinMeetingWithLoginItem entity, int offset) {
        read(cursor, entity, offset);
    }

    /**
     * This is a static, package-private copy of the column mapping, so code in this package can
     * fill an entity from a cursor without a DAO instance. A NULL column becomes a null field,
     * never 0 or "".
     */
    static void read(Cursor cursor, JoinMeetingWithLoginItem entity, int offset) {
        entity.setMeetingUserID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMeetingID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTopic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * The key is the text column, not the SQLite rowid. The rowId is ignored and the entity's own
     * meetingUserID is returned.
     */
    protected final String updateKeyAfterInsert(JoinMeetingWithLoginItem entity, long rowId) {
        return entity.getMeetingUserID();
    }

    public String getKey(JoinMeetingWithLoginItem entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getMeetingUserID() : null;
    }

    public boolean hasKey(JoinMeetingWithLoginItem entity) {
        // A key counts as present whenever meetingUserID is non-null, including an empty string.
        return entity.getMeetingUserID() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * greenDAO DAO that stores JoinMeetingLoginItem rows in JOIN_MEETING_LOGIN_ITEM. The entity
 * extends JoinMeetingItem and the table has the same three columns. Because of that, table
 * creation, statement binding and cursor reading all call JoinMeetingItemDao's static helpers with
 * this table's name or entity. Only dropTable, key handling and entity construction are written
 * out here.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingLoginItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 旧表，与 JOIN_MEETING_ITEM 结构相同，绑定和读取沿用 JoinMeetingItemDao
 */
public class JoinMeetingLoginItemDao extends AbstractDao<JoinMeetingLoginItem, String> {

    public static final String TABLENAME = "JOIN_MEETING_LOGIN_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Must stay in step with JoinMeetingItemDao.Properties, because the shared bind and read
         * helpers use that column order.
         */
        public final static Property meetingID = new Property(0, String.class, "meetingID", true, "MEETING_ID");
        public final static Property topic = new Property(1, String.class, "topic", false, "TOPIC");
        public final static Property time = new Property(2, Long.class, "time", false, "TIME");
    }

    public JoinMeetingLoginItemDao(DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passing TABLENAME makes the shared helper create this table instead of
        // JOIN_MEETING_ITEM.
        JoinMeetingItemDao.createTable(db, ifNotExists, TABLENAME);
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    protected final void bindValues(SQLiteStatement stmt, JoinMeetingLoginItem entity) {
        JoinMeetingItemDao.bind(new StandardDatabaseStatement(stmt), entity);
    }

    protected final void bindValues(DatabaseStatement stmt, JoinMeetingLoginItem entity) {
        JoinMeetingItemDao.bind(stmt, entity);
    }

    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public JoinMeetingLoginItem readEntity(Cursor cursor, int offset) {
        // A JoinMeetingLoginItem is created here so loaded rows have this type, even though the
        // shared reader fills them.
        JoinMeetingLoginItem entity = new JoinMeetingLoginItem();
        JoinMeetingItemDao.read(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, JoinMeetingLoginItem entity, int offset) {
        JoinMeetingItemDao.read(cursor, entity, offset);
    }

    /**
     * Returns the meeting number as the key; the row id is not used.
     */
    protected final String updateKeyAfterInsert(JoinMeetingLoginItem entity, long rowId) {
        return entity.getMeetingID();
    }

    public String getKey(JoinMeetingLoginItem entity) {
        return entity != null ? entity.getMeetingID() : null;
    }

    /**
     * Throws NullPointerException for a null entity, while getKey returns null for one.
     */
    public boolean hasKey(JoinMeetingLoginItem entity) {
        return entity.getMeetingID() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps the JOIN_MEETING_NAME table, two nullable TEXT columns for an account email and a
 * join-meeting name, to JoinMeetingName objects through greenDAO. Writes go through bindValues and
 * reads through readEntity. The key methods all return null or false, so the DAO never has a key
 * to track or find an entity by.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 入会名称表，没有主键
 */
public class JoinMeetingNameDao extends AbstractDao<JoinMeetingName, Void> {

    public static final String TABLENAME = "JOIN_MEETING_NAME";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column positions. bindValues binds at ordinal + 1 and
         * readEntity reads at offset + ordinal. Keep this order the same here, in createTable and
         * in both methods.
         */
        public final static Property accountEmail = new Property(0, String.class, "accountEmail", false, "ACCOUNT_EMAIL");
        public final static Property name = new Property(1, String.class, "joinMeetingName", false, "JOIN_MEETING_NAME");
    }

    public JoinMeetingNameDao(DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_MEETING_NAME\" (" +
                "\"ACCOUNT_EMAIL\" TEXT," + // 0: accountEmail
                "\"JOIN_MEETING_NAME\" TEXT);"); // 1: joinMeetingName
    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_MEETING_NAME\"");
    }

    protected final void bindValues(SQLiteStatement stmt, JoinMeetingName entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    protected final void bindValues(DatabaseStatement stmt, JoinMeetingName entity) {
        // greenDAO reuses statements between rows, so old bindings are cleared first. A null field
        // is then left unbound and is stored as SQL NULL.
        stmt.clearBindings();
        if (entity.getAccountEmail() != null) {
            stmt.bindString(1, entity.getAccountEmail());
        }
        if (entity.getJoinMeetingName() != null) {
            stmt.bindString(2, entity.getJoinMeetingName());
        }
    }

    /**
     * There is no key column, so there is nothing to read from the cursor.
     */
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    public JoinMeetingName readEntity(Cursor cursor, int offset) {
        JoinMeetingName entity = new JoinMeetingName();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, JoinMeetingName entity, int offset) {
        // offset is where this entity's columns begin in the cursor. For example, offset 3 reads
        // the email from column 3 and the name from column 4.
        entity.setAccountEmail(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setJoinMeetingName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Without a key column, the SQLite row id produced by the insert is dropped.
     */
    protected final Void updateKeyAfterInsert(JoinMeetingName entity, long rowId) {
        return null;
    }

    public Void getKey(JoinMeetingName entity) {
        return null;
    }

    public boolean hasKey(JoinMeetingName entity) {
        // Every entity reports that it has no key, whatever its field values are.
        return false;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps LoginValidationBean entities to the LOGIN_VALIDATION_BEAN table, whose key is an integer
 * _id generated by SQLite; phoneNumber and account are stored as text. Unlike the string-keyed
 * tables, an entity can be inserted with a null id. bindValues leaves parameter 1 unbound, SQLite
 * assigns the row id, and updateKeyAfterInsert writes that id back into the entity. The order id,
 * phoneNumber, account is shared by the Properties ordinals, createTable, the bind indexes and the
 * cursor offsets.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.LoginValidationBean;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class LoginValidationBeanDao extends AbstractDao<LoginValidationBean, Long> {

    public static final String TABLENAME = "LOGIN_VALIDATION_BEAN";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * The column is named _id rather than ID. Ordinal 0 with the key flag makes it the column
         * that readKey reads.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property phoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property account = new Property(2, String.class, "account", false, "ACCOUNT");
    }


    public LoginValidationBeanDao(org.greenrobot.greendao.internal.DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid. AUTOINCREMENT makes each new id larger
        // than any id used before in this table, so the ids of deleted rows are not handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_VALIDATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNumber
                "\"ACCOUNT\" TEXT);"); // 2: account
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_VALIDATION_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * A non-null id is bound and written as the key exactly as given. A null id is left unbound
     * after clearBindings, which lets SQLite generate the value.
     */
    protected final void bindValues(SQLiteStatement stmt, LoginValidationBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    /**
     * Must match the SQLiteStatement overload index for index, including the null check on id.
     */
    protected final void bindValues(DatabaseStatement stmt, LoginValidationBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(3, account);
        }
    }

    /**
     * A NULL column gives null; otherwise the long is boxed into a Long.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new bean from three consecutive columns; with offset 0 it reads columns 0 to 2.
     */
    public LoginValidationBean readEntity(Cursor cursor, int offset) {
        LoginValidationBean entity = new LoginValidationBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // account
        );
        return entity;
    }

    /**
     * Example: if the largest _id ever used is 7, inserting a bean whose id is null creates row 8.
     * This method stores 8 in the bean and returns 8 as its key.
     */
    protected final Long updateKeyAfterInsert(LoginValidationBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(LoginValidationBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Refreshes an existing bean in place, overwriting its id with the value from the cursor.
     */
    public void readEntity(Cursor cursor, LoginValidationBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAccount(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    /**
     * A bean that has not been inserted yet has a null id and counts as having no key.
     */
    public boolean hasKey(LoginValidationBean entity) {
        return entity.getId() != null;
    }

    /**
     * Tells AbstractDao that beans of this type can be changed after creation, such as by having
     * the generated id set after an insert.
     */
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

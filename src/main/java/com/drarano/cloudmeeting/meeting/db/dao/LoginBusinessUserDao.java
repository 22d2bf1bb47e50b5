/*
 * Maps the LOGIN_BUSINESS_USER table to LoginBusinessUser objects through greenDAO, keyed by the
 * text column USER_ID. The other columns are email, password and avatar path, all nullable TEXT.
 * bindValues writes the four values by position. Reading an entity is handed to
 * LoginUserItemDao.read, so that method's column order has to line up with the one declared here.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LoginBusinessUserDao extends AbstractDao<LoginBusinessUser, String> {

    public static final String TABLENAME = "LOGIN_BUSINESS_USER";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * Property names use the underscore form, matching getters such as getUser_id. user_id is
         * the only primary-key property, and its column is declared NOT NULL.
         */
        public final static Property userId = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property avatarPath = new Property(3, String.class, "avatar_path", false, "AVATAR_PATH");
    }

    public LoginBusinessUserDao(DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_BUSINESS_USER\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"EMAIL\" TEXT," + // 1: email
                "\"PASSWORD\" TEXT," + // 2: password
                "\"AVATAR_PATH\" TEXT);"); // 3: avatar_path
    }

    /**
     * 删除表
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_BUSINESS_USER\"");
    }

    protected final void bindValues(SQLiteStatement stmt, LoginBusinessUser entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    protected final void bindValues(DatabaseStatement stmt, LoginBusinessUser entity) {
        stmt.clearBindings();
        // Array index i binds at i + 1: user_id 1, email 2, password 3, avatar_path 4. A null
        // value is left unbound and becomes NULL.
        String[] values = {entity.getUser_id(), entity.getEmail(), entity.getPassword(), entity.getAvatar_path()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    public String readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, the USER_ID column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public LoginBusinessUser readEntity(Cursor cursor, int offset) {
        LoginBusinessUser entity = new LoginBusinessUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    public void readEntity(Cursor cursor, LoginBusinessUser entity, int offset) {
        // Filling the entity is delegated to LoginUserItemDao.read with the same cursor and
        // offset. Whatever column order that method expects must match the four columns created
        // here.
        LoginUserItemDao.read(cursor, entity, offset);
    }

    protected final String updateKeyAfterInsert(LoginBusinessUser entity, long rowId) {
        // USER_ID is a TEXT primary key, not the rowid, so the rowId is ignored and the entity's
        // own user_id is kept.
        return entity.getUser_id();
    }

    public String getKey(LoginBusinessUser entity) {
        return entity != null ? entity.getUser_id() : null;
    }

    public boolean hasKey(LoginBusinessUser entity) {
        // Any non-null user_id counts as a key, even an empty one.
        return entity.getUser_id() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

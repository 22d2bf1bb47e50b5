/*
 * Maps LoginUserInAllType entities to rows of the LOGIN_USER_IN_ALL_TYPE SQLite table for
 * greenDAO, keyed by the user_id string. Five places follow one column order: the Properties
 * ordinals, the column order in createTable, the bind indexes in both bindValues overloads, and
 * the cursor offsets in readKey and both readEntity methods. That order is user_id, email,
 * password, avatar_path, userType, so a column that is added or moved must change in all five
 * places. AbstractDao calls bindValues when it writes a row and readEntity when it loads one, and
 * it uses the key methods to find each entity's identity.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class LoginUserInAllTypeDao extends AbstractDao<LoginUserInAllType, String> {

    public static final String TABLENAME = "LOGIN_USER_IN_ALL_TYPE";

    /**
     * 属性
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Ordinal 0 with the flag set to true makes USER_ID the key column, which is read at
         * cursor offset + 0.
         */
        public final static Property userId = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property avatarPath = new Property(3, String.class, "avatar_path", false, "AVATAR_PATH");
        /**
         * userType is a primitive int. That is why its column is INTEGER NOT NULL and why both
         * readers take it with getInt and no null check.
         */
        public final static Property userType = new Property(4, int.class, "userType", false, "USER_TYPE");
    }


    public LoginUserInAllTypeDao(org.greenrobot.greendao.internal.DaoConfig config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_USER_IN_ALL_TYPE\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"EMAIL\" TEXT," + // 1: email
                "\"PASSWORD\" TEXT," + // 2: password
                "\"AVATAR_PATH\" TEXT," + // 3: avatar_path
                "\"USER_TYPE\" INTEGER NOT NULL );"); // 4: userType
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_USER_IN_ALL_TYPE\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement using 1-based parameter indexes. clearBindings runs
     * first to drop the previous entity's values, so any null field stays unbound and SQLite
     * stores NULL for it. A null user_id therefore reaches the NOT NULL primary key as NULL, and
     * the write fails.
     */
    protected final void bindValues(SQLiteStatement stmt, LoginUserInAllType entity) {
        stmt.clearBindings();

        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String avatar_path = entity.getAvatar_path();
        if (avatar_path != null) {
            stmt.bindString(4, avatar_path);
        }
        // The int is widened to long for bindLong. This parameter is bound in every case because
        // the field cannot be null.
        stmt.bindLong(5, entity.getUserType());
    }

    /**
     * Binds the same values as the SQLiteStatement overload, using greenDAO's DatabaseStatement
     * type. The two overloads must stay identical in indexes and null handling.
     */
    protected final void bindValues(DatabaseStatement stmt, LoginUserInAllType entity) {
        stmt.clearBindings();
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String avatar_path = entity.getAvatar_path();
        if (avatar_path != null) {
            stmt.bindString(4, avatar_path);
        }
        stmt.bindLong(5, entity.getUserType());
    }

    /**
     * offset is the position of this entity's first column in the cursor. It is 0 for a plain
     * query and higher when the cursor holds the columns of several tables.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new entity from five consecutive columns; with offset 5 it reads columns 5 to 9.
     * Only the four text columns are checked with isNull, because USER_TYPE is NOT NULL.
     */
    public LoginUserInAllType readEntity(Cursor cursor, int offset) {
        LoginUserInAllType entity = new LoginUserInAllType( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatar_path
                cursor.getInt(offset + 4) // userType
        );
        return entity;
    }

    /**
     * The key is the user_id supplied by the caller, so the SQLite rowId is ignored and the entity
     * is left unchanged.
     */
    protected final String updateKeyAfterInsert(LoginUserInAllType entity, long rowId) {
        return entity.getUser_id();
    }

    public String getKey(LoginUserInAllType entity) {
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    /**
     * Refreshes an existing entity in place from the same five columns. It overwrites every field,
     * the key included.
     */
    public void readEntity(Cursor cursor, LoginUserInAllType entity, int offset) {
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar_path(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserType(cursor.getInt(offset + 4));
    }

    /**
     * Unlike getKey, this calls getUser_id directly, so a null entity throws a
     * NullPointerException.
     */
    public boolean hasKey(LoginUserInAllType entity) {
        return entity.getUser_id() != null;
    }

    protected final boolean isEntityUpdateable() {
        return true;
    }
}

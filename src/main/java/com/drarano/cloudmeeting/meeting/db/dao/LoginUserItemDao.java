package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.f;

public class LoginUserItemDao extends a_2 {

    public static final String TABLENAME = "LOGIN_USER_ITEM";

    /**
     * 属性
     */
    public static class Properties {
        public final static f userId = new f(0, String.class, "user_id", true, "USER_ID");
        public final static f email = new f(1, String.class, "email", false, "EMAIL");
        public final static f password = new f(2, String.class, "password", false, "PASSWORD");
        public final static f avatarPath = new f(3, String.class, "avatar_path", false, "AVATAR_PATH");
    }


    public LoginUserItemDao(org.greenrobot.greendao.b.a config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_USER_ITEM\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"EMAIL\" TEXT," + // 1: email
                "\"PASSWORD\" TEXT," + // 2: password
                "\"AVATAR_PATH\" TEXT);"); // 3: avatar_path
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_USER_ITEM\"";
        db.execSQL(sql);
    }

    protected final void bindValues(SQLiteStatement stmt, LoginUserItem entity) {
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
    }

    protected final void bindValues(c stmt, LoginUserItem entity) {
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
    }

    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    public LoginUserItem readEntity(Cursor cursor, int offset) {
        LoginUserItem entity = new LoginUserItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // email
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // avatar_path
        );
        return entity;
    }

    protected final String getKey(LoginUserItem entity, long rowId) {
        return entity.getUser_id();
    }

    public String findKey(LoginUserItem entity) {
        if (entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LoginUserItem) entity);
    }

    @Override
    protected void a(c stmt, Object entity) {
        bindValues(stmt, (LoginUserItem) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return getKey((LoginUserItem) entity, rowId);
    }

    @Override
    public Object g(Object entity) {
        return findKey((LoginUserItem) entity);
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

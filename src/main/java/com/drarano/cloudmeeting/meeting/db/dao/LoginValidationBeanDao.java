package com.drarano.cloudmeeting.meeting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.drarano.cloudmeeting.meeting.bean.db.LoginValidationBean;

import org.greenrobot.greendao.a.c;
import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.f;

public class LoginValidationBeanDao extends a_2 {

    public static final String TABLENAME = "LOGIN_VALIDATION_BEAN";

    /**
     * 属性
     */
    public static class Properties {
        public final static f id = new f(0, Long.class, "id", true, "_id");
        public final static f phoneNumber = new f(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static f account = new f(2, String.class, "account", false, "ACCOUNT");
    }


    public LoginValidationBeanDao(org.greenrobot.greendao.b.a config, MeetingDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表
     */
    public static void createTable(org.greenrobot.greendao.a.a db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_VALIDATION_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNumber
                "\"ACCOUNT\" TEXT);"); // 2: account
    }

    /**
     * 删除表
     */
    public static void dropTable(org.greenrobot.greendao.a.a db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_VALIDATION_BEAN\"";
        db.execSQL(sql);
    }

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

    protected final void bindValues(c stmt, LoginValidationBean entity) {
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

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public LoginValidationBean readEntity(Cursor cursor, int offset) {
        LoginValidationBean entity = new LoginValidationBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // account
        );
        return entity;
    }

    protected final Long getKey(LoginValidationBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long findKey(LoginValidationBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (LoginValidationBean) entity);
    }

    @Override
    protected void a(c stmt, Object entity) {
        bindValues(stmt, (LoginValidationBean) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return getKey((LoginValidationBean) entity, rowId);
    }

    @Override
    public Object g(Object entity) {
        return findKey((LoginValidationBean) entity);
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

/*
 * Sets up the greenDAO schema for the meeting database at schema version 12. The static helpers
 * create or drop the ten entity tables. The constructors register the ten DAO classes so the base
 * class can build one config per DAO, and newSession passes those configs to a MeetingDaoSession.
 * DevOpenHelper ties table creation into Android's open-helper lifecycle, so a new database file
 * gets every table on first open.
 */
package com.drarano.cloudmeeting.meeting.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 说明：最上层的数据库管理类
 */

public class MeetingDaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE fails if its table already exists; with true,
        // existing tables are left as they are.
        JoinMeetingItemDao.createTable(db, ifNotExists);
        JoinMeetingLoginItemDao.createTable(db, ifNotExists);
        JoinMeetingNameDao.createTable(db, ifNotExists);
        JoinMeetingWithLoginItemDao.createTable(db, ifNotExists);
        LoginBusinessUserDao.createTable(db, ifNotExists);
        LoginUserInAllTypeDao.createTable(db, ifNotExists);
        LoginUserItemDao.createTable(db, ifNotExists);
        LoginValidationBeanDao.createTable(db, ifNotExists);
        ShareScreenItemDao.createTable(db, ifNotExists);
        ShareScreenWithLoginItemDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true a missing table is skipped; with false, dropping a table that is not
        // there raises an SQL error.
        JoinMeetingItemDao.dropTable(db, ifExists);
        JoinMeetingLoginItemDao.dropTable(db, ifExists);
        JoinMeetingNameDao.dropTable(db, ifExists);
        JoinMeetingWithLoginItemDao.dropTable(db, ifExists);
        LoginBusinessUserDao.dropTable(db, ifExists);
        LoginUserInAllTypeDao.dropTable(db, ifExists);
        LoginUserItemDao.dropTable(db, ifExists);
        LoginValidationBeanDao.dropTable(db, ifExists);
        ShareScreenItemDao.dropTable(db, ifExists);
        ShareScreenWithLoginItemDao.dropTable(db, ifExists);
    }

    public MeetingDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public MeetingDaoMaster(Database db) {
        // This version 12 and the one in DevOpenHelper describe the same schema, so they have to
        // be changed together.
        super(db, 12);
        registerDaoClass(JoinMeetingItemDao.class);
        registerDaoClass(JoinMeetingLoginItemDao.class);
        registerDaoClass(JoinMeetingNameDao.class);
        registerDaoClass(JoinMeetingWithLoginItemDao.class);
        registerDaoClass(LoginBusinessUserDao.class);
        registerDaoClass(LoginUserInAllTypeDao.class);
        registerDaoClass(LoginUserItemDao.class);
        registerDaoClass(LoginValidationBeanDao.class);
        registerDaoClass(ShareScreenItemDao.class);
        registerDaoClass(ShareScreenWithLoginItemDao.class);
    }

    public MeetingDaoSession newSession() {
        // Session identity scope means that loading the same key twice within one session returns
        // the same cached entity object.
        return new MeetingDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public MeetingDaoSession newSession(IdentityScopeType type) {
        return new MeetingDaoSession(db, type, daoConfigMap);
    }

    public static abstract class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 12);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 12");
            // SQLiteOpenHelper calls this only when the database is first created, so there are no
            // tables yet and false is safe to use for every CREATE.
            createAllTables(db, false);
        }
    }
}

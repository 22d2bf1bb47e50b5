/*
 * Database open helper used by AppDatabase. It keeps its parent's generated create logic and
 * replaces the upgrade step. On a version change it hands the database to MigrationHelper with two
 * callbacks, one that creates and one that drops every generated table, plus the DAO classes of
 * the tables to carry over.
 */
package com.drarano.cloudmeeting.meeting.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingItemDao;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingLoginItemDao;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingNameDao;
import com.drarano.cloudmeeting.meeting.db.dao.JoinMeetingWithLoginItemDao;
import com.drarano.cloudmeeting.meeting.db.dao.LoginBusinessUserDao;
import com.drarano.cloudmeeting.meeting.db.dao.LoginUserInAllTypeDao;
import com.drarano.cloudmeeting.meeting.db.dao.LoginUserItemDao;
import com.drarano.cloudmeeting.meeting.db.dao.LoginValidationBeanDao;
import com.drarano.cloudmeeting.meeting.db.dao.MeetingDaoMaster;
import com.drarano.cloudmeeting.meeting.db.dao.ShareScreenItemDao;
import com.drarano.cloudmeeting.meeting.db.dao.ShareScreenWithLoginItemDao;

import org.greenrobot.greendao.database.Database;

public class CloudMeetingOpenHelper extends MeetingDaoMaster.DevOpenHelper{

    /**
     * The factory may be null, in which case Android uses its default cursor factory.
     */
    public CloudMeetingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // 升级时迁移已有表的数据，而不是直接删表重建
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both callbacks delegate to the generated MeetingDaoMaster methods, so the tables they
        // create or drop match the current schema. The ifNotExists and ifExists flags are passed
        // through unchanged.
        MigrationHelper.migrate(db, new MigrationHelper.MigrationCallback() {
            @Override
            public void createTables(Database database, boolean ifNotExists) {
                MeetingDaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void dropTables(Database database, boolean ifExists) {
                MeetingDaoMaster.dropAllTables(database, ifExists);
            }
        }, JoinMeetingLoginItemDao.class, ShareScreenItemDao.class, JoinMeetingItemDao.class,
                JoinMeetingNameDao.class, LoginValidationBeanDao.class, LoginBusinessUserDao.class,
                LoginUserItemDao.class, JoinMeetingWithLoginItemDao.class, ShareScreenWithLoginItemDao.class, LoginUserInAllTypeDao.class);

    }
}

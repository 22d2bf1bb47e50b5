/*
 * Opens the app's SQLite file "cloudmeeting-db" and keeps one greenDAO master and session for it,
 * handed out through a lazily created shared instance. Each table helper in this package takes its
 * DAO from getInstance().getDaoSession() in a static initializer, so the first of them to load
 * opens the database.
 */
package com.drarano.cloudmeeting.meeting.db;

import android.database.sqlite.SQLiteDatabase;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.db.dao.MeetingDaoMaster;
import com.drarano.cloudmeeting.meeting.db.dao.MeetingDaoSession;

public class AppDatabase {
    private SQLiteDatabase database;
    private MeetingDaoMaster daoMaster;
    private MeetingDaoSession daoSession;
    private static AppDatabase instance;

    public void setDaoMaster(MeetingDaoMaster daoMaster) {
        this.daoMaster = daoMaster;
    }

    public MeetingDaoSession getDaoSession() {
        return daoSession;
    }

    public void setDaoSession(MeetingDaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public AppDatabase() {
        database = new CloudMeetingOpenHelper(App.getContext(), "cloudmeeting-db", null)
                .getWritableDatabase();
        daoMaster = new MeetingDaoMaster(database);
        daoSession = daoMaster.newSession();

        setDaoMaster(daoMaster);
        setDaoSession(daoSession);
    }

    /**
     * Synchronized so that two threads making the first call cannot each open the database. The
     * first call does the disk work of opening it and any schema upgrade.
     */
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase();
        }
        return instance;
    }
}

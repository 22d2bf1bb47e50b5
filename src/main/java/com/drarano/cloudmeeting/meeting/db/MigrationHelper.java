package com.drarano.cloudmeeting.meeting.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级：先把各表数据拷到临时表，删表重建后再拷回仍然存在的列
 */
public class MigrationHelper {

    public interface MigrationCallback {
        void createTables(Database db, boolean ifNotExists);

        void dropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationCallback callback, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            // Tables missing from the old database are skipped, so they are created empty and
            // nothing is copied for them.
            if (tableExists(db, config.tablename)) {
                // A leftover _TEMP table is dropped first so that CREATE TABLE ... AS SELECT does
                // not fail on an existing name.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                db.execSQL("CREATE TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \"" + config.tablename + "\"");
                configs.add(config);
            }
        }
        // The backups must already exist here, since the originals are dropped next; dropTables
        // gets ifExists true so a table absent from the old database does not raise an error.
        callback.dropTables(db, true);
        callback.createTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + "_TEMP";
            List<String> columns = new ArrayList<>(Arrays.asList(config.allColumns));
            // Example: old columns MEETING_ID, TOPIC and new columns MEETING_ID, TOPIC, TIME leave
            // MEETING_ID and TOPIC, so TIME is null in the copied rows; a column removed from the
            // new schema loses its data.
            columns.retainAll(columnsOf(db, temp));
            // When no column is shared, no rows are restored, but the backup is still dropped.
            if (!columns.isEmpty()) {
                String names = "\"" + TextUtils.join("\",\"", columns) + "\"";
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + names + ") SELECT " + names + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columnsOf(Database db, String table) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                columns.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}

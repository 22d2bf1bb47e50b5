/*
 * Runs CalendarUtils' write, find and delete calls under Robolectric against an in-memory SQLite
 * content provider registered under the calendar authority. CalendarProvider maps the first path
 * segment of each URI to a table name. For URIs that carry an id segment it replaces the selection
 * with that id. The test writes a one-hour event for a meeting and expects to find it by meeting
 * number and join URL. It must not be found under another number, and must be gone after deletion.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import us.zoom.androidlib.data.CalendarResult;
import us.zoom.androidlib.utils.ZmMimeTypeUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    /** The device's calendar provider, as tables "calendars" and "events" */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Created with a null path in onCreate, so the tables exist only in memory for this
         * provider instance.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Only the listed columns exist, untyped except _id; an insert with any other column
            // makes db.insert return -1, which the id >= 0 check in the test catches.
            db.execSQL("CREATE TABLE calendars(_id INTEGER PRIMARY KEY, account_name, account_type, name, calendar_displayName,"
                    + " ownerAccount, calendar_color, calendar_access_level, visible, sync_events, calendar_timezone)");
            db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, calendar_id, title, description, eventLocation,"
                    + " dtstart, dtend, duration, rrule, eventTimezone)");
            return true;
        }

        private String where(Uri uri, String selection) {
            // An events URI ending in "/5" has two path segments, so the caller's selection is
            // replaced by "_id=5"; a bare table URI keeps the selection as given.
            return uri.getPathSegments().size() > 1 ? "_id=" + ContentUris.parseId(uri) : selection;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The table is the first path segment, so "calendars" and "events" are the only paths
            // that work; groupBy and having are not used.
            return db.query(uri.getPathSegments().get(0), projection, where(uri, selection), args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            long id = db.insert(uri.getPathSegments().get(0), null, values);
            // Any query string on the insert URI is dropped before the new row id is appended, so
            // the returned URI ends in the id and ContentUris.parseId can read it back.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(uri.getPathSegments().get(0), values, where(uri, selection), args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete(uri.getPathSegments().get(0), where(uri, selection), args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void scheduledMeetingIsWrittenFoundAndDeleted() {
        // Registering under CalendarContract.AUTHORITY routes CalendarUtils' ContentResolver calls
        // for calendars and events to this provider.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        long begin = MeetingUtils.parseDateToMillis("2030-05-06 10:00:00", "yyyy-MM-dd HH:mm:ss");
        String url = "https://meeting.example/j/123456789";
        String rrule = CalendarUtils.buildCalendarRrule(new Date(begin), ZmMimeTypeUtils.EventRepeatType.NONE, new Date(0));

        // The description carries both the meeting number and the join URL, which are exactly what
        // findEventIds is given below to locate the event.
        long id = CalendarUtils.addNewCalendarEvent(context, new CalendarResult(), "user@example.com", begin, begin + 3600000,
                "会议主题：周会", "会议ID:123456789\n点击开启或加入一场示例会议:\n" + url, "", rrule);

        assertTrue(id >= 0);
        assertArrayEquals(new long[]{id}, CalendarUtils.findEventIds(context, "123456789", url));
        // Another meeting number with the same URL must find nothing, so matching does not rest on
        // the URL alone.
        assertEquals(0, CalendarUtils.queryEventIds(context, "987654321", url).length);
        CalendarUtils.deleteCalendarEvent(context, id);
        // After deleting by id the same lookup must come back empty, showing the row itself was
        // removed.
        assertEquals(0, CalendarUtils.findEventIds(context, "123456789", url).length);
    }
}

/*
 * Runs the app's local database helpers under Robolectric against the database the application
 * sets up. Each test starts from empty tables, writes through one helper and reads back what the
 * app's screens would list. The tests check three things. Saving the same meeting number, account
 * or account phone twice must leave one row. A stored meeting password is found only under its
 * custom meeting id plus user key. A saved account must still be readable after the open helper's
 * upgrade from schema 11 to 12.
 */
package com.drarano.cloudmeeting.meeting.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class LocalDatabaseTest {

    /**
     * Runs before each test and deletes the rows of every DAO in the session, so the single-row
     * counts below don't include rows left by earlier tests in the same process.
     */
    @Before
    public void emptyTables() {
        // the database is a static singleton that outlives each test
        for (AbstractDao<?, ?> dao : AppDatabase.getInstance().getDaoSession().getAllDaos()) {
            dao.deleteAll();
        }
    }

    @Test
    public void joinedMeetingNumberIsInHistoryUntilCleared() {
        // JoinMeetingActivity saves on every MEETING_STATUS_INMEETING, so a rejoin saves the number again
        JoinMeetingDao.insert(new JoinMeetingItem("123456789", "周会", System.currentTimeMillis()));
        // Same meeting number with a newer timestamp; the test expects history to still hold only
        // one entry for it afterwards.
        JoinMeetingDao.insert(new JoinMeetingItem("123456789", "周会", System.currentTimeMillis()));

        List<JoinMeetingItem> history = JoinMeetingDao.getItems();
        assertEquals(1, history.size());
        assertEquals("123456789", history.get(0).getMeetingID());

        JoinMeetingDao.clearAll();
        assertTrue(JoinMeetingDao.getItems().isEmpty());
    }

    @Test
    public void meetingPasswordIsFoundForItsUserOnly() {
        // HomeFragment.onMeetingStarted: key is custom meeting id + user key
        JoinMeetingDao2.insert(new JoinMeetingWithLoginItem("88001" + "alice", "88001", "alice", "评审", System.currentTimeMillis(), "pw42"));

        // The stored row was keyed only by custom id plus user key, so the first (numeric) id
        // argument does not stop the match here.
        assertEquals("pw42", JoinMeetingDao2.getPassword("5550001", "88001", "alice"));
        // A different user key for the same custom id must give an empty string rather than null.
        assertEquals("", JoinMeetingDao2.getPassword("5550001", "88001", "bob"));
    }

    @Test
    public void loggedInAccountIsOfferedOnceAgain() {
        // HomeFragment saves the account on each user-info fetch; LoginByAccountFragment lists the records
        LoginAllTypeDbUtils.save(new LoginUserInAllType("u7", "li@example.com", "secret", null, LoginUserInAllType.LoginUserInAllType_PERSON));
        // An identical account record saved twice must still be listed once.
        LoginAllTypeDbUtils.save(new LoginUserInAllType("u7", "li@example.com", "secret", null, LoginUserInAllType.LoginUserInAllType_PERSON));

        List<LoginUserInAllType> records = LoginAllTypeDbUtils.getItems();
        assertEquals(1, records.size());
        assertEquals("li@example.com", records.get(0).email);
    }

    @Test
    public void savedAccountSurvivesSchemaUpgrade() {
        LoginAllTypeDbUtils.save(new LoginUserInAllType("u8", "wang@example.com", "secret", null, LoginUserInAllType.LoginUserInAllType_BUSINESS));

        // Calls onUpgrade directly on the live session database, from version 11 to 12; the
        // account saved just before must survive it and still be found by its user id.
        new CloudMeetingOpenHelper(App.getContext(), "cloudmeeting-db", null)
                .onUpgrade(AppDatabase.getInstance().getDaoSession().getDatabase(), 11, 12);

        assertEquals("wang@example.com", LoginAllTypeDbUtils.queryByUserId("u8").email);
    }

    @Test
    public void secondLoginOfAnAccountKeepsOneBoundPhone() {
        // LoginAccountActivity saves the account's phone on every login
        ContactDb.saveAccountPhone("li@example.com", "13800000000");
        // A second phone for the same account must replace the first rather than add a row, so one
        // record remains and it carries the later number.
        ContactDb.saveAccountPhone("li@example.com", "13900000000");

        assertEquals(1, ContactDb.getItems().size());
        assertEquals("13900000000", ContactDb.findByAccount("li@example.com").phoneNumber);
    }
}

package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/** 入会、发起会议、离会：经页面、MeetingJoinManager、本地后台和会议SDK替身 */
@RunWith(RobolectricTestRunner.class)
public class MeetingJoinTest {
    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
    private ActivityController<?> screen;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        meeting.leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
        screen.pause().stop().destroy();
    }

    @Test
    public void joinByNumberAndNameIsInMeetingAndInHistory() throws Exception {
        String pmi = LocalBackend.login(LocalBackend.newPhone()).pmi; // 个人会议室允许主持人之前入会
        UserSession.logout();
        JoinMeetingDao.clearAll();
        JoinMeetingActivity join = open(JoinMeetingActivity.class);
        join.et_meeting_id.getAutoCompleteEditView().setText(pmi);
        join.et_account_name.setText("小王");
        join.bt_join.performClick();

        List<JoinMeetingItem> history = LocalBackend.await(() -> JoinMeetingDao.getItems().isEmpty() ? null : JoinMeetingDao.getItems());
        assertEquals(pmi, history.get(0).getMeetingID());
        assertEquals(pmi, App.getInstance().getMeetingId());
        assertFalse(meeting.isMeetingHost());
    }

    @Test
    public void instantMeetingStartsAsHost() throws Exception {
        String pmi = startInstantMeeting();
        assertTrue(meeting.isMeetingHost());
        assertEquals(pmi, App.getInstance().getMeetingId());
    }

    @Test
    public void leavingEndsTheMeetingTheAppKeeps() throws Exception {
        startInstantMeeting();
        meeting.leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", App.getInstance().getMeetingId());
    }

    /** 登录后在“发起会议”页用个人会议号立即开始，返回会议号 */
    private String startInstantMeeting() throws Exception {
        String pmi = LocalBackend.login(LocalBackend.newPhone()).pmi;
        PreStartMeetingActivity start = open(PreStartMeetingActivity.class);
        start.item_optionUsePMI.setSwitchChecked(true);
        start.bt_start_meeting.performClick();
        LocalBackend.await(() -> pmi.equals(meeting.getCurrentMeetingTopic()) ? true : null);
        return pmi;
    }

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        screen = controller;
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }
}

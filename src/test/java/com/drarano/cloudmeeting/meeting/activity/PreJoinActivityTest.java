/*
 * Robolectric tests for joining a meeting from the pre-join screen, run against the local backend
 * and the Zoom SDK's InMeetingService and MeetingSettingsHelper. One test joins another account's
 * personal meeting by number and display name with video off, then checks the saved history row
 * and the history popup. The other joins a meeting that has not started, sees the waiting dialog,
 * and joins once the host starts it. setUp starts the backend before each test. tearDown leaves
 * any meeting and drains the main looper so the next test begins outside a meeting.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingTokenBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.view.autolistview.MeetingIDAutoCompleteTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreJoinActivityTest {

    /**
     * Taken from the SDK singleton, so every test in the class talks to the same in-meeting and
     * settings services.
     */
    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
    private final MeetingSettingsHelper settings = ZoomSDK.getInstance().getMeetingSettingsHelper();

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        meeting.leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joiningAnotherAccountsMeetingByNumberAndNameIsRememberedInHistory() throws Exception {
        // The first login creates another account only to borrow its personal meeting number; the
        // second login makes me the current user.
        String number = LocalBackend.login(LocalBackend.newPhone()).pmi;
        User me = LocalBackend.login(LocalBackend.newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_join).performClick();
        // The intent that home fired is the one replayed, so the pre-join screen receives exactly
        // what the app sent it.
        PreJoinActivity join = Robolectric.buildActivity(PreJoinActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MeetingIDAutoCompleteTextView numberView = join.findViewById(R.id.edtConfNumber);
        numberView.getAutoCompleteEditView().setText(number);
        join.et_name.setText("小王");
        join.item_optionVideoOn.item_switch.performClick(); // 入会时关闭视频
        UiSteps.click(join.bt_join_meeting);

        // Polls until the history row exists. It is keyed by meeting number plus my user id, and
        // its stored password is compared below.
        JoinMeetingWithLoginItem saved = LocalBackend.await(() -> JoinMeetingDao2.findByMeetingNumber(number + me.id));
        assertEquals(number, App.getInstance().getMeetingId());
        assertEquals("小王", meeting.getUserInfoById(meeting.getMyUserId()).getUserName());
        assertFalse(meeting.isMeetingHost());
        assertTrue(settings.isTurnOffMyVideoWhenJoinMeetingEnabled());
        // Puts the video-on-join setting back after it has been checked.
        settings.setTurnOffMyVideoWhenJoinMeeting(false);
        assertEquals(meeting.getMeetingPassword(), saved.password); // 会中的密码记下，下次入会时带上

        meeting.leaveCurrentMeeting(false);
        // After leaving, waits for the number field to be cleared. Returning "" rather than null
        // ends the wait.
        LocalBackend.await(() -> numberView.getAutoCompleteEditView().getText().length() == 0 ? "" : null);
        // The arrow opens the history popup; clicking its first row fills the number back in,
        // which shows the earlier join was remembered.
        UiSteps.click(numberView.findViewById(R.id.iv_arrow));
        PopupWindow history = shadowOf(App.getInstance()).getLatestPopupWindow();
        assertTrue(history.isShowing());
        shadowOf((ListView) history.getContentView().findViewById(R.id.listView)).performItemClick(0);
        assertEquals(number, numberView.getAutoCompleteEditView().getText().toString());
    }

    @Test
    public void meetingNotStartedShowsWaitingDialogAndJoinsOnceTheHostStarts() throws Exception {
        String hostPhone = LocalBackend.newPhone(), myPhone = LocalBackend.newPhone();
        LocalBackend.login(hostPhone);
        MeetingBean meet = new MeetingBean();
        meet.topic = "周会";
        meet.start_time = "2031-05-02 10:00:00";
        meet.duration = 30;
        meet.type = 2;
        // The arranged meeting is only reachable through its number, which comes back inside the
        // arrange reply.
        meet.settings = new MeetingBean.SettingBean(); // 不允许先于主持人入会
        LocalBackend.Reply<CommonBean> arranged = new LocalBackend.Reply<>();
        MeetingApi.getInstance().arrangeMeeting(meet, arranged);
        // The arrange reply's data carries the meeting number after the first '#', so element 1 of
        // the split is taken.
        String number = arranged.get().data.split("#")[1];
        LocalBackend.login(myPhone);
        PreJoinActivity join = Robolectric.buildActivity(PreJoinActivity.class).setup().get();
        ((MeetingIDAutoCompleteTextView) join.findViewById(R.id.edtConfNumber)).getAutoCompleteEditView().setText(number);
        UiSteps.click(join.bt_join_meeting);

        // Instead of joining, the screen shows a waiting dialog titled with the meeting topic, and
        // no current meeting ID is set.
        Dialog waiting = LocalBackend.await(ShadowDialog::getLatestDialog);
        assertEquals("周会", Ui.text(waiting.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("", App.getInstance().getCurrentMeetingID());

        // Requesting a token with true as the host's account starts the meeting on the backend.
        // The user is then switched back so the pending join polls as me.
        LocalBackend.login(hostPhone); // 主持人开始会议
        LocalBackend.Reply<MeetingTokenBean> started = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingToken(number, true, started);
        started.get();
        LocalBackend.login(myPhone);
        // idleFor advances the main looper's clock, so the delayed recheck runs without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // 3 秒后再查一次
        // Both conditions must hold: the app is in this meeting and the waiting dialog has closed.
        LocalBackend.await(() -> number.equals(App.getInstance().getCurrentMeetingID()) && !waiting.isShowing() ? "" : null);
        assertFalse(meeting.isMeetingHost());
    }
}

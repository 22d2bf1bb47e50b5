/*
 * Joining without being logged in, from the guide screen's join button. openJoinFromGuide builds
 * GuideActivity, clicks join and builds JoinMeetingActivity from the started intent, keeping the
 * screen and its number field in fields. The first test joins a real personal meeting under a
 * guest name. After leaving, the number must be offered back from the history popup and the name
 * must be prefilled on the next visit. The second test checks that the join button is disabled
 * with no number and that an unknown number gives a toast without joining. A meeting with sign_in
 * set must show ToCertDialog, whose confirm goes to Login2Activity and finishes the screen. A home
 * screen for a newly logged-in user must then join that meeting.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.view.autolistview.CustomAutoCompleteView;
import com.drarano.cloudmeeting.meeting.view.dialog.ToCertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 未登录入会：引导页「加入会议」 */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingActivityTest {

    /**
     * SDK meeting service used both to read the joined user and to leave in tearDown.
     */
    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
    private JoinMeetingActivity join;
    private CustomAutoCompleteView numberView;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
    }

    @After
    public void tearDown() {
        // Leaves any meeting and idles so its callbacks run before the next test.
        meeting.leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openJoinFromGuide() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.bt_join_meeting).performClick();
        // Built from the started intent so the join screen sees its extras; it replaces the fields
        // on each call.
        join = Robolectric.buildActivity(JoinMeetingActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        numberView = join.findViewById(R.id.et_meeting_id);
    }

    @Test
    public void loggedOutJoinByNumberAndNameIsRememberedInHistory() throws Exception {
        // Logs in only to obtain a real personal meeting number, then logs out so that the join
        // runs logged out.
        String number = LocalBackend.login(LocalBackend.newPhone()).pmi;
        UserSession.logout();
        openJoinFromGuide();
        numberView.getAutoCompleteEditView().setText(number);
        join.et_account_name.setText("访客");
        join.findViewById(R.id.bt_join).performClick();

        // getMeetingId is empty until a meeting is recorded; returning "" rather than null ends
        // the wait.
        LocalBackend.await(() -> App.getInstance().getMeetingId().isEmpty() ? null : "");
        assertEquals(number, App.getInstance().getMeetingId());
        // The SDK must report the typed guest name for this device's own participant.
        assertEquals("访客", meeting.getUserInfoById(meeting.getMyUserId()).getUserName());

        meeting.leaveCurrentMeeting(false);
        // Waits for the number field to be cleared after leaving, then opens the history list with
        // the arrow.
        LocalBackend.await(() -> numberView.getAutoCompleteEditView().getText().length() == 0 ? "" : null);
        UiSteps.click(numberView.findViewById(R.id.iv_arrow));
        PopupWindow history = shadowOf(App.getInstance()).getLatestPopupWindow();
        // Row 0 of the history popup is expected to be the number just used.
        shadowOf((ListView) history.getContentView().findViewById(R.id.listView)).performItemClick(0);
        assertEquals(number, numberView.getAutoCompleteEditView().getText().toString());
        openJoinFromGuide(); // 再次进入时带出上次的入会名称
        assertEquals("访客", join.et_account_name.getText().toString());
    }

    @Test
    public void refusesEmptyAndUnknownNumbersAndSendsToLoginWhenTheMeetingNeedsIt() throws Exception {
        LocalBackend.login(LocalBackend.newPhone());
        MeetingBean meet = new MeetingBean();
        meet.topic = "需登录的会议";
        meet.start_time = "2031-05-02 10:00:00";
        meet.type = 2;
        meet.settings = new MeetingBean.SettingBean();
        meet.settings.sign_in = true;
        meet.settings.join_before_host = true;
        LocalBackend.Reply<CommonBean> arranged = new LocalBackend.Reply<>();
        MeetingApi.getInstance().arrangeMeeting(meet, arranged);
        // The meeting number is taken as the second '#'-separated field of the reply data, as in
        // AccountScreens.
        String number = arranged.get().data.split("#")[1];
        UserSession.logout();
        openJoinFromGuide();

        assertFalse(join.findViewById(R.id.bt_join).isEnabled()); // 会议号为空
        numberView.getAutoCompleteEditView().setText("123456789");
        join.findViewById(R.id.bt_join).performClick();
        assertEquals("会议不存在", LocalBackend.await(Ui::toast));
        // A refused number must leave no meeting recorded.
        assertEquals("", App.getInstance().getMeetingId());

        numberView.getAutoCompleteEditView().setText(number);
        join.findViewById(R.id.bt_join).performClick();
        Dialog toLogin = LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ToCertDialog ? ShadowDialog.getLatestDialog() : null);
        // The dialog appears before anything is recorded, so the meeting id is still empty.
        assertEquals("", App.getInstance().getMeetingId());
        toLogin.findViewById(R.id.bt_confirm).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        assertTrue(join.isFinishing());

        // 登录后首页接着加入该会议
        LocalBackend.login(LocalBackend.newPhone());
        // A home screen for a different new user; the wait below ends once the app records a
        // meeting, which must be the sign-in meeting.
        Robolectric.buildActivity(HomeActivity.class).setup();
        LocalBackend.await(() -> App.getInstance().getMeetingId().isEmpty() ? null : "");
        assertEquals(number, App.getInstance().getCurrentMeetingID());
    }
}

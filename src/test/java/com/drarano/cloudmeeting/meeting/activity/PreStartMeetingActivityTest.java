/*
 * Robolectric tests for starting an instant meeting from the home screen, run against the local
 * backend and the Zoom SDK. setUp starts the backend and logs in a fresh user, kept in user for
 * the topic check. startInstantMeetingFromHome goes from home to the pre-start screen, presses
 * start, and returns the meeting number once the app records it. tearDown leaves any meeting and
 * idles the looper. The tests check the topic on the server, the start of DaemonService, and that
 * leaving clears the app's meeting state and stops that service.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Looper;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.service.DaemonService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreStartMeetingActivityTest {

    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
    private User user;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        user = LocalBackend.login(LocalBackend.newPhone());
    }

    @After
    public void tearDown() {
        meeting.leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 首页「发起会议」，立即开始：服务端新建会议，以主持人身份进入 */
    private String startInstantMeetingFromHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_initiate).performClick();
        // Replays the intent home started, so the pre-start screen gets the same extras as in the
        // app.
        PreStartMeetingActivity start = Robolectric.buildActivity(PreStartMeetingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        UiSteps.click(start.bt_start_meeting);
        // Polls until the app has a meeting number, returning null to keep waiting and "" to stop.
        // It then checks that the SDK reports this user as host.
        LocalBackend.await(() -> App.getInstance().getMeetingId().isEmpty() ? null : "");
        assertTrue(meeting.isMeetingHost());
        return App.getInstance().getMeetingId();
    }

    @Test
    public void instantMeetingStartsAsHost() throws Exception {
        String number = startInstantMeetingFromHome();

        LocalBackend.Reply<MeetingInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingInfo(number, info);
        // The backend names an instant meeting with the user's name followed by a fixed suffix.
        assertEquals(user.user_name + "的快速会议", info.get().data.topic);
        // The app keeps two IDs: getMeetingId returns the number used to query, while
        // getCurrentMeetingID must equal the server's meeting_id.
        assertEquals(info.get().data.meeting_id, App.getInstance().getCurrentMeetingID());
        // Starting a meeting should have started DaemonService, which Robolectric records on the
        // application.
        Intent service = shadowOf(App.getInstance()).getNextStartedService();
        assertEquals(DaemonService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void leavingEndsTheMeetingStateTheAppKeeps() throws Exception {
        startInstantMeetingFromHome();

        meeting.leaveCurrentMeeting(true);
        // Leaving is complete once the app's meeting number is empty again, and then the current
        // meeting ID must be empty too.
        LocalBackend.await(() -> App.getInstance().getMeetingId().isEmpty() ? "" : null);
        assertEquals("", App.getInstance().getCurrentMeetingID());
        Intent stopped = shadowOf(App.getInstance()).getNextStoppedService();
        // getNextStoppedService gives null when nothing was stopped, so null is checked before the
        // component is read.
        assertTrue(stopped != null && stopped.getComponent().getClassName().equals(DaemonService.class.getName()));
    }
}

package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.view.dialog.WaitingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/** 会议链接：由清单交给 JoinByURLActivity，登录后直接入会，未登录先去授权登录 */
@RunWith(RobolectricTestRunner.class)
public class JoinByURLActivityTest {
    /**
     * SDK meeting service shared by the tests; a non-zero getMyUserId is taken as having joined.
     */
    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();
    private String pmi;
    private Intent link;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        pmi = LocalBackend.login(LocalBackend.newPhone()).pmi; // 个人会议室允许主持人之前入会
        // The host id is read from the session of the user just logged in, before a later login
        // replaces that session.
        link = new Intent(Intent.ACTION_VIEW, Uri.parse("cloudmeeting://join?meeting_id=" + pmi + "&meeting_host_id=" + UserSession.getInstance().getUserID()));
        assertEquals(JoinByURLActivity.class.getName(),
                App.getInstance().getPackageManager().resolveActivity(link, 0).activityInfo.name);
    }

    @After
    public void tearDown() {
        meeting.leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedInLinkJoinsTheMeeting() throws Exception {
        LocalBackend.login(LocalBackend.newPhone());
        Robolectric.buildActivity(JoinByURLActivity.class, link).setup();

        // Joining is asynchronous, so await waits until App's meeting id equals the personal
        // number and the SDK reports a user id other than 0.
        LocalBackend.await(() -> pmi.equals(App.getInstance().getMeetingId()) && meeting.getMyUserId() != 0 ? true : null);
        assertEquals(pmi, meeting.getCurrentMeetingTopic());
    }

    @Test
    public void aRefusedLinkClosesItsScreen_aSecondLinkToTheOpenScreenIsJoinedAndClosesIt() throws Exception {
        // Arranged by the setUp user before the new login, with a start time in 2031, so the
        // linked screen has to wait for the host.
        String notStarted = Screens.arrange("尚未开始", "2031-05-02 10:00:00").meeting_id;
        LocalBackend.login(LocalBackend.newPhone());
        JoinByURLActivity refused = Robolectric.buildActivity(JoinByURLActivity.class, linkTo("123456789")).setup().get();
        // await polls the latest toast until there is one, then it must read as an unknown
        // meeting.
        assertEquals("会议不存在", LocalBackend.await(Ui::toast));
        assertTrue(refused.isFinishing());

        ActivityController<JoinByURLActivity> screen = Robolectric.buildActivity(JoinByURLActivity.class, linkTo(notStarted)).setup();
        LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof WaitingDialog ? true : null); // 等待主持人入会
        // Pause, new intent with the personal link, and resume act as a second link arriving at
        // the already open screen.
        screen.pause().newIntent(link).resume();
        LocalBackend.await(() -> pmi.equals(App.getInstance().getMeetingId()) && meeting.getMyUserId() != 0 ? true : null);
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Builds a link with only a meeting id and no host id.
     */
    private static Intent linkTo(String meetingId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("cloudmeeting://join?meeting_id=" + meetingId));
    }

    @Test
    public void loggedOutLinkAsksToLogInFirst() {
        UserSession.logout();
        JoinByURLActivity activity = Robolectric.buildActivity(JoinByURLActivity.class, link).setup().get();

        // The redirect must already have been started by the end of setup, so it is read without
        // waiting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealNameCertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pmi, next.getStringExtra("meeting_id"));
    }
}

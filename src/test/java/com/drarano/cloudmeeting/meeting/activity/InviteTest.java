/*
 * Sharing invites for a meeting that the logged-in user arranged. setUp logs in through Screens,
 * arranges a meeting with a fixed topic and a future time, and fetches its short links, whose
 * dial_info and url are the expected texts. The first test drives MeetingInfoActivity's share
 * dialog through copy invite, SMS, copy link and the last share option. The other two open
 * MyInviteActivity for the recorded current meeting: once built but not started, where no share
 * dialog may appear, and once during an SDK meeting, where the copied text must use the meeting
 * topic. finally blocks clear App's current meeting so it does not carry into other tests.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.InviteInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.dialog.ShareDialog;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /**
     * The arranged meeting: id opens its info screen, while meeting_id is the number used for
     * links and joining.
     */
    private MeetingInfoBean.DataBean meeting;
    /**
     * Short link data from setUp; url and dial_info are compared with what gets copied.
     */
    private InviteInfoBean link;

    @Before
    public void setUp() throws Exception {
        Screens.login();
        meeting = Screens.arrange("产品评审", "2031-05-06 15:00:00");
        LocalBackend.Reply<InviteDetailsBean> reply = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingShortLinks(meeting.meeting_id, reply);
        link = reply.get().data;
    }

    private static String clipboard() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the primary clip's text; getText returns null when nothing was copied, so toString
        // then throws and fails the test.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    private static Dialog awaitShareDialog() throws Exception {
        // Only the latest dialog is checked, and only while it is showing, so a share dialog that
        // was already dismissed does not count.
        return LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
    }

    @Test
    public void meetingInfoSharesInviteTextLinkSmsAndWeChat() throws Exception {
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class,
                new Intent().putExtra("meeting_id", meeting.id)).setup().get();
        // Waits until the topic item shows the arranged topic, so the screen has loaded the
        // meeting before the invite is copied.
        LocalBackend.await(() -> ((ItemView) info.findViewById(R.id.item_topic)).getRightTitle().equals("产品评审") ? 1 : null);
        // Expected invite: the titled subject with host name, topic and start time cut to minutes,
        // followed by the dial_info from the short links.
        String invite = info.getString(R.string.meeting_invite_title_subject_with_time, UserSession.getUserName(info), "产品评审",
                "2031-05-06 15:00") + link.dial_info;

        Screens.tap(info.findViewById(R.id.bt_invite));
        Screens.tap(awaitShareDialog().findViewById(R.id.rl_copy_invite));
        assertEquals("邀请信息复制成功", Ui.toast());
        assertEquals(invite, clipboard());
        // Copying the invite also starts a chooser, and its wrapped EXTRA_INTENT carries the same
        // text.
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(invite, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Screens.tap(info.findViewById(R.id.bt_invite));
        Screens.tap(awaitShareDialog().findViewById(R.id.rl_message));
        // The SMS option must start ACTION_SENDTO with the invite in sms_body.
        Intent sms = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(invite, sms.getStringExtra("sms_body"));

        Screens.tap(info.findViewById(R.id.bt_invite));
        Screens.tap(awaitShareDialog().findViewById(R.id.rl_copy_link));
        assertEquals(link.url, clipboard());

        Screens.tap(info.findViewById(R.id.bt_invite));
        Screens.tap(awaitShareDialog().findViewById(R.id.rl_share_wx));
        // With that app not installed, the last option only shows a toast.
        assertEquals(info.getString(R.string.not_install_wechat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteClosedBeforeTheLinkReplyShowsNoDialog() throws Exception {
        // Records the meeting as current before MyInviteActivity is built for it.
        App.getInstance().recordJoinMeetingNo(meeting.meeting_id, meeting.meeting_id);
        try {
            // Built with create only. The root click and 500 ms of real time let the link request
            // return, and idling the main looper delivers it; no share dialog may follow.
            MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class, new Intent()
                    .putExtra(ZmMimeTypeUtils.EXTRA_MEETING_ID, Long.parseLong(meeting.meeting_id))).create().get();
            invite.findViewById(R.id.ll_root).performClick();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        } finally {
            App.getInstance().clearCurrentMeeting();
        }
    }

    @Test
    public void inMeetingInviteUsesMeetingTopicForParticipants() throws Exception {
        // 像 HomeFragment 按会议号入会那样：记下当前会议，交给会议SDK
        App.getInstance().recordJoinMeetingNo(meeting.meeting_id, meeting.meeting_id);
        App.getInstance().setMeetingTopic("产品评审");
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meeting.meeting_id;
        // Joins the meeting in the SDK so MyInviteActivity runs during a meeting; the finally
        // block leaves it.
        MeetingJoiner.getInstance().joinMeeting(null, params, new JoinMeetingOptions(), false);
        try {
            // EXTRA_SUBJECT carries a generic subject, yet the expected text uses the topic set
            // through setMeetingTopic and the join name instead.
            MyInviteActivity invite = Robolectric.buildActivity(MyInviteActivity.class, new Intent()
                    .putExtra(ZmMimeTypeUtils.EXTRA_SUBJECT, "Zoom 会议邀请")
                    .putExtra(ZmMimeTypeUtils.EXTRA_MEETING_ID, Long.parseLong(meeting.meeting_id))).setup().get();
            Screens.tap(awaitShareDialog().findViewById(R.id.rl_copy_invite));
            assertEquals(invite.getString(R.string.meeting_invite_title_subject, UserSession.getJoinMeetingNameFromContext(invite),
                    "产品评审") + link.dial_info, clipboard());
            // The activity must finish itself once the invite is copied.
            assertTrue(invite.isFinishing());
        } finally {
            ZoomSDK.getInstance().getInMeetingService().leaveCurrentMeeting(false);
            App.getInstance().clearCurrentMeeting();
        }
    }
}

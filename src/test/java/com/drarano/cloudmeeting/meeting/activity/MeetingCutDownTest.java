/*
 * Two host-meeting tests against LocalBackend, using the SDK's in-meeting service. One follows the
 * countdown screen that a personal meeting opens until it closes the meeting. The other starts a
 * personal meeting and then tries to join an arranged one, expecting a tip dialog. runUntil both
 * advances the main looper and sleeps, because the replies it waits for come from real network
 * round trips, and tearDown leaves any meeting so that state does not carry into the next test.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.app.Dialog;
import android.widget.TextView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/** 主持人的会议：个人账号由服务端给出结束时间，倒计时并自行结束；已在另一会议中时询问如何处理 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCutDownTest {
    /**
     * One in-meeting service shared by the assertions and by tearDown.
     */
    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();

    @After
    public void tearDown() {
        meeting.leaveCurrentMeeting(false);
        // Idles the looper so callbacks from leaving the meeting run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalMeetingCountsDownAndClosesItself() throws Exception {
        LocalBackend.start();
        LocalBackend.login(LocalBackend.newPhone());
        PreStartMeetingActivity start = Ui.startPersonalMeeting();

        // Polls until the pre-start screen has launched something, which must be the countdown
        // screen.
        Intent prompt = runUntil(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(MeetingCloseCutDownActivity.class.getName(), prompt.getComponent().getClassName());
        MeetingCloseCutDownActivity close = Robolectric.buildActivity(MeetingCloseCutDownActivity.class, prompt).setup().get();
        // Moves the virtual clock ten seconds forward. The remaining time is then under 60, and
        // the label shows it with an "s" suffix; for example, 50 left shows "50s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long left = MeetingCutDownManager.getInstance().remainingSeconds;
        assertTrue(left < 60);
        assertEquals(left + "s", close.tvCutdow.getText().toString());

        // Keeps running the looper until the countdown screen finishes itself. By then this user
        // is no longer host and the app's meeting id is empty.
        runUntil(() -> close.isFinishing() ? true : null);
        assertFalse(meeting.isMeetingHost());
        assertEquals("", App.getInstance().getMeetingId());
    }

    @Test
    public void hostInAnotherMeetingIsAskedWhatToDo() throws Exception {
        LocalBackend.start();
        User me = LocalBackend.login(LocalBackend.newPhone());
        MeetingBean weekly = new MeetingBean();
        weekly.topic = "周会";
        weekly.start_time = "2030-01-01 10:00:00";
        LocalBackend.Reply<CommonBean> arranged = new LocalBackend.Reply<>();
        MeetingApi.getInstance().arrangeMeeting(weekly, arranged);
        // The arrange reply data is split on '#', and its second part is the meeting number to
        // join; "a#b" gives "b".
        String weeklyNo = arranged.get().data.split("#")[1];
        // A personal meeting is started first so that joining the arranged one finds the host
        // already in a meeting.
        Ui.startPersonalMeeting();

        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class).setup().get();
        join.et_meeting_id.getAutoCompleteEditView().setText(weeklyNo);
        join.bt_join.performClick();
        // Waits until a dialog exists; its title names the current user's personal meeting room.
        Dialog dialog = LocalBackend.await(() -> ShadowDialog.getLatestDialog());
        assertEquals("您正在会议“" + me.user_name + "的个人会议室”中",
                ((TextView) dialog.findViewById(R.id.tv_tip_title)).getText().toString());
    }

    /** 把 Robolectric 时钟拨到下一条定时消息并运行，直到条件成立（服务端回复是真实的网络往返） */
    private static <T> T runUntil(Callable<T> result) throws Exception {
        // Up to 500 rounds with a 20 ms sleep each, about ten seconds of wall time, before
        // failing. Each round runs the ready tasks and then jumps the clock to the next scheduled
        // one.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).runToNextTask();
            T t = result.call();
            // A non-null value means the condition holds, and that value is returned to the
            // caller.
            if (t != null) return t;
            Thread.sleep(20);
        }
        throw new AssertionError("never happened");
    }
}

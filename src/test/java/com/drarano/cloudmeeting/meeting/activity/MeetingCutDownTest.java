package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.ZoomSDK;

/** 个人账号的会议：服务端给出结束时间，主持人端倒计时并自行结束会议 */
@RunWith(RobolectricTestRunner.class)
public class MeetingCutDownTest {
    private final InMeetingService meeting = ZoomSDK.getInstance().getInMeetingService();

    @Test
    public void personalMeetingCountsDownAndClosesItself() throws Exception {
        LocalBackend.start();
        LocalBackend.login(LocalBackend.newPhone());
        PreStartMeetingActivity start = Robolectric.buildActivity(PreStartMeetingActivity.class).setup().get();
        start.item_optionUsePMI.setSwitchChecked(true);
        start.bt_start_meeting.performClick();
        LocalBackend.await(() -> meeting.isMeetingHost() ? true : null);

        Intent prompt = runUntil(() -> shadowOf(start).getNextStartedActivity());
        assertEquals(MeetingCloseCutDownActivity.class.getName(), prompt.getComponent().getClassName());
        MeetingCloseCutDownActivity close = Robolectric.buildActivity(MeetingCloseCutDownActivity.class, prompt).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long left = MeetingCutDownManager.getInstance().remainingSeconds;
        assertTrue(left < 60);
        assertEquals(left + "s", close.tvCutdow.getText().toString());

        runUntil(() -> close.isFinishing() ? true : null);
        assertFalse(meeting.isMeetingHost());
        assertEquals("", App.getInstance().getMeetingId());
    }

    /** 把 Robolectric 时钟拨到下一条定时消息并运行，直到条件成立（服务端回复是真实的网络往返） */
    private static <T> T runUntil(Callable<T> result) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(Looper.getMainLooper()).runToNextTask();
            T t = result.call();
            if (t != null) return t;
            Thread.sleep(20);
        }
        throw new AssertionError("never happened");
    }
}

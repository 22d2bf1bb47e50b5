/*
 * Exercises ConfActivityHelper against the ConfMgr singleton and a ConfActivityNormal built by
 * Robolectric. One test leaves a full webinar and reads the leave reason and left status that
 * ConfMgr recorded. The other returns to the conference and inspects the started intent and the
 * newest tracked event.
 */
package com.belrozo.videobox.meeting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.param.ZMConfIntentParam;
import com.belrozo.videobox.ptapp.MonitorLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfActivityHelperTest {
    @Test
    public void fullWebinarLeaveSendsItsReasonThroughIpc() {
        ConfMgr confMgr = ConfMgr.getInstance();
        // ConfMgr is a singleton shared across tests, so the webinar context is set before the
        // activity is built and the flag is cleared after the call.
        confMgr.confContext.webinar = true;
        confMgr.confContext.liveStreamViewUrl = "https://live.example/1";
        confMgr.confContext.participantLimit = 100;
        ConfActivityNormal conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();

        ConfActivityHelper.leaveAndShowReason(conf, 9, false);
        shadowOf(Looper.getMainLooper()).idle();
        confMgr.confContext.webinar = false;

        assertEquals("13", confMgr.leaveReason);
        // The left status is "0", then the reason 9, then a JSON object. In that object, extra is
        // the participant limit 100 and wlsUrl is the live stream URL with its slashes escaped.
        assertEquals("0 9 {\"needReportProblem\":false,\"extra\":100,\"wlsUrl\":\"https:\\/\\/live.example\\/1\"}", confMgr.leftStatus);
        assertTrue(conf.isFinishing());
    }

    @Test
    public void returnToConfReopensTheConferenceScreenAndTracksIt() {
        ConfActivityNormal conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();

        ConfActivityHelper.returnToConf(conf);

        // getNextStartedActivity pops the intent that returnToConf started, which must carry the
        // return action and target ConfActivityNormal.
        Intent intent = shadowOf(conf).getNextStartedActivity();
        assertEquals(ZMConfIntentParam.ACTION_RETURN_TO_CONF, intent.getAction());
        assertEquals(ConfActivityNormal.class.getName(), intent.getComponent().getClassName());
        assertEquals(49, MonitorLogService.tracked.get(MonitorLogService.tracked.size() - 1).getEventType());
    }
}

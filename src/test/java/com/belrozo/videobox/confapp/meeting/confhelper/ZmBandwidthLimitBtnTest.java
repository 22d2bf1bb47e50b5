/*
 * Robolectric test of the bandwidth limit button with limiting on and sending video disabled.
 * After the conference-ready signal, the button must be visible and the latest dialog must be the
 * send-video alert. The status must also record that the alert should not show again.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.component.sink.common.ZmFloatPanelLifeMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZmBandwidthLimitBtnTest {
    @Test
    public void sendLimitShowsOnceWithItsAlert() {
        ConfActivityNormal conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        ZmBandwidthLimitBtn button = new ZmBandwidthLimitBtn(conf);
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        // Both flags are set before onConfReady, so they are in place when the ready signal is
        // delivered.
        status.bandwidthLimitEnabled = true;
        status.bandwidthLimitInfo.disableSendVideo = true;

        ZmFloatPanelLifeMgr.getInstance().onConfReady();
        // Drains the main looper so that work posted from onConfReady runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(conf.getString(R.string.zm_alert_bandwidth_send_video_disabled_title_82445),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // False here means the alert has been marked as shown, so it should not appear a second
        // time.
        assertFalse(status.getShowBandwidthLimitAgain());
    }
}

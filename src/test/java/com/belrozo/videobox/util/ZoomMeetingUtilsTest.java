/*
 * Checks getConfFailMessage for failure code 9. A nonzero limit of 100 yields the full-meeting
 * message formatted with that limit. A limit of 0 falls back to the unknown-error message
 * formatted with the code.
 */
package com.belrozo.videobox.util;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class ZoomMeetingUtilsTest {
    @Test
    public void fullMeetingNamesItsLimitElseTheErrorCode() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getString(R.string.zm_msg_conffail_userfull_confirm, 100), ZoomMeetingUtils.getConfFailMessage(res, 9, 100));
        assertEquals(res.getString(R.string.zm_msg_conffail_unknownerror_confirm, 9), ZoomMeetingUtils.getConfFailMessage(res, 9, 0));
    }
}

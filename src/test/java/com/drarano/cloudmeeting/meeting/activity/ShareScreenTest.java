/*
 * Covers screen sharing by meeting number from the home screen. It enters an arranged meeting's
 * number, grants the capture request and waits for the SDK to report sharing. It then reopens the
 * dialog and picks the number from its history popup.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.util.share.ShareScreenController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    @Test
    public void sharesScreenByCodeAndKeepsItInHistory() throws Exception {
        Screens.login();
        // The arranged meeting's number serves as the share code.
        String code = Screens.arrange("投屏演示", "2031-02-03 09:00:00").meeting_id;
        // Overlay permission is granted before the home screen is built.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InMeetingShareController share = ZoomSDK.getInstance().getInMeetingService().getInMeetingShareController();
        try {
            Screens.tap(home.findViewById(R.id.ll_share));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.custom_auto_complete_tv)).setText(code);
            Screens.tap(dialog.findViewById(R.id.bt_share));
            // Sharing asks for permission through an activity started for a result with the
            // controller's request code.
            ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(ShareScreenController.REQUEST_SHARE_SCREEN_PERMISSION, ask.requestCode);
            // Returning RESULT_OK delivers the grant to the home screen, which should then start
            // sharing.
            shadowOf(home).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
            LocalBackend.await(() -> share.isSharingScreen() ? 1 : null);

            Screens.tap(home.findViewById(R.id.ll_share));
            Dialog again = ShadowDialog.getLatestDialog();
            Screens.tap(again.findViewById(R.id.iv_arrow));
            PopupWindow history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(history.isShowing());
            ListView list = history.getContentView().findViewById(R.id.listView);
            // The history holds exactly one entry: the code just used.
            assertEquals(1, list.getAdapter().getCount());
            // Clicking that entry must copy it back into the input field.
            list.performItemClick(list.getChildAt(0), 0, 0);
            assertEquals(code, ((EditText) again.findViewById(R.id.custom_auto_complete_tv)).getText().toString());
        } finally {
            // Leaves the meeting even when an assertion above fails.
            ZoomSDK.getInstance().getInMeetingService().leaveCurrentMeeting(true);
        }
    }
}

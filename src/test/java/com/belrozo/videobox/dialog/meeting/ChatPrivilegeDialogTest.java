/*
 * Robolectric test that opens the chat-privilege dialog in meeting mode over a real
 * ConfActivityNormal and clicks its second list row. It then checks two things: the attendee chat
 * privilege stored in ConfMgr's status object, and the newest event in MonitorLogService.tracked.
 */
package com.belrozo.videobox.dialog.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.ptapp.MonitorLogService;
import com.belrozo.videobox.tracking.EventParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatPrivilegeDialogTest {
    @Test
    public void hostOnlyChoiceChangesThePrivilegeAndIsTracked() {
        ConfActivityNormal conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        ChatPrivilegeDialog.showDialog(conf.getSupportFragmentManager(), ChatPrivilegeDialog.MODE_MEETING, 1);
        // The dialog is added through a fragment transaction that runs on the main looper. Idling
        // the looper lets findFragmentByTag find it under its class-name tag.
        shadowOf(Looper.getMainLooper()).idle();
        ChatPrivilegeDialog dialog = (ChatPrivilegeDialog) conf.getSupportFragmentManager().findFragmentByTag(ChatPrivilegeDialog.class.getName());

        ListView choices = (ListView) shadowOf((AlertDialog) dialog.requireDialog()).getView();
        // Clicks position 1 with id 1 and no row view. After this, the test expects privilege 3
        // and a tracked event with source 54 whose string param 62 is "0".
        choices.performItemClick(null, 1, 1);

        assertEquals(3, ConfMgr.getInstance().getConfStatusObj().attendeeChatPriviledge);
        // Only the newest entry is read, so events tracked earlier in the run do not affect the
        // result.
        EventParams event = MonitorLogService.tracked.get(MonitorLogService.tracked.size() - 1);
        assertEquals(54, event.getSource());
        assertEquals("0", event.getStringParams().get(62));
    }
}

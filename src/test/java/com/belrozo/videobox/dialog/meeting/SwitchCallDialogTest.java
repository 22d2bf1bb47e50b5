/*
 * Shows a SwitchCallDialog that carries a screen name and a join URL, then presses its positive
 * button. It checks that the hosting ConfActivityNormal recorded exactly one switchCall entry,
 * built from the URL followed by the name.
 */
package com.belrozo.videobox.dialog.meeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.belrozo.videobox.ConfActivityNormal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SwitchCallDialogTest {
    @Test
    public void leaveAndJoinReachesTheConferenceScreen() {
        ConfActivityNormal conf = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
        SwitchCallDialog dialog = new SwitchCallDialog();
        Bundle args = new Bundle();
        args.putString(SwitchCallDialog.KEY_SCREEN_NAME, "Li");
        args.putString(SwitchCallDialog.KEY_URL_ACTION, "app://join?no=123");
        dialog.setArguments(args);
        dialog.show(conf.getSupportFragmentManager(), "switch");
        // Idle so the show transaction commits and getDialog returns the created AlertDialog
        // before its button is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The second idle runs any work the click posted before hostCalls is read. The list must
        // then hold only the one entry, with the URL before the name.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("switchCall app://join?no=123 Li"), conf.hostCalls);
    }
}

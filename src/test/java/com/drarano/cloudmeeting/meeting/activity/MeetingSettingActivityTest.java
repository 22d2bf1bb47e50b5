/*
 * Opens the meeting settings screen and checks that four join-option switches start checked. It
 * turns three of them off and checks that the SDK settings helper and MeetingConfig flip the
 * matching flags on, that a new screen instance shows the kept states, and that turning them back
 * on clears the flags again. A checked switch goes with a cleared flag: unchecking mute, video and
 * driving mode leaves all three flags true.
 */
package com.drarano.cloudmeeting.meeting.activity;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeetingSettingActivityTest {

    private static ItemView item(MeetingSettingActivity screen, int id) {
        return screen.findViewById(id);
    }

    @Test
    public void switchesSetJoinOptionsAndAreKept() {
        MeetingSettingsHelper sdk = ZoomSDK.getInstance().getMeetingSettingsHelper();
        MeetingSettingActivity screen = Robolectric.buildActivity(MeetingSettingActivity.class).setup().get();
        // All four are expected checked at first, which is the starting state for the whole test.
        for (int id : new int[]{R.id.item_auto_connect_audio, R.id.item_mute_my_mic, R.id.item_turn_off_video, R.id.item_no_drive_mode}) {
            assertTrue(item(screen, id).isSwitchChecked());
        }
        Screens.tap(item(screen, R.id.item_mute_my_mic).item_switch);
        Screens.tap(item(screen, R.id.item_turn_off_video).item_switch);
        Screens.tap(item(screen, R.id.item_no_drive_mode).item_switch);
        assertTrue(sdk.isMuteMyMicrophoneWhenJoinMeetingEnabled());
        assertTrue(sdk.isTurnOffMyVideoWhenJoinMeetingEnabled());
        assertTrue(MeetingConfig.getOptionsCopy().no_driving_mode);

        // A second instance reads the stored options, so its switches show the states set above.
        MeetingSettingActivity reopened = Robolectric.buildActivity(MeetingSettingActivity.class).setup().get();
        assertFalse(item(reopened, R.id.item_mute_my_mic).isSwitchChecked());
        assertFalse(item(reopened, R.id.item_turn_off_video).isSwitchChecked());
        assertFalse(item(reopened, R.id.item_no_drive_mode).isSwitchChecked());
        // Auto-connect audio was never tapped, so it stays checked.
        assertTrue(item(reopened, R.id.item_auto_connect_audio).isSwitchChecked());

        Screens.tap(item(reopened, R.id.item_mute_my_mic).item_switch);
        Screens.tap(item(reopened, R.id.item_turn_off_video).item_switch);
        Screens.tap(item(reopened, R.id.item_no_drive_mode).item_switch);
        // Tapping again restores the switches and clears the three flags, back to the starting
        // state.
        assertFalse(sdk.isMuteMyMicrophoneWhenJoinMeetingEnabled());
        assertFalse(sdk.isTurnOffMyVideoWhenJoinMeetingEnabled());
        assertFalse(MeetingConfig.getOptionsCopy().no_driving_mode);
    }
}

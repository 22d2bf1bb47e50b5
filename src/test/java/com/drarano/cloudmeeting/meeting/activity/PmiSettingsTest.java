/*
 * Robolectric tests for personal meeting settings and the personal meeting number, starting from a
 * logged-in home screen. The first test saves a password and switch changes, then reopens the
 * screen and reads them back. The second sets a new number and checks it on the server and in the
 * settings row. The third checks that a bad password or a number of the wrong length is held back.
 * Both screens save through tv_right, and the tests confirm a save by waiting for its toast and
 * then checking isFinishing.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.widget.EditText;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.PmiInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.ItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PmiSettingsTest {

    @Test
    public void pmiSettingsAreSavedAndReadBack() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        // Switches home to tab index 1, where the editor row is; await then polls until that view
        // can be found.
        Ui.tab(home, 1);
        LocalBackend.await(() -> home.findViewById(R.id.ll_editor));
        home.findViewById(R.id.ll_editor).performClick();
        PersonalMeetingInfoActivity pmi = AccountScreens.next(home, PersonalMeetingInfoActivity.class);
        ItemView jbh = pmi.findViewById(R.id.item_optionEnableJBH);
        // Waits until the JBH switch shows checked, meaning the stored settings have loaded, so
        // the edits below are made on top of them.
        LocalBackend.await(() -> jbh.isSwitchChecked() ? true : null);
        ((EditText) pmi.findViewById(R.id.et_meeting_pwd)).setText("2468");
        // Clicking toggles each switch. JBH goes from on to off and attendee video flips, while
        // host video is left alone. The reopened screen should therefore show JBH off, host video
        // on and attendee video off.
        jbh.item_switch.performClick();
        ((ItemView) pmi.findViewById(R.id.item_optionAttendeeVideo)).item_switch.performClick();
        Screens.tap(pmi.findViewById(R.id.tv_right));
        Screens.awaitToast("保存成功");
        assertTrue(pmi.isFinishing());

        home.findViewById(R.id.ll_editor).performClick();
        PersonalMeetingInfoActivity again = AccountScreens.next(home, PersonalMeetingInfoActivity.class);
        // The reopened screen is checked only after the saved password 2468 appears, so the switch
        // asserts read loaded values rather than defaults.
        LocalBackend.await(() -> "2468".equals(AccountScreens.text(again, R.id.et_meeting_pwd)) ? true : null);
        assertFalse(((ItemView) again.findViewById(R.id.item_optionEnableJBH)).isSwitchChecked());
        assertTrue(((ItemView) again.findViewById(R.id.item_optionHostVideo)).isSwitchChecked());
        assertFalse(((ItemView) again.findViewById(R.id.item_optionAttendeeVideo)).isSwitchChecked());
    }

    @Test
    public void newPmiReachesTheServerAndShowsInSettings() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        AccountScreens.openSettings(home, AccountScreens.user.user_name);
        home.findViewById(R.id.item_pmi).performClick();
        EditPMIActivity edit = AccountScreens.next(home, EditPMIActivity.class);
        // Takes a fresh phone number and replaces its first digit with 1, giving an 11-digit
        // number that differs between runs.
        String newPmi = "1" + LocalBackend.newPhone().substring(1);
        ((EditText) edit.findViewById(R.id.et_pmi)).setText(newPmi);
        Screens.tap(edit.findViewById(R.id.tv_right));
        Screens.awaitToast("修改成功");
        assertTrue(edit.isFinishing());
        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        assertEquals(newPmi, info.get().data.pmi);
        AccountScreens.resume(home);
        // The settings row shows the number run through formatConfNumber, so the expected title is
        // formatted the same way and polled until the resumed screen shows it.
        LocalBackend.await(() -> MeetingUtils.formatConfNumber(newPmi).equals(((ItemView) home.findViewById(R.id.item_pmi)).getRightTitle()) ? true : null);
    }

    @Test
    public void aBadPasswordOrAPmiOfTheWrongLengthGoesNoFurther() throws Exception {
        AccountScreens.startLoggedIn();
        // Built directly with no intent, skipping navigation, because only local validation is
        // exercised here.
        PersonalMeetingInfoActivity pmi = Robolectric.buildActivity(PersonalMeetingInfoActivity.class).setup().get();
        ((EditText) pmi.findViewById(R.id.et_meeting_pwd)).setText("abc");
        Screens.tap(pmi.findViewById(R.id.tv_right));
        // A three-letter password draws the meeting_password_tip toast and the screen stays open,
        // so no save took place.
        assertEquals(pmi.getString(R.string.meeting_password_tip), Ui.toast());
        assertFalse(pmi.isFinishing());

        EditPMIActivity edit = Robolectric.buildActivity(EditPMIActivity.class).setup().get();
        EditText field = edit.findViewById(R.id.et_pmi);
        // Ten digits leave save disabled. Twelve digits are cut to the first eleven, which enables
        // save, so the field holds at most 11 digits.
        field.setText("1234567890");
        assertFalse(edit.findViewById(R.id.tv_right).isEnabled());
        field.setText("123456789012");
        assertEquals("12345678901", field.getText().toString());
        assertTrue(edit.findViewById(R.id.tv_right).isEnabled());
    }
}

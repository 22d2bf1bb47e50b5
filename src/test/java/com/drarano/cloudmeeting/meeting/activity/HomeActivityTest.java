/*
 * Checks that, for a freshly logged-in user, the home screen shows the user name as the room name
 * with no expiry dialog, and that tabs 1, 2 and 0 switch the container between MeetingFragment,
 * SettingFragment and HomeFragment. Fragments are looked up by a tag equal to their simple class
 * name.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.fragment.HomeFragment;
import com.drarano.cloudmeeting.meeting.fragment.MeetingFragment;
import com.drarano.cloudmeeting.meeting.fragment.SettingFragment;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsSwitchBetweenHomeMeetingsAndSettings() throws Exception {
        LocalBackend.start();
        User user = LocalBackend.login(LocalBackend.newPhone());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView roomName = home.findViewById(R.id.tv_meeting_room_name);
        // The room name loads asynchronously, so await waits until the view has any text before
        // the name is compared.
        LocalBackend.await(() -> roomName.getText().length() > 0 ? roomName : null);
        assertEquals(user.user_name, roomName.getText().toString());
        assertNull(ShadowDialog.getLatestDialog()); // 账号未到期：进入时的账号检查不弹到期框

        Ui.tab(home, 1);
        assertShown(home, MeetingFragment.class);
        Ui.tab(home, 2);
        assertShown(home, SettingFragment.class);
        Ui.tab(home, 0);
        assertShown(home, HomeFragment.class);
        // After returning to tab 0, the first tab view must also be marked selected.
        assertTrue(((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(0).isSelected());
    }

    /**
     * Waits until a fragment tagged with the expected class's simple name exists. Then, for each
     * fragment in R.id.container, it asserts that the fragment is visible exactly when it is that
     * class, using the fragment's name as the failure message.
     */
    private static void assertShown(HomeActivity home, Class<? extends Fragment> shown) throws Exception {
        LocalBackend.await(() -> home.getSupportFragmentManager().findFragmentByTag(shown.getSimpleName()));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.container) assertEquals(f.getClass().getSimpleName(), f.getClass() == shown, f.isVisible());
        }
    }
}

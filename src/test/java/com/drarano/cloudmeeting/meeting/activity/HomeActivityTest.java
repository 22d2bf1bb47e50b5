package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.fragment.MeetingFragment;
import com.drarano.cloudmeeting.meeting.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsSwitchFragments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tab_layout);

        tabs.getChildAt(1).performClick();
        assertTrue(shown(home) instanceof MeetingFragment);
        tabs.getChildAt(2).performClick();
        assertTrue(shown(home) instanceof SettingFragment);
    }

    private static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                assertTrue(visible == null);
                visible = f;
            }
        }
        return visible;
    }
}

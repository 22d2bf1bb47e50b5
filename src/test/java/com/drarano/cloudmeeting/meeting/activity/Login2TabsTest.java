/*
 * Checks that tapping the second indicator title moves the ViewPager to page 1 and restyles the
 * titles: the selected one white at full scale, the other translucent white at 0.88 scale.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.drarano.cloudmeeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Login2TabsTest {

    @Test
    public void tappingATabSwitchesThePageAndTheIndicatorFollows() {
        Login2Activity activity = Robolectric.buildActivity(Login2Activity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Same path as the login tests: the indicator's first child is the navigator, whose first
        // child holds the titles.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        ViewGroup titles = (ViewGroup) navigator.getChildAt(0);
        TextView phoneTab = (TextView) titles.getChildAt(0);
        TextView passwordTab = (TextView) titles.getChildAt(1);
        assertEquals(Color.WHITE, phoneTab.getCurrentTextColor());

        passwordTab.performClick();
        // Runs the work the click posted to the main looper, so the page change and the
        // indicator's restyling finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, passwordTab.getCurrentTextColor());
        assertEquals(Color.parseColor("#8fffffff"), phoneTab.getCurrentTextColor());
        assertEquals(1f, passwordTab.getScaleX(), 0.001f);
        assertEquals(0.88f, phoneTab.getScaleX(), 0.001f);
    }
}

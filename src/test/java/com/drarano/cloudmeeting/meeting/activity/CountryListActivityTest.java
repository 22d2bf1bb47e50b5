/*
 * Tests the country-code picker opened from the login screen. A pinyin-initial search and a
 * side-bar letter touch each narrow the list, and tapping the first row closes the list and shows
 * that row's code on the login screen. A second test draws the list, scrolls it by one screen and
 * draws again, so the sticky-header drawing runs after the first visible position has changed. The
 * login controller is kept in a field so openCountryList and pickFirst can pause and resume it
 * around each list.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.chosecountry.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {

    /**
     * Login screen controller; set at the start of each test before any helper is called.
     */
    private ActivityController<Login2Activity> login;

    @Test
    public void chosenCountryCodeReachesLoginScreen() throws Exception {
        login = Robolectric.buildActivity(Login2Activity.class).setup();

        // 搜索拼音首字母
        CountryListActivity list = openCountryList();
        ((EditText) list.findViewById(R.id.et_search)).setText("rb");
        // 1.5 seconds of fake time lets delayed filtering queued on the main looper finish before
        // the first row is read.
        idle(1500);
        assertEquals("81", pickFirst(list));

        // 侧边字母索引
        list = openCountryList();
        SideBar bar = list.findViewById(R.id.country_sidebar);
        // Middle of the letter X's slot: a bar of height h with n letters gives each slot h/n, so
        // index i sits at (i + 0.5) * h / n; for example, 10 letters on a 500-pixel bar put index
        // 3 at 175.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf("X") + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        // A down and an up at the same point, with x fixed at 5, act as a tap on that letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        idle(100);
        assertEquals("34", pickFirst(list));
    }

    @Test
    public void stickyLetterHeaderIsDrawnAgainAfterAScroll() throws Exception {
        login = Robolectric.buildActivity(Login2Activity.class).setup();
        RecyclerView rv = openCountryList().findViewById(R.id.rv_country_list);
        // The canvas matches the list's size; drawing runs its item decorations, including the
        // sticky header.
        Canvas canvas = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        rv.draw(canvas);
        rv.scrollBy(0, rv.getHeight());
        // Confirms that the scroll moved past the first row, so the second draw has a different
        // top item; the test passes if neither draw throws.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        rv.draw(canvas);
    }

    private CountryListActivity openCountryList() throws InterruptedException {
        login.get().findViewById(R.id.ll_choose_country).performClick();
        // Pausing the login screen matches it going behind the list, so the resume in pickFirst
        // runs onResume and refreshes it.
        login.pause();
        CountryListActivity list = Robolectric.buildActivity(CountryListActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_country_list);
        // Polls up to 100 times, each a 50 ms real sleep followed by a main-looper idle, until the
        // adapter is set; after about 5 seconds it stops without failing and leaves the later
        // steps to fail.
        for (int i = 0; i < 100 && rv.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        idle(100);
        return list;
    }

    // 点击列表第一项，返回登录页显示的区号
    private String pickFirst(CountryListActivity list) {
        ((RecyclerView) list.findViewById(R.id.rv_country_list)).getChildAt(0).performClick();
        // The list must finish itself after the tap; resuming login then lets it show the chosen
        // code.
        assertTrue(list.isFinishing());
        login.resume();
        return ((TextView) login.get().findViewById(R.id.tv_country_code)).getText().toString();
    }

    /**
     * Advances the main looper's fake clock and runs the tasks due in that span; idle(0) runs only
     * the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

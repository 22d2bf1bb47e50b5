/*
 * Walks the launch flows from SplashActivity with LocalBackend started and the SpUtils cache
 * dropped before each test. A new user sees the four-page introduction and protocol dialog and,
 * after agreeing, reaches login; a second launch then goes to the guide. A user who has seen the
 * guide can open join, settings and login from it, and the guide finishes once a login builds the
 * home screen. Rejecting the protocol finishes everything, and a logged-in launch reaches home.
 * The helpers next and open advance the main looper and read the next started activity.
 */
package com.drarano.cloudmeeting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drarano.cloudmeeting.meeting.activity.GuideActivity;
import com.drarano.cloudmeeting.meeting.activity.HomeActivity;
import com.drarano.cloudmeeting.meeting.activity.IntroductionActivity;
import com.drarano.cloudmeeting.meeting.activity.JoinMeetingActivity;
import com.drarano.cloudmeeting.meeting.activity.Login2Activity;
import com.drarano.cloudmeeting.meeting.activity.SettingNoLoginActivity;
import com.drarano.cloudmeeting.meeting.activity.SplashActivity;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.ProtocolDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts with LocalBackend running, before any screen is built.
        LocalBackend.start();
        //SpUtils 静态缓存了上一个测试的 SharedPreferences：每个测试从新装的应用起
        Field prefs = SpUtils.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        // The field is static, so the instance argument is null; setting it to null drops the
        // cached preferences.
        prefs.set(null, null);
    }

    /** 从启动页起，过了闪屏时间后启动的下一个界面 */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Two seconds of looper time covers the splash delay. The started intent must name the
        // expected class and the source screen must be finishing. The new activity is built from
        // that same intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    @Test
    public void newUserSeesIntroductionAndProtocol_agreeingReachesLogin() {
        IntroductionActivity intro = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), IntroductionActivity.class);
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol instanceof ProtocolDialog && protocol.isShowing());
        ViewPager pager = intro.findViewById(R.id.viewPager);
        View enter = intro.findViewById(R.id.btn_enter);
        // Four introduction pages; the enter button stays GONE until the page at index 3 is
        // selected.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());

        protocol.findViewById(R.id.bt_confirm).performClick();
        // Index 3 is the last of the four pages, and selecting it is what makes enter visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        next(intro, Login2Activity.class);

        //再次启动：不再显示引导与协议，到未登录的引导页
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), GuideActivity.class);
        // The protocol dialog from the first launch can still be the latest dialog, so the check
        // accepts it as long as it is no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** 点击并运行主线程消息（ButterKnife 的防连点在下一条消息里才解除），返回启动的界面 */
    private static String open(Activity from, int button) {
        from.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so repeated open calls on the same screen
        // each see only their own click's result.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutStartShowsTheGuide_joinSettingsAndLoginLeadOn_loggingInClosesIt() throws Exception {
        SpUtils.putBoolean(App.getInstance(), "sp_show_guide", false); //引导已看过
        App.getInstance().agreeProtocol();
        // With the guide marked seen and the protocol agreed, splash goes to GuideActivity instead
        // of the introduction.
        GuideActivity guide = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), GuideActivity.class);

        assertEquals(JoinMeetingActivity.class.getName(), open(guide, R.id.bt_join_meeting));
        assertEquals(SettingNoLoginActivity.class.getName(), open(guide, R.id.iv_setting));
        assertEquals(Login2Activity.class.getName(), open(guide, R.id.bt_login));
        // No click on the guide closes it; the test expects logging in and building HomeActivity
        // to finish the guide.
        LocalBackend.login(LocalBackend.newPhone());
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void rejectingTheProtocolLeaves() {
        IntroductionActivity intro = next(Robolectric.buildActivity(SplashActivity.class).setup().get(), IntroductionActivity.class);
        // Cancelling the protocol must finish the introduction and leave App tracking no
        // activities.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        assertTrue(intro.isFinishing());
        assertTrue(App.getInstance().getActivities().isEmpty());
    }

    @Test
    public void loggedInStartReachesHome() throws Exception {
        SpUtils.putBoolean(App.getInstance(), "sp_show_guide", false); //引导已看过
        // With the guide seen and a user logged in, splash goes straight to HomeActivity.
        LocalBackend.login(LocalBackend.newPhone());
        //关掉首页：它仍订阅着 EventBus，下一个测试里迟到的“未登录”回复会让它弹出对话框
        next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class).finish();
    }
}

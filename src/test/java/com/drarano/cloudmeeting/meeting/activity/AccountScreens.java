/*
 * Shared helpers for account-screen tests that drive the app through its real launch path under
 * Robolectric. startLoggedIn resets the local backend session, logs in a fresh phone number, marks
 * the guide as seen and walks from the splash screen to HomeActivity. From there, next builds each
 * following screen from the intent the previous one started and records its controller, which
 * resume later uses to replay onPause/onResume. arrangeByAnotherUser logs in its own fresh user to
 * create a joinable meeting. text, returnResult and typeCode read views and pass data between
 * those screens.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 账号界面测试共用：登录后从闪屏页开始，跟随应用启动的界面 */
final class AccountScreens {

    /**
     * The user logged in by the latest startLoggedIn; it is static, so each call overwrites it.
     */
    static User user;
    /**
     * Maps each activity built by next to its controller so resume can drive that activity's
     * lifecycle; startLoggedIn clears it so activities from an earlier test do not linger.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private AccountScreens() {
    }

    /** 登录一个新用户（LocalBackend.login），再从闪屏页走到首页 */
    static HomeActivity startLoggedIn() throws Exception {
        LocalBackend.start();
        controllers.clear();
        UserSession.logout(); // 上一个测试的用户与会议室列表不带过来
        user = LocalBackend.login(LocalBackend.newPhone());
        // Set before the splash screen is built so its launch sees the guide as already shown; the
        // final next call then asserts that HomeActivity follows.
        SpUtils.putBoolean(App.getAppContext(), "sp_show_guide", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper by 1.3 seconds of fake time so the splash screen's
        // delayed work runs and starts its next screen before next reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return next(splash, HomeActivity.class);
    }

    /** 另一个用户安排一场可先于主持人入会的会议（signIn：须签到，即须手机认证），返回会议号 */
    static String arrangeByAnotherUser(boolean signIn) throws Exception {
        LocalBackend.start();
        LocalBackend.login(LocalBackend.newPhone());
        MeetingBean m = new MeetingBean();
        m.topic = "账号测试会议";
        // Start time is the current local time in yyyy-MM-dd HH:mm:ss, with a 60-minute duration,
        // so the meeting is current when a test joins it.
        m.start_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        m.duration = 60;
        m.settings = new MeetingBean.SettingBean();
        m.settings.join_before_host = true;
        m.settings.sign_in = signIn;
        LocalBackend.Reply<CommonBean> arranged = new LocalBackend.Reply<>();
        MeetingApi.getInstance().arrangeMeeting(m, arranged);
        // The reply data holds '#'-separated fields and the second one is taken as the meeting
        // number; data without a '#' would throw ArrayIndexOutOfBoundsException.
        return arranged.get().data.split("#")[1];
    }

    /** 首页切到“设置”，等它显示出用户名 */
    static void openSettings(HomeActivity home, String name) throws Exception {
        Ui.tab(home, 2);
        // The name arrives asynchronously, so await polls; the lambda returns null to keep waiting
        // and true once the account name view equals name.
        LocalBackend.await(() -> name.equals(text(home, R.id.tv_account_name)) ? true : null);
    }

    /**
     * Returns null when the activity has no view with that id; a view that is not a TextView would
     * throw ClassCastException.
     */
    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** 建立 from 启动的下一个界面（须为 type；系统的权限请求略过） */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Skips started intents that have no component, such as implicit permission requests, and
        // takes the first explicit one; it stays null when nothing else was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Passing the started intent lets the new screen see its extras; setup runs create, start
        // and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** 上面的界面关闭后回到 activity（onPause/onResume） */
    static void resume(Activity activity) {
        // Works only for activities built by next since the last startLoggedIn; any other activity
        // has no map entry and gives a NullPointerException.
        controllers.get(activity).pause().resume();
    }

    /** 把 child 的结果交回启动它的 parent */
    static void returnResult(Activity parent, Activity child) {
        // Takes the parent's next started-for-result intent and delivers the child's result code
        // and intent under it, so it must be called once per startActivityForResult, in launch
        // order.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** 在验证码框 PhoneCode 里逐位输入 */
    static void typeCode(View phoneCode, String code) {
        // Each character is set as the whole text of et_code in turn, so the field sees one change
        // per digit, as typing would: "123" gives the three calls "1", "2", "3".
        for (char c : code.toCharArray()) {
            ((EditText) phoneCode.findViewById(R.id.et_code)).setText(String.valueOf(c));
        }
    }
}

/*
 * Robolectric tests that drive the two-tab login screen against a LocalBackend started before each
 * test. The tests cover a first SMS-code login that goes on through the new-user profile to home
 * and is then listed as a saved account, a login whose screen is destroyed before the reply, a
 * saved account picked from the records popup on the password page, and the validation messages.
 * The helpers reach a page's fragment view or its indicator title by child index, and they depend
 * on fragment 0 being the phone/code page and fragment 1 the account/password page. tab, title and
 * openRecords all read the activity field, so every lookup goes to the screen built most recently.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.bean.event.LogoutEvent;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.LoginAllTypeDbUtils;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.drarano.cloudmeeting.meeting.activity.Ui.type;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.awaitToast;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.click;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.started;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Login2ActivityTest {

    /**
     * The most recently built login screen. The first test reassigns it, so the helpers follow
     * whichever instance is current.
     */
    private Login2Activity activity;

    @Before
    public void setUp() throws Exception {
        // Starts the local backend before every test; newPhone, lastCode, login and await below
        // all go through it.
        LocalBackend.start();
        // Grants the storage-write permission to the application up front, so permission checks in
        // the screens under test find it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open() {
        // setup() takes the screen through create, start and resume, so its fragments and
        // indicator exist once this returns.
        activity = Robolectric.buildActivity(Login2Activity.class, new Intent()).setup().get();
    }

    private View tab(int index) {
        // Indexes the fragment manager's list, so the result depends on the fragments having been
        // added in page order.
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private View title(int index) {
        // The indicator's first child is the navigator, and that navigator's first child holds one
        // title view per page; index 1 is the password page title.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        return ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    /** 打开账号页的登录记录弹窗，返回其中的列表 */
    private RecyclerView openRecords() {
        // Switches to the password page first, because the records link lives on that page's
        // fragment.
        tap(title(1));
        tap(tab(1).findViewById(R.id.tv_records));
        // Takes the application's latest PopupWindow, so the popup opened by the tap above must be
        // the last one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(R.id.rv_content);
    }

    @Test
    public void fromTheStartANewPhoneLogsInWithTheLoggedCodeReachesHomeAndIsASavedAccountAfterLogout() throws Exception {
        // Starts logged out so the splash screen leads to the guide and login screens, not home.
        UserSession.logout();
        SpUtils.putBoolean(App.getInstance(), "sp_show_guide", false); //引导已看过（StartTest 走过引导）
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Advances the main looper two seconds so delayed work posted by the splash screen runs
        // before the next screen is built.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Each next screen is built from the Intent that started(...) returns for its class,
        // chaining the flow screen by screen.
        tap(Robolectric.buildActivity(GuideActivity.class, started(GuideActivity.class)).setup().get().findViewById(R.id.bt_login));
        activity = Robolectric.buildActivity(Login2Activity.class, started(Login2Activity.class)).setup().get();
        String phone = LocalBackend.newPhone();
        type(tab(0), R.id.et_phone_number, phone);
        click(tab(0).findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送，请注意查收", awaitToast());
        assertEquals("59秒后重新获取", Ui.text(tab(0), R.id.tv_get_code));
        // lastCode reads the code the backend issued to this phone for the "login" purpose, so the
        // real code is typed.
        type(tab(0), R.id.et_verify_code, LocalBackend.lastCode("login", phone));
        tap(tab(0).findViewById(R.id.btnLogin));

        Intent editInfo = started(EditInfoForNewUserActivity.class);
        EditInfoForNewUserActivity newUser = Robolectric.buildActivity(EditInfoForNewUserActivity.class, editInfo).setup().get();
        type(newUser.getWindow().getDecorView(), R.id.et_name, "王小明");
        tap(newUser.findViewById(R.id.btnSave));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        String userId = UserSession.getInstance().getUserID();
        // Waits until a saved login record exists for the new user id; logging out earlier could
        // leave the records popup empty.
        LocalBackend.await(() -> LoginAllTypeDbUtils.queryByUserId(userId));
        // The logout is triggered by posting the event; the home screen built above is expected to
        // be finishing after it.
        EventBus.getDefault().post(new LogoutEvent(0, ""));
        activity = Robolectric.buildActivity(Login2Activity.class, started(Login2Activity.class)).setup().get();

        // The first record in the popup shows the phone that just logged in.
        assertEquals(phone, Ui.text(Ui.item(openRecords(), 0), R.id.tv_user_account));
        assertEquals(true, home.isFinishing());
    }

    @Test
    public void aPhoneLoginLeftBeforeItsReplyStillLogsIn() throws Exception {
        UserSession.logout();
        // The controller is kept so the screen can be paused, stopped and destroyed by hand later.
        ActivityController<Login2Activity> screen = Robolectric.buildActivity(Login2Activity.class, new Intent()).setup();
        activity = screen.get();
        String phone = LocalBackend.newPhone();
        type(tab(0), R.id.et_phone_number, phone);
        click(tab(0).findViewById(R.id.tv_get_code));
        awaitToast();
        type(tab(0), R.id.et_verify_code, LocalBackend.lastCode("login", phone));
        // Clears earlier toasts so the final check sees only toasts raised after the login click,
        // not the code-sent one.
        ShadowToast.reset();
        // Clicked directly rather than through the tap helper, and the screen is torn down on the
        // next line, so the login reply can only arrive after the screen is destroyed.
        tab(0).findViewById(R.id.btnLogin).performClick();
        screen.pause().stop().destroy();
        // Passes once the stored login flag is set, which proves the login finished without its
        // screen; await polls while the supplier returns null.
        LocalBackend.await(() -> SpUtils.isLogin(RuntimeEnvironment.getApplication()) ? true : null);
        assertNull(Ui.toast());
    }

    @Test
    public void aSavedBusinessAccountPickedInThePopupLogsInWithItsPasswordAndRoomList() throws Exception {
        String phone = LocalBackend.newPhone();
        // Prepares a server account: logs in by phone, calls setType with "1" and 30, then sets a
        // known password through the profile API.
        LocalBackend.login(phone);
        LocalBackend.setType(phone, "1", 30);
        LocalBackend.Reply<BaseBean> setPwd = new LocalBackend.Reply<>();
        MeetingApi.getInstance().updateUserProfile("", "abc12345", "", "", "", setPwd);
        setPwd.get();
        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        User user = info.get().data;
        // Stores the fetched id, email and password as a saved PERSON record, so the records popup
        // lists this account first.
        LoginAllTypeDbUtils.save(new LoginUserInAllType(user.id, user.email, user.password, "", LoginUserInAllType.LoginUserInAllType_PERSON));
        UserSession.logout();
        open();

        tap(Ui.item(openRecords(), 0));
        // Picking the record fills the account field with the phone, so the email from the user
        // info is expected to equal the phone.
        assertEquals(phone, Ui.text(tab(1), R.id.et_account));
        tap(tab(1).findViewById(R.id.btnLogin));

        started(HomeActivity.class);
        assertEquals(user.id, UserSession.getInstance().getUserID());
        // After the password login, the session user carries the type "1" that setType gave it.
        assertEquals("1", UserSession.getInstance().getUser().type);
    }

    @Test
    public void mistakesShowTheirMessageAndGoNoFurther() throws Exception {
        open();
        View phoneTab = tab(0);
        // The checks run in order: empty phone, bad phone format on both buttons, wrong code,
        // empty account or password, then unknown account.
        click(phoneTab.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", awaitToast());
        type(phoneTab, R.id.et_phone_number, "12345");
        click(phoneTab.findViewById(R.id.tv_get_code));
        assertEquals("手机格式错误", awaitToast());
        tap(phoneTab.findViewById(R.id.btnLogin));
        assertEquals("手机格式错误", awaitToast());

        type(phoneTab, R.id.et_phone_number, LocalBackend.newPhone());
        // A well-formed phone with a code that was never issued gets the server's invalid-code
        // message.
        type(phoneTab, R.id.et_verify_code, "0000");
        tap(phoneTab.findViewById(R.id.btnLogin));
        assertEquals("验证码错误或已失效", awaitToast());

        tap(title(1));
        tap(tab(1).findViewById(R.id.btnLogin));
        assertEquals("输入账号和密码", awaitToast());
        type(tab(1), R.id.et_account, LocalBackend.newPhone());
        type(tab(1), R.id.et_password, "abc12345");
        tap(tab(1).findViewById(R.id.btnLogin));
        assertEquals("账号不存在", awaitToast());

        // None of these mistakes starts another screen or finishes the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, activity.isFinishing());
    }
}

package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drarano.cloudmeeting.meeting.activity.UiSteps.awaitToast;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.click;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.started;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Login2ActivityTest {

    private Login2Activity activity;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open() {
        activity = Robolectric.buildActivity(Login2Activity.class, new Intent()).setup().get();
    }

    private View tab(int index) {
        return activity.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private View title(int index) {
        ViewGroup navigator = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.magic_indicator)).getChildAt(0);
        return ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** 打开账号页的登录记录弹窗，返回其中的列表 */
    private RecyclerView openRecords() {
        tap(title(1));
        tap(tab(1).findViewById(R.id.tv_records));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_content);
        list.measure(0, 0);
        list.layout(0, 0, 600, 600);
        return list;
    }

    @Test
    public void newPhoneLogsInWithTheLoggedCodeReachesHomeAndIsASavedAccountAfterLogout() throws Exception {
        open();
        String phone = LocalBackend.newPhone();
        type(tab(0), R.id.et_phone_number, phone);
        click(tab(0).findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送，请注意查收", awaitToast());
        assertEquals("59秒后重新获取", ((TextView) tab(0).findViewById(R.id.tv_get_code)).getText().toString());
        type(tab(0), R.id.et_verify_code, LocalBackend.lastCode("login", phone));
        tap(tab(0).findViewById(R.id.btnLogin));

        Intent editInfo = started(EditInfoForNewUserActivity.class);
        EditInfoForNewUserActivity newUser = Robolectric.buildActivity(EditInfoForNewUserActivity.class, editInfo).setup().get();
        ((EditText) newUser.findViewById(R.id.et_name)).setText("王小明");
        tap(newUser.findViewById(R.id.btnSave));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(HomeActivity.class)).setup().get();
        LocalBackend.await(() -> LoginAllTypeDbUtils.getItems().isEmpty() ? null : true);
        EventBus.getDefault().post(new LogoutEvent(0, ""));
        activity = Robolectric.buildActivity(Login2Activity.class, started(Login2Activity.class)).setup().get();

        TextView newest = openRecords().getChildAt(0).findViewById(R.id.tv_user_account);
        assertEquals(phone, newest.getText().toString());
        assertEquals(true, home.isFinishing());
    }

    @Test
    public void tabsSwitchWithTheIndicator() {
        open();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView phoneTitle = (TextView) title(0);
        TextView accountTitle = (TextView) title(1);
        assertEquals(Color.parseColor("#ffffff"), phoneTitle.getCurrentTextColor());

        tap(accountTitle);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.parseColor("#ffffff"), accountTitle.getCurrentTextColor());
        assertEquals(Color.parseColor("#8fffffff"), phoneTitle.getCurrentTextColor());

        pager.setCurrentItem(0);
        assertEquals(Color.parseColor("#ffffff"), phoneTitle.getCurrentTextColor());
        assertEquals(Color.parseColor("#8fffffff"), accountTitle.getCurrentTextColor());
    }

    @Test
    public void aSavedAccountPickedInThePopupLogsInWithItsPassword() throws Exception {
        String phone = LocalBackend.newPhone();
        LocalBackend.login(phone);
        LocalBackend.Reply<BaseBean> setPwd = new LocalBackend.Reply<>();
        MeetingApi.getInstance().updateUserProfile("", "abc12345", "", "", "", setPwd);
        setPwd.get();
        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        User user = info.get().data;
        LoginAllTypeDbUtils.save(new LoginUserInAllType(user.id, user.email, user.password, "", LoginUserInAllType.LoginUserInAllType_PERSON));
        UserSession.logout();
        open();

        tap(openRecords().getChildAt(0));
        assertEquals(phone, ((EditText) tab(1).findViewById(R.id.et_account)).getText().toString());
        tap(tab(1).findViewById(R.id.btnLogin));

        started(HomeActivity.class);
        assertEquals(user.id, UserSession.getInstance().getUserID());
    }

    @Test
    public void mistakesShowTheirMessageAndGoNoFurther() throws Exception {
        open();
        View phoneTab = tab(0);
        click(phoneTab.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号", awaitToast());
        type(phoneTab, R.id.et_phone_number, "12345");
        click(phoneTab.findViewById(R.id.tv_get_code));
        assertEquals("手机格式错误", awaitToast());
        tap(phoneTab.findViewById(R.id.btnLogin));
        assertEquals("手机格式错误", awaitToast());

        type(phoneTab, R.id.et_phone_number, LocalBackend.newPhone());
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

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, activity.isFinishing());
    }
}

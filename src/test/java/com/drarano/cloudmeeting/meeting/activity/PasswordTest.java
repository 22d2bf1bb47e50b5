/*
 * Tests for resetting a forgotten password with an SMS code and for changing a password with the
 * old one, against LocalBackend. setUp logs in a fresh phone, and loginError then tries a password
 * login for that phone through the API. That shows, outside the screens, which password the server
 * accepts.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drarano.cloudmeeting.meeting.activity.Ui.type;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.awaitToast;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.click;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.started;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * The phone logged in by setUp, and the account whose password these tests change.
     */
    private String phone;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone = LocalBackend.newPhone();
        LocalBackend.login(phone);
    }

    /** 用该密码登录的结果：成功为 null，否则为错误信息 */
    private String loginError(String password) throws Exception {
        LocalBackend.Reply<UserInfoBean> reply = new LocalBackend.Reply<>();
        MeetingApi.getInstance().universalLogin(phone, password, reply);
        // Waits until the reply has either a bean or an error code, so that success and failure
        // both end the wait before msg is read.
        LocalBackend.await(() -> reply.bean != null || reply.code != null ? reply : null);
        return reply.msg;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndLogsInAgain() throws Exception {
        UserSession.logout();
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class, new Intent()).setup().get();
        // The find-password link is on fragment 1, the account/password page of the login screen.
        tap(login.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_find_pwd));
        SettingPwdActivity reset = Robolectric.buildActivity(SettingPwdActivity.class, started(SettingPwdActivity.class)).setup().get();

        type(reset.getWindow().getDecorView(), R.id.et_phone_number, phone);
        // The first bt_sure press requests a code; the code entry view only becomes visible once
        // the request succeeds.
        click(reset.findViewById(R.id.bt_sure));
        LocalBackend.await(() -> reset.findViewById(R.id.phone_code).getVisibility() == View.VISIBLE ? true : null);
        // The code is the one issued for the "password" purpose, not the login one.
        AccountScreens.typeCode(reset.findViewById(R.id.phone_code), LocalBackend.lastCode("password", phone));
        // The password fields only appear after the code is accepted.
        LocalBackend.await(() -> reset.findViewById(R.id.ll_input_pwd).getVisibility() == View.VISIBLE ? true : null);
        type(reset.getWindow().getDecorView(), R.id.et_pwd, "abc12345");
        // A confirmation that differs by one character must be refused before anything is sent.
        type(reset.getWindow().getDecorView(), R.id.et_pwd_confirm, "abc12346");
        click(reset.findViewById(R.id.bt_sure));
        assertEquals("两次输入的密码不一致", awaitToast());
        type(reset.getWindow().getDecorView(), R.id.et_pwd_confirm, "abc12345");
        click(reset.findViewById(R.id.bt_sure));

        assertEquals("密码修改成功", awaitToast());
        assertTrue(reset.isFinishing());
        // After the reset, the session's account email is the phone, and the new password logs in.
        assertEquals(phone, UserSession.getAccountEmail());
        assertNull(loginError("abc12345"));
    }

    @Test
    public void passwordIsChangedWithTheOldOneAndAMatchingNewOne() throws Exception {
        LocalBackend.Reply<BaseBean> set = new LocalBackend.Reply<>();
        // Gives the account a known password before the change screen is opened.
        MeetingApi.getInstance().updateUserProfile("", "abc12345", "", "", "", set);
        set.get();
        ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, new Intent()).setup().get();
        View screen = change.getWindow().getDecorView();
        // The save action is the header's right text, not a button in the form.
        View save = change.findViewById(R.id.head_view).findViewById(R.id.tv_right);

        type(screen, R.id.et_old_pwd, "abc12345");
        type(screen, R.id.et_new_pwd, "xyz98765");
        // With a correct old password and a mismatched confirmation, the mismatch message shows,
        // so that check comes before the old password is verified.
        type(screen, R.id.et_confirm_pwd, "xyz98764");
        click(save);
        assertEquals("新密码与重新输入的密码不一致", awaitToast());
        // With a wrong old password and a matching confirmation, the server's wrong-password
        // message shows and the screen stays open.
        type(screen, R.id.et_old_pwd, "wrong123");
        type(screen, R.id.et_confirm_pwd, "xyz98765");
        click(save);
        assertEquals("原密码错误", awaitToast());
        assertFalse(change.isFinishing());

        type(screen, R.id.et_old_pwd, "abc12345");
        click(save);
        assertEquals("密码修改成功", awaitToast());
        assertTrue(change.isFinishing());
        // After the change, the old password is refused and the new one logs in.
        assertEquals("账号或密码错误", loginError("abc12345"));
        assertNull(loginError("xyz98765"));
    }
}

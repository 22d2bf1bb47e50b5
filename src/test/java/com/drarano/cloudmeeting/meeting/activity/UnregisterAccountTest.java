/*
 * Walks through deleting an account: settings, then account info, confirming the dialog,
 * requesting an SMS code on the unregister screen, entering it and confirming. The first test
 * expects the login screen and a cleared login flag. The second types a wrong code and expects the
 * screen to stay open with the user still logged in.
 */
package com.drarano.cloudmeeting.meeting.activity;


import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnregisterAccountTest {

    @Test
    public void unregisteringTheAccountEndsAtLogin() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        AccountScreens.openSettings(home, AccountScreens.user.user_name);
        home.findViewById(R.id.ll_account).performClick();
        AccountInfoActivity account = AccountScreens.next(home, AccountInfoActivity.class);
        account.findViewById(R.id.bt_unregister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        UnregisterAccountActivity unregister = AccountScreens.next(account, UnregisterAccountActivity.class);
        // The phone field is prefilled with the account's mobile.
        assertEquals(AccountScreens.user.mobile, AccountScreens.text(unregister, R.id.et_phone_number));
        Screens.tap(unregister.findViewById(R.id.bt_sure));
        // bt_sure first requests the code; once its label changes to the unregister text, the same
        // button submits.
        LocalBackend.await(() -> "注销账号".equals(AccountScreens.text(unregister, R.id.bt_sure)) ? true : null);
        // lastCode reads the code the local backend sent to this mobile for the unregister action.
        AccountScreens.typeCode(unregister.findViewById(R.id.phone_code), LocalBackend.lastCode("unregister", AccountScreens.user.mobile));
        Screens.tap(unregister.findViewById(R.id.bt_sure));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        Screens.awaitToast("账号已注销");
        // After deletion, the home screen starts the login screen and the stored login flag is
        // cleared.
        assertEquals(Login2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.isLogin(home));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        AccountScreens.startLoggedIn();
        UserSession.getInstance().getUserInfo().email = "user@mail.example"; // 账号不是手机号时，仍填入绑定的手机号
        UnregisterAccountActivity unregister = Robolectric.buildActivity(UnregisterAccountActivity.class).setup().get();
        Screens.tap(unregister.findViewById(R.id.bt_sure));
        LocalBackend.await(() -> "注销账号".equals(AccountScreens.text(unregister, R.id.bt_sure)) ? true : null);
        String code = LocalBackend.lastCode("unregister", AccountScreens.user.mobile);
        // Picks whichever of two fixed codes differs from the real one, so the entered code is
        // always wrong.
        AccountScreens.typeCode(unregister.findViewById(R.id.phone_code), code.equals("0000") ? "1111" : "0000");
        Screens.tap(unregister.findViewById(R.id.bt_sure));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        Screens.awaitToast("验证码错误或已失效");
        assertFalse(unregister.isFinishing());
        assertTrue(SpUtils.isLogin(unregister));
    }
}

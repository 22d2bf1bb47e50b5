/*
 * Checks both outcomes of getLoginErrorMessage for error code 1042. With 21 as the third argument
 * it returns the blocked sign-up string; with 5 it falls back to the generic auth error string,
 * formatted with the code as a long.
 */
package com.belrozo.videobox.login.helper;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    @Test
    public void blockedSignUpNamesTheLoginTypeElseTheErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.zm_alert_disable_sign_up_wechat_block_154471), LoginHelper.getLoginErrorMessage(context, 1042, 21));
        assertEquals(context.getString(R.string.zm_alert_auth_error_code_msg, 1042L), LoginHelper.getLoginErrorMessage(context, 1042, 5));
    }
}

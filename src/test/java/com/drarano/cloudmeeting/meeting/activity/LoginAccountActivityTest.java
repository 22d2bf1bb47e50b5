/*
 * Saves one personal and one business login record, then opens the account login screen once for
 * each type and checks that its records popup lists that type's account first and that picking it
 * fills the account field. Type 0 goes with the personal store and type 1 with the business store,
 * passed as the LoginAccountActivity_Type extra.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.db.LoginBusinessUser;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserItem;
import com.drarano.cloudmeeting.meeting.db.BusinessUserDao;
import com.drarano.cloudmeeting.meeting.db.LoginRecordDbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drarano.cloudmeeting.meeting.activity.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAccountActivityTest {

    /** 打开该类型登录页的记录弹窗，点第一条，返回填入的账号 */
    private static String pickFirstRecord(int type, String expectedAccount) {
        // Builds a fresh screen on every call, so the second call's popup shows only the business
        // list and not the personal one.
        LoginAccountActivity screen = Robolectric.buildActivity(LoginAccountActivity.class,
                new Intent().putExtra("LoginAccountActivity_Type", type)).setup().get();
        tap(screen.findViewById(R.id.tv_records));
        // The application's latest PopupWindow is the one this call's tap just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View first = Ui.item(popup.getContentView().findViewById(R.id.rv_content), 0);
        // Checks the listed account before tapping, so a wrong list fails here rather than at the
        // filled field.
        assertEquals(expectedAccount, Ui.text(first, R.id.tv_user_account));
        tap(first);
        return Ui.text(screen.getWindow().getDecorView(), R.id.et_account);
    }

    @Test
    public void personalAndBusinessPopupsListTheirSavedAccountsAndFillThePickedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Personal records go through LoginRecordDbUtils and business ones through
        // BusinessUserDao, so each popup can only show its own store's entry.
        LoginRecordDbUtils.replaceItem(new LoginUserItem("7", "person@example.com", "pw1", ""));
        BusinessUserDao.replaceItem(new LoginBusinessUser("8", "company@example.com", "pw2", ""));

        assertEquals("person@example.com", pickFirstRecord(0, "person@example.com"));
        assertEquals("company@example.com", pickFirstRecord(1, "company@example.com"));
    }
}

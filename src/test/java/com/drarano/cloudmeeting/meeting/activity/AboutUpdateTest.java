package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {

    @Test
    public void versionCheckSaysUpToDate() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        AccountScreens.openSettings(home, AccountScreens.user.user_name);
        home.findViewById(R.id.item_about).performClick();
        AboutActivity about = AccountScreens.next(home, AboutActivity.class);
        System.out.println("version " + ((com.drarano.cloudmeeting.meeting.view.ItemView) about.findViewById(R.id.item_version)).getRightTitle());
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        about.findViewById(R.id.item_version).performClick();
        AccountScreens.awaitToast("已是最新版本");
    }
}

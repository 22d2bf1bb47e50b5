/*
 * Two flows that depend on server-side state. An account that LocalBackend marks as expired gets
 * an EndTimeDialog on the home screen, and its confirm button starts RechargeActivity. With a
 * second local server started with an ads property, a fresh start from splash must record that ads
 * are due. The home screen then shows AdsDialog loading that page, its WebView client loads one
 * given address and leaves the page unchanged for another, and closing the dialog clears the flag.
 * setUp saves the API base URL property and tearDown restores it, because the ads test points the
 * app at the other server.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.AdsDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.EndTimeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** 到期提示引向充值；后台设了广告时，广告在下次启动时弹出 */
@RunWith(RobolectricTestRunner.class)
public class ExpiryAndAdsTest {
    /**
     * Ad page address, passed to the ads server as a system property and expected as the WebView's
     * loaded URL.
     */
    private static final String AD = "https://meeting.example/ads.html";
    /**
     * Static, so the ads server is started once and reused by later runs in the same JVM; null
     * until the first run.
     */
    private static String adsServer;
    private String api;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        // Saved before any test changes it; tearDown needs it to be non-null, since
        // System.setProperty rejects a null value.
        api = System.getProperty(MeetingApi.BASE_URL_PROPERTY);
    }

    @After
    public void tearDown() {
        System.setProperty(MeetingApi.BASE_URL_PROPERTY, api);
    }

    @Test
    public void expiredAccountIsPromptedToRecharge() throws Exception {
        String phone = LocalBackend.newPhone();
        LocalBackend.login(phone);
        LocalBackend.setType(phone, "3", -1); // 个人版昨天到期
        // Built with an empty intent through RechargeActivityTest's open helper.
        HomeActivity home = RechargeActivityTest.open(new Intent(), HomeActivity.class);
        // await keeps polling while shown returns null, that is, until an EndTimeDialog is
        // showing.
        EndTimeDialog expired = LocalBackend.await(() -> shown(EndTimeDialog.class));

        assertEquals("账号已到期", Ui.text(expired.getWindow().getDecorView(), R.id.tv_hint));
        Ui.click(expired.findViewById(R.id.bt_confirm));
        assertEquals(RechargeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adSwitchedOnByTheServerShowsAtTheNextStart() throws Exception {
        if (adsServer == null) {
            // Starts a separate backend with the ads property set and keeps its base URL.
            adsServer = LocalBackend.startServer("-Dcloudmeeting.ads=" + AD);
        }
        // Points the app's API at that server for this test; tearDown restores the saved value.
        System.setProperty(MeetingApi.BASE_URL_PROPERTY, adsServer);
        LocalBackend.login(LocalBackend.newPhone());
        SpUtils.putBoolean(App.getInstance(), "sp_show_guide", false); // 引导页已看过
        SplashActivity splash = RechargeActivityTest.open(new Intent(), SplashActivity.class);
        // Waits for the splash screen to store sp_need_show_ads as true; the 2 seconds of fake
        // time after that let splash start its next screen.
        LocalBackend.await(() -> SpUtils.getBoolean(splash, "sp_need_show_ads", false) ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        RechargeActivityTest.open(shadowOf(splash).getNextStartedActivity(), HomeActivity.class);
        AdsDialog ad = shown(AdsDialog.class);
        WebView page = ad.findViewById(R.id.ads_webview);
        assertEquals(AD, shadowOf(page).getLastLoadedUrl());
        // The client is asked to handle an address on another host; the last loaded URL must still
        // be the ad, so that address was not loaded here.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://a.mvaas.elsewhere.example/"); // 他人域名
        assertEquals(AD, shadowOf(page).getLastLoadedUrl());
        // This address, in contrast, must be loaded into the same WebView.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://a.mvaas.example/");
        assertEquals("https://a.mvaas.example/", shadowOf(page).getLastLoadedUrl());
        Ui.click(ad.findViewById(R.id.iv_ads_close));
        // A default of true means a missing key would also fail, so the close must actively store
        // false.
        assertFalse(SpUtils.getBoolean(splash, "sp_need_show_ads", true));
    }

    /**
     * Returns the first shown dialog of that type that is still showing, or null, which await
     * treats as keep waiting.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }
}

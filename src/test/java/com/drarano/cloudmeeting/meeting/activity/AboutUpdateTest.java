/*
 * Drives the version item of the settings screens against local servers. The first test logs in,
 * opens About, checks the shown version 1.6.0 and expects the up-to-date toast. The second points
 * the API at a server that offers 1.6.1, with a download URL served by an in-process HttpServer,
 * and accepts the update dialog. It checks that the APK lands in AppUpdateChecker.downloadDir and
 * is handed to an ACTION_VIEW installer intent, then deletes the file and repeats with a reply
 * that has no length.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;

import android.app.Dialog;
import android.widget.TextView;

import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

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
        assertEquals("1.6.0", ((ItemView) about.findViewById(R.id.item_version)).getRightTitle());
        // Granting the permission through the shadow application makes any runtime check for it
        // see it as held.
        shadowOf(about.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        about.findViewById(R.id.item_version).performClick();
        Screens.awaitToast("已是最新版本");
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the download URL.
        HttpServer download = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] apk = "new version".getBytes(StandardCharsets.UTF_8);
        AtomicInteger requests = new AtomicInteger();
        download.createContext("/", ex -> {
            // 第二次下载不带长度（分块传输）
            ex.sendResponseHeaders(200, requests.getAndIncrement() == 0 ? apk.length : 0);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        download.start();
        // Passes the offered update as the comma-separated values 161, 1.6.1 and the download URL.
        // startServer returns the base URL of that server.
        String offered = LocalBackend.startServer("-Dcloudmeeting.newVersion=161,1.6.1,http://127.0.0.1:" + download.getAddress().getPort() + "/app.apk");
        LocalBackend.start();
        // The previous base URL is saved here and restored in finally, so later tests talk to the
        // usual backend again.
        String local = System.getProperty(MeetingApi.BASE_URL_PROPERTY);
        System.setProperty(MeetingApi.BASE_URL_PROPERTY, offered);
        try {
            SettingNoLoginActivity settings = Robolectric.buildActivity(SettingNoLoginActivity.class).setup().get();
            shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            settings.findViewById(R.id.item_version).performClick();
            // await keeps calling the supplier until it returns non-null, because the version
            // check answers asynchronously.
            Dialog dialog = LocalBackend.await(() -> ShadowDialog.getLatestDialog());
            assertEquals("V1.6.1", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
            dialog.findViewById(R.id.tv_ok).performClick();
            Intent install = LocalBackend.await(() -> shadowOf(settings).getNextStartedActivity());
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI from the app's provider under download_ext, not a
            // file path.
            assertEquals("content://com.drarano.cloudmeeting.provider/download_ext/CloudMeeting.apk", install.getData().toString());
            File file = new File(AppUpdateChecker.downloadDir, "CloudMeeting.apk");
            assertEquals("new version", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

            // Deleting the file makes the second update download again, this time from the reply
            // that has no length.
            file.delete();
            settings.findViewById(R.id.item_version).performClick();
            // The first dialog stays the latest until a new one is shown, so the supplier returns
            // null while they are the same.
            LocalBackend.await(() -> ShadowDialog.getLatestDialog() != dialog ? ShadowDialog.getLatestDialog() : null).findViewById(R.id.tv_ok).performClick();
            // The second install intent must point to the same URI, and the file must again hold
            // the full body.
            assertEquals(install.getData(), LocalBackend.await(() -> shadowOf(settings).getNextStartedActivity()).getData());
            assertEquals("new version", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            System.setProperty(MeetingApi.BASE_URL_PROPERTY, local);
            download.stop(0);
        }
    }
}

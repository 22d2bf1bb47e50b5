/*
 * Checks two services under Robolectric. Starting a personal meeting must start DaemonService,
 * whose notification's content intent leads to SplashActivity, and leaving the meeting must stop
 * that service again. A connectivity broadcast reporting a lost Wi-Fi network must reach this test
 * as a NetChangeEvent with isConnect false. The test registers itself on the default EventBus
 * before each test and unregisters after it, and tearDown leaves any meeting so the next test
 * starts without one.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.bean.event.NetChangeEvent;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.service.DaemonService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import us.zoom.sdk.ZoomSDK;

/** 会议期间的前台服务通知（点击回到应用）与网络变化广播 */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {
    /**
     * Application instance used as the context for service, notification and broadcast checks.
     */
    private final App app = App.getInstance();
    /**
     * Last NetChangeEvent received; it stays null until one arrives, so the assert would throw
     * NullPointerException if none was posted.
     */
    private NetChangeEvent netChange;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
        LocalBackend.start();
        LocalBackend.login(LocalBackend.newPhone());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ZoomSDK.getInstance().getInMeetingService().leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread; the method name itself
     * has no effect on delivery.
     */
    @Subscribe
    public void onEventMainThread(NetChangeEvent event) {
        netChange = event;
    }

    @Test
    public void notificationShowsDuringAMeetingAndItsTapReturnsToTheApp() throws Exception {
        Ui.startPersonalMeeting();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is built from the recorded intent
        // and created by hand; the notification is read only after create.
        Robolectric.buildService(DaemonService.class, started).create();
        // Takes the first posted notification, which assumes no other notification was posted in
        // this test.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);

        // Sending the content PendingIntent and idling the looper makes the started activity
        // available to read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Leaving the meeting must stop the service, which shows up as the next stopped service.
        ZoomSDK.getInstance().getInMeetingService().leaveCurrentMeeting(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void losingTheNetworkIsReported() {
        Robolectric.buildActivity(PreStartMeetingActivity.class).setup();
        // A disconnected Wi-Fi NetworkInfo, sent as EXTRA_NETWORK_INFO with CONNECTIVITY_ACTION;
        // idle then delivers the broadcast on the main looper.
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(netChange.isConnect);
    }
}

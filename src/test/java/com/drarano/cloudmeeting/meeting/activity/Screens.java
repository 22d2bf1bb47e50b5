/*
 * Shared setup for the meeting screen tests: a logged-in account with a calendar, meetings created
 * straight through MeetingApi, taps that get past click throttling, and a search of a dialog's
 * views. Tests call login first; arrange and the screens then act as that user.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Dialog;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;

import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.CalendarUtilsTest;
import com.drarano.cloudmeeting.meeting.util.ClickUtil;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 会议界面测试共用：登录、安排会议、等提示、找对话框里的控件 */
final class Screens {

    private Screens() {
    }

    /** 登录一个新用户（个人版），像主页那样取回其会议账号，并装上设备的日历 */
    static void login() throws Exception {
        LocalBackend.start();
        // Registers the test calendar provider under the real calendar authority, so calendar
        // reads and writes made by the app land in it.
        Robolectric.setupContentProvider(CalendarUtilsTest.CalendarProvider.class, CalendarContract.AUTHORITY);
        LocalBackend.login(LocalBackend.newPhone());
        LocalBackend.Reply<MeetingAccountInfoBean> accounts = new LocalBackend.Reply<>();
        MeetingApi.getInstance().requestMeetingAccountInfo(accounts);
        // Puts the fetched account info into the session, as the home screen does.
        UserSession.getInstance().setMeetingAccountInfo(accounts.get().data);
    }

    /** 通过接口安排一场会议，返回服务端读回的会议 */
    static MeetingInfoBean.DataBean arrange(String topic, String start) throws Exception {
        MeetingBean m = new MeetingBean();
        m.topic = topic;
        m.start_time = start;
        m.duration = 30;
        // Only type and settings are set beyond topic, start and duration; settings keeps its
        // default values.
        m.type = 2;
        m.settings = new MeetingBean.SettingBean();
        LocalBackend.Reply<CommonBean> r = new LocalBackend.Reply<>();
        MeetingApi.getInstance().arrangeMeeting(m, r);
        LocalBackend.Reply<MeetingInfoBean> info = new LocalBackend.Reply<>();
        // The reply data holds the new meeting's key after a '#'; the second piece is used to read
        // the meeting back.
        MeetingApi.getInstance().getMeeting(r.get().data.split("#")[1], info);
        return info.get().data;
    }

    /** 像用户一样隔一会儿再点：ButterKnife 的防抖按主线程消息、ClickUtil 按真实时间判断重复点击 */
    static void tap(View v) {
        // Advancing the main looper by one second lets ButterKnife's pending re-enable message
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Resetting the static last click time makes ClickUtil treat the next press as the first.
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
        v.performClick();
        // Runs the messages posted by the click, such as dialogs or toasts, before the caller
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等到出现这条提示 */
    static String awaitToast(String text) throws Exception {
        return LocalBackend.await(() -> text.equals(Ui.toast()) ? text : null);
    }

    /**
     * Unlike the picker test's search, collect also looks inside views that match; results come in
     * depth-first order.
     */
    static <T extends View> List<T> find(Dialog dialog, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
        }
    }
}

/*
 * Tests MeetingApi under Robolectric against the local backend started in setUp. One test logs in
 * with a fresh phone and checks what the client kept afterwards. Another checks that a request
 * made after logging out ends in a LogoutEvent on the default EventBus instead of a callback. A
 * third checks that arranged meetings come back from the list call ordered by start time;
 * arrange() is also used by RetrofitCallbackTest.
 */
package com.drarano.cloudmeeting.meeting.net;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.event.LogoutEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingListBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MeetingApiTest {

    /**
     * Filled by onLogout and polled through await(), so it stays null until the event has been
     * posted.
     */
    private LogoutEvent logoutEvent;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        // Registered per test and unregistered in tearDown, since the default EventBus is shared
        // by every test in the process.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logoutEvent = event;
    }

    @Test
    public void phoneLoginStoresUserAndTokenThatTheNextCallCarries() throws Exception {
        User user = LocalBackend.login(LocalBackend.newPhone());

        // A fresh random phone is a new account to the backend, hence loginType "register"; the
        // following checks expect the token and user id stored where later calls read them, and
        // getUserInfo to return the same user.
        assertEquals("register", user.loginType);
        assertEquals(user.token, SpUtils.getToken());
        assertEquals(user.id, UserSession.getInstance().getUserID());
        assertTrue(SpUtils.isLogin(App.getAppContext()));
        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        assertEquals(user.id, info.get().data.id);
    }

    @Test
    public void code100001PostsLogoutEvent() throws Exception {
        // With the session cleared the list request goes out without a login, and the test expects
        // a LogoutEvent of type 1 with the shown tip.
        UserSession.logout();
        LocalBackend.Reply<MeetingListBean> list = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingList("10", "1", list);

        LogoutEvent event = LocalBackend.await(() -> logoutEvent);
        assertEquals(1, event.type);
        assertEquals("登录已失效，请重新登录", event.tip);
        // Neither callback of the Reply may have run: the client handles this reply itself and
        // only posts the event.
        assertNull(list.code);
        assertNull(list.bean);
    }

    @Test
    public void meetingListParsesIntoMeetingListBeanSortedByStartTime() throws Exception {
        LocalBackend.login(LocalBackend.newPhone());
        // The later meeting is arranged first, so the order checks below pass only if the list is
        // sorted by start time, not by creation order.
        String laterNo = arrange("周会", "2031-05-02 10:00:00");
        String earlierNo = arrange("晨会", "2031-05-01 09:00:00");

        LocalBackend.Reply<MeetingListBean> list = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingList("10", "1", list);
        List<MeetingListBean.DataBean.MeetingsListBean> meetings = list.get().getData().getMeetingsList();
        assertEquals(2, meetings.size());
        assertEquals("晨会", meetings.get(0).getTopic());
        assertEquals(earlierNo, meetings.get(0).meeting_id);
        assertEquals("2031-05-02 10:00:00", meetings.get(1).getStart_time());
        assertEquals(laterNo, meetings.get(1).meeting_id);
        assertEquals(UserSession.getInstance().getUserId(), meetings.get(1).executor_id);
    }

    /** 像预约会议页一样预约，返回 "密码#会议号" 中的会议号 */
    static String arrange(String topic, String startTime) throws Exception {
        MeetingBean meet = new MeetingBean();
        meet.user_id = UserSession.getInstance().getUserID();
        meet.executor_id = UserSession.getInstance().getExecutorId();
        meet.topic = topic;
        meet.start_time = startTime;
        meet.duration = 30;
        meet.type = 2;
        meet.password = "";
        LocalBackend.Reply<CommonBean> reply = new LocalBackend.Reply<>();
        MeetingApi.getInstance().arrangeMeeting(meet, reply);
        return reply.get().data.split("#")[1];
    }
}

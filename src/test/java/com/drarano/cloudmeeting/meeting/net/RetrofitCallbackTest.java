/*
 * Checks how server replies reach an ApiCallback through the local backend: a code "200" reply
 * arrives parsed in onSuccess, and any other code arrives in onError with the server's message and
 * its extra JSON data.
 */
package com.drarano.cloudmeeting.meeting.net;

import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.ServerTimeBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserPoolBindingInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RetrofitCallbackTest {

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void code200HandsTheParsedBeanToOnSuccess() throws Exception {
        LocalBackend.Reply<ServerTimeBean> reply = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getServerTime(LocalBackend.newPhone(), reply);

        ServerTimeBean bean = reply.get();
        assertEquals("200", bean.code);
        assertFalse(bean.data.nounce.isEmpty());
        assertFalse(bean.data.timestamp.isEmpty());
    }

    @Test
    public void otherCodeReachesOnErrorWithTheServersMessageAndAddData() throws Exception {
        LocalBackend.login(LocalBackend.newPhone());
        String meetingNo = MeetingApiTest.arrange("评审会", "2031-06-01 14:00:00");
        // The meeting is only arranged, never started, so the pool-binding query below is expected
        // to fail with 302 and carry the meeting id in addData.
        UserSession.logout();

        LocalBackend.Reply<UserPoolBindingInfoBean> reply = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserPoolBinding(meetingNo, "", reply);
        // Waits on code instead of calling get(), because get() fails the test whenever onError
        // runs.
        LocalBackend.await(() -> reply.code);

        assertEquals(302, reply.code.intValue());
        assertEquals("会议尚未开始，请等待主持人入会", reply.msg);
        assertEquals(meetingNo, reply.addData.optString("meeting_id"));
        assertNull(reply.bean);
    }
}

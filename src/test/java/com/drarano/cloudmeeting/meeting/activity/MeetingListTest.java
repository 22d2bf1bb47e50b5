/*
 * One end-to-end test of the meeting list on the home screen. Eleven meetings are arranged and a
 * calendar event is added for the first one. The list is expected to load them ten at a time, with
 * the eleventh arriving through load-more. Opening the first meeting's info and deleting it must
 * show the success toast, finish the screen, remove the calendar event and leave ten meetings on
 * the server.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingListBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.CalendarUtils;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingListTest {

    @Test
    public void listsByPagesOpensInfoAndDeletes() throws Exception {
        Screens.login();
        // The first meeting has the earliest start time, 2031-01-10, and the test expects it as
        // list item 0.
        MeetingInfoBean.DataBean first = Screens.arrange("会议00", "2031-01-10 10:00:00");
        // i runs from 1 to 10, giving dates 2031-01-11 to 2031-01-20; for example, i = 1 arranges
        // "会议11" on 2031-01-11.
        for (int i = 1; i <= 10; i++) Screens.arrange("会议" + (10 + i), "2031-01-" + (10 + i) + " 10:00:00");
        LocalBackend.Reply<InviteDetailsBean> link = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getMeetingShortLinks(first.meeting_id, link);
        String url = link.get().data.url;
        // The event description holds both the meeting id and the short link, and findEventIds at
        // the end searches with the same pair.
        CalendarUtils.addNewCalendarEvent(RuntimeEnvironment.getApplication(), null, "me", 0, 1, "会议主题：会议00",
                "会议ID:" + first.meeting_id + "\n" + url, "", "");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.tab(home, 1);
        RecyclerView list = home.findViewById(R.id.rv_list);
        // The first load shows exactly ten items, so the eleventh must come from the load-more
        // below.
        LocalBackend.await(() -> list.getAdapter().getItemCount() == 10 ? 1 : null);
        ((SmartRefreshLayout) home.findViewById(R.id.srl_list)).autoLoadMore();
        LocalBackend.await(() -> list.getAdapter().getItemCount() == 11 ? 1 : null);

        Screens.tap(Ui.item(list, 0).findViewById(R.id.rl_meeting_item));
        Intent open = shadowOf(home).getNextStartedActivity();
        // The extra named "meeting_id" carries the bean's id field, not its meeting_id.
        assertEquals(first.id, open.getStringExtra("meeting_id"));
        MeetingInfoActivity info = Robolectric.buildActivity(MeetingInfoActivity.class, open).setup().get();
        LocalBackend.await(() -> ((ItemView) info.findViewById(R.id.item_topic)).getRightTitle().equals("会议00") ? 1 : null);
        // No duration was given when arranging, and the info screen shows 30 minutes.
        assertEquals("30分钟", ((ItemView) info.findViewById(R.id.item_time_duration)).getRightTitle());
        Screens.tap(info.findViewById(R.id.bt_delete_meeting));

        Screens.awaitToast("删除成功");
        assertTrue(info.isFinishing());
        assertEquals(0, CalendarUtils.findEventIds(info, first.meeting_id, url).length);
        LocalBackend.Reply<MeetingListBean> left = new LocalBackend.Reply<>();
        // Reads the list straight from the API rather than the screen, to confirm the server
        // really deleted one of the eleven.
        MeetingApi.getInstance().getMeetingList("20", "1", left);
        assertEquals(10, left.get().data.meetingsList.size());
    }
}

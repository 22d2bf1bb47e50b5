package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 企业版账号的会议室：绑定子账号、切换当前会议室、删除 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {
    private String room;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        room = LocalBackend.newPhone(); // 子账号：设了密码的企业版会议室
        LocalBackend.login(room);
        LocalBackend.Reply<BaseBean> pwd = new LocalBackend.Reply<>();
        MeetingApi.getInstance().updateUserProfile("", "room123", "", "", "", pwd);
        pwd.get();
        LocalBackend.setType(room, "0", 365);
        String admin = LocalBackend.newPhone();
        LocalBackend.login(admin);
        LocalBackend.setType(admin, "4", 365);
    }

    @Test
    public void bindSwitchAndDeleteARoom() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup tabs = home.findViewById(R.id.tab_layout);
        tabs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.item_meeting_room_name).performClick();
        MeetingAccountListActivity list = Robolectric.buildActivity(MeetingAccountListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_roomlist);
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 1 ? true : null);

        list.findViewById(R.id.iv_add_room).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_account)).setText(room);
        ((EditText) add.findViewById(R.id.et_pwd)).setText("room123");
        add.findViewById(R.id.bt_confirm).performClick();
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals("添加成功", toast());
        View bound = item(rooms, 1);
        assertTrue(((TextView) bound.findViewById(R.id.tv_room_use_time)).getText().toString().contains(" 至 "));

        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_meeting_room_change).performClick();
        Dialog accounts = LocalBackend.await(() -> ShadowDialog.getLatestDialog() != add ? ShadowDialog.getLatestDialog() : null);
        item(accounts.findViewById(R.id.rv_list), 1).findViewById(R.id.rl_meeting_account).performClick();
        LocalBackend.await(() -> room.equals(UserSession.getInstance().getCurrentAccount().email) ? true : null);
        assertEquals(room, ((TextView) home.findViewById(R.id.tv_meeting_room_name)).getText().toString());

        item(rooms, 1).findViewById(R.id.iv_room_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals("删除成功", toast());
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString();
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

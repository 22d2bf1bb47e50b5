/*
 * Tests for binding meeting-room sub-accounts to a business admin account through the room list
 * screen and the home screen's account picker. setUp makes a room account with a known password
 * and a type of "0", then logs in a second phone as the admin with a type of "4"; because the
 * admin logs in last, it is the session user for every test. The tests bind, switch to and delete
 * a room; remove a room that the server unbound while the picker was open; and check that binding
 * needs both an account and a correct password.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static com.drarano.cloudmeeting.meeting.activity.Ui.click;
import static com.drarano.cloudmeeting.meeting.activity.Ui.item;
import static com.drarano.cloudmeeting.meeting.activity.Ui.tab;
import static com.drarano.cloudmeeting.meeting.activity.Ui.text;
import static com.drarano.cloudmeeting.meeting.activity.Ui.toast;
import static com.drarano.cloudmeeting.meeting.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.AccountBingdingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.SubAccountDeleteInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.LocalBackend.Reply;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 企业版账号的会议室（子账号）：绑定、切换为当前会议室、删除；服务端已解绑的会议室被移除 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {
    /**
     * room is the room account's phone, used as its login name. roomId is its user id, used for
     * the server-side delete and the session lookup.
     */
    private String room, roomId;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        room = LocalBackend.newPhone(); // 子账号：设了密码的企业版会议室
        roomId = LocalBackend.login(room).id;
        Reply<BaseBean> pwd = new Reply<>();
        // Runs while the room account is logged in, so the password is set on the room.
        MeetingApi.getInstance().updateUserProfile("", "room123", "", "", "", pwd);
        pwd.get();
        LocalBackend.setType(room, "0", 365);
        String admin = LocalBackend.newPhone();
        LocalBackend.login(admin);
        // The admin logs in last, so the screens below act for the admin account.
        LocalBackend.setType(admin, "4", 365);
    }

    @Test
    public void bindSwitchToAndDeleteARoom() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tab(home, 2);
        click(home.findViewById(R.id.item_meeting_room_name));
        MeetingAccountListActivity list = Robolectric.buildActivity(MeetingAccountListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_roomlist);
        // The list starts with one entry, so the room bound next becomes item 1.
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 1 ? true : null);

        click(list.findViewById(R.id.iv_add_room));
        Dialog add = ShadowDialog.getLatestDialog();
        type(add.getWindow().getDecorView(), R.id.et_account, room);
        type(add.getWindow().getDecorView(), R.id.et_pwd, "room123");
        click(add.findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals("添加成功", toast());
        // A bound room shows its validity period as two dates joined by " 至 ".
        assertTrue(text(item(rooms, 1), R.id.tv_room_use_time).contains(" 至 ")); // 有效期

        tab(home, 0);
        click(home.findViewById(R.id.ll_meeting_room_change));
        // The add dialog may still be the latest dialog, so this waits until a different one, the
        // account picker, appears.
        Dialog accounts = LocalBackend.await(() -> ShadowDialog.getLatestDialog() != add ? ShadowDialog.getLatestDialog() : null);
        click(item(accounts.findViewById(R.id.rv_list), 1).findViewById(R.id.rl_meeting_account));
        // Waits for the session's current account to become the room, then checks that the home
        // header shows it.
        LocalBackend.await(() -> room.equals(UserSession.getInstance().getCurrentAccount().email) ? true : null);
        assertEquals(room, text(home.getWindow().getDecorView(), R.id.tv_meeting_room_name));

        // Deleting needs the trash icon and then the confirm button of the dialog it opens.
        click(item(rooms, 1).findViewById(R.id.iv_room_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals("删除成功", toast());
    }

    @Test
    public void roomUnboundElsewhereIsRemovedWhenChosen() throws Exception {
        Reply<AccountBingdingInfoBean> bound = new Reply<>();
        // Binds through the API directly, so the picker lists the room without going through the
        // add dialog.
        MeetingApi.getInstance().bindSubAccount(room, "room123", bound);
        bound.get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.ll_meeting_room_change));
        Dialog accounts = LocalBackend.await(ShadowDialog::getLatestDialog);
        Reply<SubAccountDeleteInfoBean> deleted = new Reply<>(); // 在另一台设备上解绑
        // Unbinds on the server while the picker is open, so the picker still lists a room the
        // server no longer has.
        MeetingApi.getInstance().deleteSubAccount(roomId, deleted);
        deleted.get();

        click(item(accounts.findViewById(R.id.rv_list), 1).findViewById(R.id.rl_meeting_account));
        Dialog notice = LocalBackend.await(() -> ShadowDialog.getLatestDialog() != accounts ? ShadowDialog.getLatestDialog() : null);
        assertEquals("该会议室已解除绑定", text(notice.getWindow().getDecorView(), R.id.tv_tip));
        // Choosing the stale room shows the unbound notice and removes it from the session's
        // meeting accounts.
        assertNull(UserSession.getInstance().getMeetingAccount(roomId));
    }

    @Test
    public void bindingNeedsAccountAndPassword() throws Exception {
        MeetingAccountListActivity list = Robolectric.buildActivity(MeetingAccountListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingAccountListActivity.class)).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_roomlist);
        LocalBackend.await(() -> rooms.getAdapter().getItemCount() == 1 ? true : null);
        click(list.findViewById(R.id.iv_add_room));
        Dialog add = ShadowDialog.getLatestDialog();

        // An empty account is rejected locally. An account with no password still goes to the
        // server, whose error toast is awaited; the dialog stays open and the list keeps one
        // entry.
        click(add.findViewById(R.id.bt_confirm));
        assertEquals("请输入账号", toast());
        type(add.getWindow().getDecorView(), R.id.et_account, room);
        click(add.findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> "账号或密码错误".equals(toast()) ? true : null);
        assertTrue(add.isShowing());
        assertEquals(1, rooms.getAdapter().getItemCount());
    }
}

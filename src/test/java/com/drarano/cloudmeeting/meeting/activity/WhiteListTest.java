/*
 * Exercises white lists for an enterprise account. Groups are created, renamed, searched and
 * deleted, and members are added by typing, added from the phone's contacts, and deleted. A
 * meeting's white list is built from a typed number and an existing group, then saved as a new
 * group. setUp gives each test a fresh phone whose account type the local backend sets, after
 * which the group manager appears on the home screen. Each screen is built from the intent its
 * predecessor started, and results are handed back with receiveResult, so every step relies on the
 * one before it having started the next screen.
 */
package com.drarano.cloudmeeting.meeting.activity;

import static com.drarano.cloudmeeting.meeting.activity.Ui.click;
import static com.drarano.cloudmeeting.meeting.activity.Ui.confirm;
import static com.drarano.cloudmeeting.meeting.activity.Ui.item;
import static com.drarano.cloudmeeting.meeting.activity.Ui.tab;
import static com.drarano.cloudmeeting.meeting.activity.Ui.text;
import static com.drarano.cloudmeeting.meeting.activity.Ui.toast;
import static com.drarano.cloudmeeting.meeting.activity.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.LocalBackend.Reply;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.chosecountry.SideBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 企业版账号的白名单：分组增改删，成员手动添加、从通讯录添加、删除；会议白名单从分组添加并另存为分组 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {

    /** 手机通讯录：张三有两个号码 */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            // The first two rows share contact 1 and one name, and the first number carries a
            // country code, spaces and dashes; the address screen is expected to show them as one
            // entry, giving two in total.
            c.addRow(new Object[]{1, "+86 139-0000-0001", "张三"});
            c.addRow(new Object[]{1, "13900000002", "张三"});
            c.addRow(new Object[]{2, "13900000003", "Lily"});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        String phone = LocalBackend.newPhone();
        LocalBackend.login(phone);
        // Changes the new account's type in the backend, which is what makes the group manager
        // item appear.
        LocalBackend.setType(phone, "4", 365);
    }

    @Test
    public void groupWithTypedAndContactMembers() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 2 is the third tab.
        tab(home, 2);
        View groupManager = home.findViewById(R.id.item_group_manager);
        LocalBackend.await(() -> groupManager.getVisibility() == View.VISIBLE ? true : null); // 企业版才有
        click(groupManager);
        // Builds the group list from the intent the home screen started, since Robolectric does
        // not launch it by itself.
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.rv_groups);
        click(groups.findViewById(R.id.iv_add_group));
        // Names the new group in the dialog that the add button opened.
        confirm(R.id.et_name, "销售部");
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 1 ? true : null);

        click(item(groupList, 0).findViewById(R.id.tv_change));
        confirm(R.id.et_name, "市场部");
        LocalBackend.await(() -> "修改成功".equals(toast()) ? true : null);
        // The group label includes its member count, which is zero so far.
        assertEquals("市场部 (0)", text(item(groupList, 0), R.id.tv_group_name));
        // Searching for the old name finds nothing and shows the empty view; searching for the new
        // name brings the group back.
        type(groups.getWindow().getDecorView(), R.id.et_search, "销售");
        click(groups.findViewById(R.id.iv_search));
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 0 ? true : null);
        assertEquals(View.VISIBLE, groups.findViewById(R.id.tv_nodata).getVisibility());
        type(groups.getWindow().getDecorView(), R.id.et_search, "市场");
        click(groups.findViewById(R.id.iv_search));
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 1 ? true : null);

        // The row's left_menu opens the member list of that group.
        click(item(groupList, 0).findViewById(R.id.left_menu));
        GroupMemberListActivity members = Robolectric.buildActivity(GroupMemberListActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        RecyclerView memberList = members.findViewById(R.id.rv_groups);
        click(members.findViewById(R.id.iv_add_group));
        // This popup entry opens a dialog for typing a member: the name goes in et_account and the
        // number in et_pwd.
        click(members.addMemberPopup.getContentView().findViewById(R.id.rl_group));
        Dialog add = ShadowDialog.getLatestDialog();
        type(add.getWindow().getDecorView(), R.id.et_account, "王五");
        type(add.getWindow().getDecorView(), R.id.et_pwd, "13900000009");
        click(add.findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> memberList.getAdapter().getItemCount() == 1 ? true : null);

        click(members.findViewById(R.id.iv_add_group));
        click(members.addMemberPopup.getContentView().findViewById(R.id.rl_books));
        // The contacts entry starts AddressActivity; the intent is kept so its result can be
        // delivered to the same request.
        Intent pick = shadowOf(members).getNextStartedActivity();
        // Both the permission and the fake contacts provider must be in place before the address
        // screen queries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        // Delivers the grant callback directly, which makes the screen load the contacts.
        address.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView contacts = address.findViewById(R.id.contact_lv_list);
        // Two entries are expected: the two rows of contact 1 count as one person.
        LocalBackend.await(() -> contacts.getAdapter().getCount() == 2 ? true : null);
        // A 60-pixel-tall list shows only a few rows, so a jump made by the side bar changes the
        // first visible position.
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        SideBar bar = address.findViewById(R.id.contact_sidebar);
        // Computes the y coordinate at the middle of the slot of "Z" among the bar's evenly spaced
        // letters; for instance, Z at index 25 of 26 letters on a 520-pixel bar gives 25.5 * 520 /
        // 26 = 510.
        float z = (Arrays.asList(SideBar.LETTERS).indexOf("Z") + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, z, 0));
        // Laying the list out after the touch applies the side bar's jump.
        contacts.layout(0, 0, 1080, 60);
        assertEquals(1, contacts.getFirstVisiblePosition()); // 张三
        // The number area of the top visible row opens a number chooser.
        click(contacts.getChildAt(0).findViewById(R.id.ll_item_number));
        ShadowDialog.getLatestDialog().cancel(); // 未选号码就关掉，仍未选中
        // The child index is the adapter position minus the first visible one, so this reaches
        // position 1 wherever the list is scrolled.
        click(contacts.getChildAt(1 - contacts.getFirstVisiblePosition()).findViewById(R.id.ll_item_number));
        Dialog numbers = ShadowDialog.getLatestDialog(); // 张三有两个号码，选第二个
        assertTrue(numbers.isShowing());
        // Row 1 of the number list is the contact's second number, 13900000002.
        click(item(numbers.findViewById(R.id.xv_number), 1));
        click(numbers.findViewById(R.id.btn_chose));
        // Saving on the address screen sets its result intent, which is then delivered to the
        // member list.
        click(address.findViewById(R.id.tv_right));
        shadowOf(members).receiveResult(pick, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        LocalBackend.await(() -> memberList.getAdapter().getItemCount() == 2 ? true : null);
        // The chosen number is stored exactly as listed, as the second member.
        assertEquals("13900000002", text(item(memberList, 1), R.id.tv_phone));

        // Deletes the typed member, so only the contact remains.
        click(item(memberList, 0).findViewById(R.id.tv_delete));
        LocalBackend.await(() -> memberList.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals("删除成功", toast());

        // The group list screen is still alive, so the group is deleted there after confirming.
        click(item(groupList, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 0 ? true : null);
    }

    @Test
    public void meetingWhiteListFromAGroupSavedAsNewGroup() throws Exception {
        // Creates a group with one member through the API, so the pick screen has something to
        // show; the reply is read before any screen opens.
        JSONArray one = new JSONArray().put(new JSONObject().put("mobile_number", "13900000005").put("user_name", "赵六").put("white_list_group_id", ""));
        Reply<CommonBean> saved = new Reply<>();
        MeetingApi.getInstance().addWhiteListGroupMembers("研发部", one, saved);
        saved.get();
        // The screen is opened with an empty member list under the same extra key it hands back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhiteListActivity.class) // 如预约会议页所开
                .putExtra("WhiteListActivity_Phones", new ArrayList<GroupMemberListInfoBean.GroupMemberListItem>());
        WhiteListActivity white = Robolectric.buildActivity(WhiteListActivity.class, intent).setup().get();
        RecyclerView phones = white.findViewById(R.id.rv_whitelist);
        type(white.getWindow().getDecorView(), R.id.et_name, "孙七");
        type(white.getWindow().getDecorView(), R.id.et_phone, "13900000007");
        // Adds the typed name and phone as the first row.
        click(white.findViewById(R.id.iv_add));
        // Renaming the row through its change dialog updates it in place.
        click(item(phones, 0).findViewById(R.id.tv_change));
        confirm(R.id.et_name, "孙小七");
        assertEquals("孙小七", text(item(phones, 0), R.id.tv_name));

        click(white.findViewById(R.id.iv_frombook));
        // The group entry starts AddFromGroupActivity for a result.
        click(white.addFromPopup.getContentView().findViewById(R.id.rl_group));
        Intent pick = shadowOf(white).getNextStartedActivity();
        AddFromGroupActivity from = Robolectric.buildActivity(AddFromGroupActivity.class, pick).setup().get();
        RecyclerView groupList = from.findViewById(R.id.rv_groups);
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 1 ? true : null);
        // Taps the one group row, then tv_right confirms and the screen finishes with the chosen
        // members.
        click(item(groupList, 0));
        click(from.findViewById(R.id.tv_right));
        LocalBackend.await(() -> from.isFinishing() ? true : null);
        shadowOf(white).receiveResult(pick, Activity.RESULT_OK, shadowOf(from).getResultIntent());
        // The typed member plus the group's single member gives two rows.
        LocalBackend.await(() -> phones.getAdapter().getItemCount() == 2 ? true : null);

        // Finishing asks for a group name before saving the list as a new group.
        click(white.findViewById(R.id.btn_finish));
        confirm(R.id.et_name, "项目组");
        LocalBackend.await(() -> white.isFinishing() ? true : null);
        assertEquals("保存成功", toast());
        // The result carries both members under the extra key the screen was opened with.
        assertEquals(2, ((List<?>) shadowOf(white).getResultIntent().getSerializableExtra("WhiteListActivity_Phones")).size());
        Reply<GroupListInfoBean> list = new Reply<>();
        MeetingApi.getInstance().getWhiteList("1", "100", "项目组", list);
        // Reads the new group back by name; a count of "2" shows that both members were saved.
        assertEquals("2", list.get().data.get(0).count);
    }

    @Test
    public void namesAndNumbersAreRequired() throws Exception {
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class)).setup().get();
        click(groups.findViewById(R.id.iv_add_group));
        // The dialog stays open when the name is empty.
        assertTrue(confirm(R.id.et_name, "").isShowing());
        assertEquals("请输入分组名称", toast());

        WhiteListActivity white = Robolectric.buildActivity(WhiteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WhiteListActivity.class)).setup().get();
        type(white.getWindow().getDecorView(), R.id.et_phone, "13900000007");
        click(white.findViewById(R.id.iv_add));
        // A number without a name is refused, and the name check comes first.
        assertEquals("请输入姓名", toast());
        type(white.getWindow().getDecorView(), R.id.et_name, "孙七");
        // A seven-digit number is refused as not a valid mobile number.
        type(white.getWindow().getDecorView(), R.id.et_phone, "1390000");
        click(white.findViewById(R.id.iv_add));
        assertEquals("请输入正确的手机号", toast());
        // Neither refused entry reached the list.
        assertEquals(0, ((RecyclerView) white.findViewById(R.id.rv_whitelist)).getAdapter().getItemCount());
    }
}

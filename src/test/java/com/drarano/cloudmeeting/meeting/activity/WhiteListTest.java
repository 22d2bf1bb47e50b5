package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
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
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 企业版账号的白名单：分组增改删，成员手动添加、从通讯录添加、删除 */
@RunWith(RobolectricTestRunner.class)
public class WhiteListTest {

    /** 手机通讯录：张三有两个号码 */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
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
        LocalBackend.setType(phone, "4", 365);
    }

    @Test
    public void groupWithTypedAndContactMembers() throws Exception {
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupListActivity.class)).setup().get();
        RecyclerView groupList = groups.findViewById(R.id.rv_groups);
        click(groups.findViewById(R.id.iv_add_group));
        confirm(R.id.et_name, "销售部");
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 1 ? true : null);

        click(item(groupList, 0).findViewById(R.id.tv_change));
        confirm(R.id.et_name, "市场部");
        LocalBackend.await(() -> "修改成功".equals(toast()) ? true : null);
        assertEquals("市场部 (0)", text(item(groupList, 0), R.id.tv_group_name));

        click(item(groupList, 0).findViewById(R.id.left_menu));
        GroupMemberListActivity members = Robolectric.buildActivity(GroupMemberListActivity.class,
                shadowOf(groups).getNextStartedActivity()).setup().get();
        RecyclerView memberList = members.findViewById(R.id.rv_groups);
        click(members.findViewById(R.id.iv_add_group));
        click(members.addMemberPopup.getContentView().findViewById(R.id.rl_group));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_account)).setText("王五");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("13900000009");
        click(add.findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> memberList.getAdapter().getItemCount() == 1 ? true : null);

        click(members.findViewById(R.id.iv_add_group));
        click(members.addMemberPopup.getContentView().findViewById(R.id.rl_books));
        Intent pick = shadowOf(members).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        address.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView contacts = address.findViewById(R.id.contact_lv_list);
        LocalBackend.await(() -> contacts.getAdapter().getCount() == 2 ? true : null);
        View zhang = contacts.getAdapter().getView(1, null, contacts);
        click(zhang.findViewById(R.id.ll_item_number));
        Dialog numbers = ShadowDialog.getLatestDialog();
        RecyclerView numberList = numbers.findViewById(R.id.xv_number);
        click(item(numberList, 1));
        click(numbers.findViewById(R.id.btn_chose));
        click(address.findViewById(R.id.tv_right));
        shadowOf(members).receiveResult(pick, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        LocalBackend.await(() -> memberList.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals("13900000002", text(item(memberList, 1), R.id.tv_phone));

        click(item(memberList, 0).findViewById(R.id.tv_delete));
        LocalBackend.await(() -> memberList.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals("删除成功", toast());

        click(item(groupList, 0).findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        LocalBackend.await(() -> groupList.getAdapter().getItemCount() == 0 ? true : null);
    }

    /** 点击并运行主线程消息（ButterKnife 的防连点在下一条消息里才解除） */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(int field, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        click(dialog.findViewById(R.id.bt_confirm));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.tv_tip);
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}

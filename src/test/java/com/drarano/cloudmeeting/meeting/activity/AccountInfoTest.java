package com.drarano.cloudmeeting.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ImageView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoTest {

    @Test
    public void newNameAndAvatarReachTheServerAndShowInSettings() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        AccountScreens.openSettings(home, AccountScreens.user.user_name);
        home.findViewById(R.id.ll_account).performClick();
        AccountInfoActivity account = AccountScreens.next(home, AccountInfoActivity.class);

        account.findViewById(R.id.item_change_name).performClick();
        EditNameActivity edit = AccountScreens.next(account, EditNameActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("新名字");
        edit.findViewById(R.id.tv_right).performClick();
        LocalBackend.await(() -> edit.isFinishing() ? true : null);
        AccountScreens.returnResult(account, edit);

        // 从相册选一张图，裁剪，压缩后上传
        shadowOf(account.getApplication()).grantPermissions(AccountInfoActivity.requiredPermissions);
        account.findViewById(R.id.item_change_pic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_second_item).performClick();
        ImageSelectorActivity selector = AccountScreens.next(account, ImageSelectorActivity.class);
        File picture = new File(account.getCacheDir(), "picture.png");
        Bitmap red = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(selector).receiveResult(shadowOf(selector).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        AccountScreens.returnResult(account, selector);
        AccountScreens.returnResult(account, AccountScreens.next(account, ImageCropActivity.class));
        AccountScreens.awaitToast("上传成功");

        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        assertEquals("新名字", info.get().data.user_name);
        assertTrue(info.get().data.avatar_path.startsWith("http"));
        account.finish();
        assertEquals("新名字", AccountScreens.text(home, R.id.tv_account_name));
        ImageView head = home.findViewById(R.id.iv_head);
        Bitmap shown = ((BitmapDrawable) LocalBackend.await(head::getDrawable)).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 50);
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndReachesLogin() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        AccountScreens.openSettings(home, AccountScreens.user.user_name);
        home.findViewById(R.id.ll_account).performClick();
        AccountInfoActivity account = AccountScreens.next(home, AccountInfoActivity.class);
        account.findViewById(R.id.bt_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Login2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.isLogin(home));
    }

    @Test
    public void aReplyWith100001ForcesLogoutThroughThePasswordChangedDialog() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        SpUtils.putString(home, "account_token", "expired");
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        Dialog dialog = LocalBackend.await(ShadowDialog::getLatestDialog);
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_expired)).getText().toString());
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.isLogin(home));
    }

    @Test
    public void aNameOfOnlySpacesIsRefused() throws Exception {
        AccountScreens.startLoggedIn();
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("   ");
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("格式不正确，请重新输入", AccountScreens.toast());
        assertFalse(edit.isFinishing());
    }
}

/*
 * Covers the account screens of a logged-in user, reached through the AccountScreens helpers. One
 * test renames the user and replaces the avatar with a cropped camera photo, then checks the
 * server's user info and the home screen header. Others log out from the account page, force a
 * logout through the dialog shown when the stored token is replaced, and refuse a name made only
 * of spaces. Each screen change reads the next started activity and builds it, and
 * AccountScreens.returnResult passes results back.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ImageView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.yongchun.library.view.ImageCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
        Screens.tap(edit.findViewById(R.id.tv_right));
        // await polls until the edit screen is finishing; returnResult then passes its result back
        // to the account screen.
        LocalBackend.await(() -> edit.isFinishing() ? true : null);
        AccountScreens.returnResult(account, edit);

        // 用相机拍一张，裁剪，压缩后上传
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering a resolver for ACTION_IMAGE_CAPTURE gives the camera intent a target
        // activity in the package manager.
        shadowOf(account.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(account.getApplication()).grantPermissions(AccountInfoActivity.requiredPermissions);
        account.findViewById(R.id.item_change_pic).performClick();
        // The first item of the picker dialog leads to the capture intent that is read next,
        // started for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_first_item).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(account).getNextStartedActivityForResult();
        Bitmap red = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // The capture intent names its output file in EXTRA_OUTPUT, and a 600x400 red JPEG is
        // written there in place of a photo.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data intent, so the photo can reach the app only through the output
        // file it named.
        shadowOf(account).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The crop screen is built from its started intent and its result returned at once, which
        // leads to the upload whose toast is awaited.
        AccountScreens.returnResult(account, AccountScreens.next(account, ImageCropActivity.class));
        Screens.awaitToast("上传成功");

        // The API call fills the Reply, and get returns its content.
        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        assertEquals("新名字", info.get().data.user_name);
        assertTrue(info.get().data.avatar_path.startsWith("http"));
        // Finishing the account screen leaves home, whose header must now show the new name.
        account.finish();
        assertEquals("新名字", AccountScreens.text(home, R.id.tv_account_name));
        ImageView head = home.findViewById(R.id.iv_head);
        Bitmap shown = ((BitmapDrawable) LocalBackend.await(head::getDrawable)).getBitmap();
        // The centre pixel of the shown avatar, at 300,200 for a 600x400 image of the same size,
        // must be strongly red. That separates the uploaded photo from any other image.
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
        // Idle lets work queued by the confirm click run before the started activity and the login
        // state are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Login2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.isLogin(home));
    }

    @Test
    public void aReplyWith100001ForcesLogoutThroughThePasswordChangedDialog() throws Exception {
        HomeActivity home = AccountScreens.startLoggedIn();
        // With the saved token replaced, the request made after switching to tab 2 is expected to
        // bring up the expired-login dialog.
        SpUtils.putString(home, "account_token", "expired");
        Ui.tab(home, 2);
        Dialog dialog = LocalBackend.await(ShadowDialog::getLatestDialog);
        assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_expired)).getText().toString());
        dialog.findViewById(R.id.bt_confirm).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.isLogin(home));
    }

    @Test
    public void aNameOfOnlySpacesIsRefused() throws Exception {
        AccountScreens.startLoggedIn();
        // Three spaces are refused: the format toast appears and the screen stays open.
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("   ");
        Screens.tap(edit.findViewById(R.id.tv_right));
        assertEquals("格式不正确，请重新输入", Ui.toast());
        assertFalse(edit.isFinishing());
    }
}

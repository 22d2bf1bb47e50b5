/*
 * Runs the avatar change end to end. The account info screen opens the image selector through a
 * dialog's second button. A generated 300 by 200 PNG is returned through the selector's content
 * pick, after which account info launches the cropper, whose output must be a 200 by 200 square.
 * The cropped result is handed back so the app uploads it, and the backend is then polled until
 * the user's avatar path is set. Every activity result is passed on by hand with receiveResult,
 * since Robolectric does not run started activities on its own.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AvatarPickAndCropTest {

    @Test
    public void pickedPictureIsCroppedSquareAndUploadedAsTheAvatar() throws Exception {
        LocalBackend.start();
        LocalBackend.login(LocalBackend.newPhone());
        // Grants the activity's own required permissions up front so opening the picker is not
        // stopped by a runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AccountInfoActivity.requiredPermissions);
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();

        account.findViewById(R.id.item_change_pic).performClick();
        // The second button of the latest dialog starts the selector for a result, and the request
        // code it uses is pinned to 66.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_second_item).performClick();
        ShadowActivity.IntentForResult select = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(66, select.requestCode);

        // A 300 by 200 image makes the square crop shrink the long side; the crop below is
        // expected at 200 by 200, the shorter side.
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Built from the exact intent account info sent, so the selector sees its extras; it in
        // turn starts an ACTION_GET_CONTENT pick.
        Activity selector = Robolectric.buildActivity(ImageSelectorActivity.class, select.intent).setup().get();
        Intent getContent = shadowOf(selector).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        // Returning the file URI to the selector makes it finish with a result, which the next
        // line passes to account info under the original select intent; that leads account info to
        // start the cropper.
        shadowOf(selector).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(account).receiveResult(select.intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        Activity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        // The cropper reports the written file's path in the outputPath extra, and setup alone is
        // enough for that result to be set.
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(cropper).getResultIntent().getStringExtra("outputPath"));
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        shadowOf(account).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload is asynchronous, so await re-reads user info, returning null while
        // avatar_path is null or empty to keep waiting.
        String avatar = LocalBackend.await(() -> {
            LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
            MeetingApi.getInstance().getUserInfo(info);
            String path = info.get().data.avatar_path;
            return path == null || path.isEmpty() ? null : path;
        });
        assertTrue(avatar, avatar.contains("avatar.do"));
    }
}

/*
 * A single Robolectric test walks through registration from start to finish. It covers the
 * agreement link, phone validation, the code request, and registering with the code from the local
 * backend. On the new-user screen it then enters a name, chooses an avatar and saves. The image
 * picker and cropper are never shown: their results are fed back with receiveResult, and a JPEG
 * written to a temp file serves as the picked photo. At the end the home screen must have been
 * started and the server's user record must hold the phone, name and an avatar path.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static com.drarano.cloudmeeting.meeting.activity.Ui.type;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.awaitToast;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.click;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.started;
import static com.drarano.cloudmeeting.meeting.activity.UiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserActivityTest {

    @Test
    public void registerByCodeThenNameAndPickedAvatarAreUploaded() throws Exception {
        LocalBackend.start();
        // Storage and camera permissions are granted before any screen is built, ahead of the
        // avatar-picking steps below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        RegisterUserActivity register = Robolectric.buildActivity(RegisterUserActivity.class, new Intent()).setup().get();
        tap(register.findViewById(R.id.tv_agreement));
        assertEquals(RequestConstants.regAgreementUrl, started(WebActivity.class).getStringExtra("load_url"));

        // A four-digit number is rejected with a toast when a code is requested; the valid fresh
        // number is entered next.
        type(register.getWindow().getDecorView(), R.id.et_phone, "2345");
        click(register.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", awaitToast());
        String phone = LocalBackend.newPhone();
        type(register.getWindow().getDecorView(), R.id.et_phone, phone);
        click(register.findViewById(R.id.tv_get_code));
        assertEquals("验证码已发送，请注意查收", awaitToast());
        // The code looked up is the one the backend issued for registering this number.
        type(register.getWindow().getDecorView(), R.id.et_code, LocalBackend.lastCode("register", phone));
        click(register.findViewById(R.id.btn_register));

        // The intent the register screen launched is built into the new-user screen, and the
        // register screen must be finishing by then.
        Activity newUser = Robolectric.buildActivity(EditInfoForNewUserActivity.class, started(EditInfoForNewUserActivity.class)).setup().get();
        assertTrue(register.isFinishing());
        type(newUser.getWindow().getDecorView(), R.id.et_name, "李雷");
        tap(newUser.findViewById(R.id.iv_head));
        // The newest dialog is the avatar source choice; its second item leads to the image
        // selector, as the next line expects.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_second_item));
        Intent selector = started(ImageSelectorActivity.class);
        File photo = File.createTempFile("photo", ".jpg");
        // A 640 by 480 bitmap is compressed to JPEG at quality 90 so the picked path points to a
        // real image file.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The path list goes back under the outputList extra, after which the new-user screen is
        // expected to start the crop screen.
        shadowOf(newUser).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
        Intent crop = started(ImageCropActivity.class);
        // The cropper is only created, and whatever result code and intent it holds at that point
        // are handed back to the new-user screen.
        Activity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop).create().get();
        shadowOf(newUser).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        tap(newUser.findViewById(R.id.btnSave));

        started(HomeActivity.class);
        LocalBackend.Reply<UserInfoBean> info = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getUserInfo(info);
        User user = info.get().data;
        assertEquals(phone, user.mobile);
        assertEquals("李雷", user.user_name);
        // An avatar path containing avatar.do shows that the picked image was uploaded to the
        // server.
        assertTrue(user.avatar_path.contains("avatar.do"));
    }
}

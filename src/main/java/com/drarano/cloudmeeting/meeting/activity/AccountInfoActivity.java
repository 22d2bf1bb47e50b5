/*
 * Shows and edits the signed-in user's account: avatar, display name, password, certified phone,
 * logout and account cancellation. initData reads the avatar and name from UserSession and
 * prepares an ImagePickerHelper that crops images to a square. onResume refreshes the password
 * label and the certified phone each time the screen comes back. Changing the avatar goes through
 * a permission check, then a choice dialog, then the camera or gallery, then cropping, then
 * compression to a JPEG under cloudMeeting/image, and finally upload through MeetingApi, which
 * posts RefreshUserInfoEvent. Logout, and an account cancellation that succeeds here, both post
 * LogoutEvent on EventBus, and name edits return through onActivityResult with request code 11.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.event.LogoutEvent;
import com.drarano.cloudmeeting.meeting.bean.event.RefreshUserInfoEvent;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ActivityNavigator;
import com.drarano.cloudmeeting.meeting.util.ImageUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.dialog.ConfirmDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.LoginOutDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.MenuDialogs;
import com.drarano.cloudmeeting.meeting.view.dialog.UnregisterDialog;
import com.yongchun.library.model.ImageConfig;
import com.yongchun.library.utils.ImagePickerHelper;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountInfoActivity extends BaseActivity implements ImagePickerHelper.ResultCallback {
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.item_change_pic)
    ItemView item_pic;
    @BindView(R.id.item_change_name)
    ItemView item_name;
    @BindView(R.id.item_change_pwd)
    ItemView item_pwd;
    @BindView(R.id.item_phone_cert)
    ItemView itemPhoneCert;
    /**
     * A snapshot taken in initData and not refreshed in onResume, so the cancellation branch uses
     * the user as it was when the screen opened.
     */
    private User currentUser;

    /**
     * Built lazily on the first avatar tap and reused on later taps.
     */
    private Dialog avatarDialog;
    /**
     * Created in initData; onActivityResult passes every result to it, so it must exist before any
     * activity result arrives.
     */
    private ImagePickerHelper imagePicker;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        currentUser = UserSession.getInstance().getUser();
        // Without a stored avatar path the row keeps its layout icon; if a load fails, the default
        // avatar is shown instead.
        if (currentUser != null && !TextUtils.isEmpty(currentUser.avatar_path)) {
            Glide.with(this).load(currentUser.avatar_path).error(R.drawable.pic_default_avatar).into(item_pic.getRightIcon());
        }
        // The name comes from UserSession.getUserName rather than currentUser, and it is
        // overwritten later by the result of EditNameActivity.
        item_name.setRightTitle(UserSession.getUserName(this));

        imagePicker = new ImagePickerHelper(this);
        imagePicker.setResultCallback(this);
        // Square crop mode, so every uploaded avatar has a 1:1 shape.
        imagePicker.setConfig(new ImageConfig(CropImageView.CropMode.SQUARE));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is checked in onResume rather than initData, so the label switches between "set
        // password" and "change password" once a password set on another screen exists.
        if (Boolean.valueOf(UserSession.getInstance().isPwdEmpty())) {
            item_pwd.setLeftTitle("设置密码");
        } else {
            item_pwd.setLeftTitle("修改密码");
        }
        // A null or empty certified phone shows the "not certified" text instead.
        String cert = UserSession.getInstance().getCertPhone();
        if (!TextUtils.isEmpty(cert)) {
            itemPhoneCert.setRightTitle(cert);
        } else {
            itemPhoneCert.setRightTitle("未认证");
        }
    }

    @OnClick({R.id.item_change_pic, R.id.item_change_name, R.id.item_change_pwd, R.id.item_phone_cert, R.id.bt_logout, R.id.bt_unregister})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_change_name:
                // The name currently displayed is passed in, and request code 11 is what
                // onActivityResult matches to read the edited name back.
                Bundle bundle = new Bundle();
                bundle.putString("user_name", item_name.getRightTitle());
                ActivityNavigator.startActivityForResult(AccountInfoActivity.this, EditNameActivity.class, bundle, 11);
                break;
            case R.id.bt_logout:
                new LoginOutDialog(AccountInfoActivity.this, getString(R.string.loginout_hint), getString(R.string.sure), new LoginOutDialog.OnLoginOutListener() {
                    @Override
                    public void onConfirm() {
                        // Logout is only announced here, with code 0 and an empty message; this
                        // screen does not clear the session itself.
                        EventBus.getDefault().post(new LogoutEvent(0, ""));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case R.id.item_change_pwd:
                // Users without a password go to SettingPwdActivity with type 0, and everyone else
                // goes to ChangePwdActivity.
                if (Boolean.valueOf(UserSession.getInstance().isPwdEmpty())) {
                    Intent intent = new Intent(AccountInfoActivity.this, SettingPwdActivity.class);
                    intent.putExtra("SETTINGPWDACTIVITY_TYPE", 0);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startActivity(AccountInfoActivity.this, ChangePwdActivity.class);
                }
                break;
            case R.id.item_change_pic:
                // Picking an avatar needs every permission in requiredPermissions, because the
                // picker can use both the camera and storage.
                if (PermissionManager.getInstance().hasPermissions(this, requiredPermissions)) {
                    showAvatarDialog();
                } else {
                    requestPermission();
                }
                break;
            case R.id.item_phone_cert:
                startActivity(new Intent(AccountInfoActivity.this, PhoneCertificationInfoActivity.class));
                break;
            case R.id.bt_unregister:
                new UnregisterDialog(this, new UnregisterDialog.UnregisterListener() {
                    @Override
                    public void onConfirm() {
                        // The email field is tested with isValidPhone. A valid phone number there
                        // leads to UnregisterAccountActivity. A null user, an empty value or a
                        // non-phone value leads instead to a confirm dialog that calls
                        // unregisterAccount directly.
                        if (currentUser != null && !TextUtils.isEmpty(currentUser.email) && MeetingUtils.isValidPhone(currentUser.email)) {
                            Intent intent = new Intent(AccountInfoActivity.this, UnregisterAccountActivity.class);
                            startActivity(intent);
                        } else {
                            showUnregisterConfirm();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
                break;
        }
    }

    private void showUnregisterConfirm() {
        new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                unregisterAccount();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }


    /**
     * Shared by the click check, the request and the result handler, so all three always test the
     * same set of permissions.
     */
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Repeats the check in onClick; the callbacks are empty because the outcome is handled in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {
        if (!PermissionManager.getInstance().hasPermissions(this, requiredPermissions)) {
            PermissionManager.getInstance().requestPermissions(this, requiredPermissions, new PermissionCallback() {
                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(String s) {

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }
        // The whole set is checked again instead of reading grantResults, so the dialog opens only
        // when all three permissions are held; any partial grant shows the toast.
        if (PermissionManager.getInstance().hasPermissions(this, requiredPermissions)) {
            showAvatarDialog();
        } else {
            ToastUtils.showToast("为正常使用，请允许相关权限");
        }
    }

    private void showAvatarDialog() {
        if (avatarDialog == null) {
            // Each choice dismisses the dialog first; the first button opens the camera and the
            // second opens the gallery.
            avatarDialog = MenuDialogs.showChooseDialog(this, "拍照", "从手机相册选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarDialog != null && avatarDialog.isShowing())
                        avatarDialog.dismiss();
                    switch (v.getId()) {
                        case R.id.btn_first_item:
                            imagePicker.takePicture();
                            break;
                        case R.id.btn_second_item:
                            imagePicker.openImageSelector();
                            break;
                    }
                }
            });
        }
        avatarDialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker first, which handles its own camera, gallery and crop
        // results; the name edit is checked afterwards.
        imagePicker.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 11) {
                // If the result has no extras, the displayed name stays as it was.
                if (data != null && data.getExtras() != null) {
                    String username = data.getExtras().getString("user_name");
                    item_name.setRightTitle(username);
                }
            }
        }
    }

    @Override
    public void onCameraImageCaptured(String image) {
        // A photo from the camera goes straight to cropping.
        imagePicker.cropImage(image);
    }

    @Override
    public void onImagesSelected(ArrayList<String> images) {
        // Only the first selected image is cropped, and a null or empty selection is ignored.
        if (images != null && images.size() > 0) {
            imagePicker.cropImage(images.get(0));
        }
    }

    @Override
    public void onImageCropped(String bitmapPath) {
        // The base folder is the external storage root when it is mounted, and the app's internal
        // files folder otherwise; for example "/storage/emulated/0" becomes
        // "/storage/emulated/0/cloudMeeting/image/".
        String storagePath = "";
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storagePath = Environment.getExternalStorageDirectory().toString();
        } else {
            storagePath = App.getInstance().getFilesDir().toString();
        }
        storagePath = new StringBuffer().append(storagePath).append(File.separator).append("cloudMeeting").toString();
        // 压缩后的图片保存到本地后上传服务器
        String path = new StringBuffer().append(storagePath).append(File.separator).append("image").append(File.separator).toString();
        // The upload happens only when saveCompressedJpeg returns a non-empty path whose file
        // exists; otherwise nothing happens and no message is shown.
        final String compressedPath = ImageUtils.saveCompressedJpeg(bitmapPath, path);
        if (!TextUtils.isEmpty(compressedPath)) {
            File compressedImageFile = new File(compressedPath);
            if (compressedImageFile.exists()) {
                // The compressed file's path is the fifth argument, and the other four are passed
                // empty.
                MeetingApi.getInstance().updateUserInfo("", "", "", "", compressedPath, new ApiCallback<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean d) {
                        // The success work is posted with runOnUiThread, so the event, the Glide
                        // load and the toast run on the main thread whichever thread the callback
                        // arrives on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The event lets other screens reload the user's info, and the row
                                // shows the local compressed file rather than loading it again
                                // from the server.
                                EventBus.getDefault().post(new RefreshUserInfoEvent());
                                Glide.with(AccountInfoActivity.this).load(compressedPath).error(R.drawable.pic_default_avatar).into(item_pic.getRightIcon());
                                ToastUtils.showToast("上传成功");
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg, JSONObject errorData) {
                        ToastUtils.showToast(msg);

                    }
                });
            }
        }
    }

    /**
     * 注销账号
     */
    private void unregisterAccount()  {
        MeetingApi.getInstance().cancelAccount("", new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean d) {
                // Cancellation counts as done only when the response and its data are both
                // non-null; then the app logs out, shows a toast and closes this screen.
                if (d != null && d.data != null) {
                    EventBus.getDefault().post(new LogoutEvent(0, ""));
                    ToastUtils.showToast("账号已注销");
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, this connects the annotated fields and the click handler through
        // AccountInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}

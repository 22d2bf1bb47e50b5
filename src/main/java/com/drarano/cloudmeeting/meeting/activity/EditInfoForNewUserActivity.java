/*
 * Lets a new user set a display name and, optionally, an avatar, then saves both through
 * MeetingApi and moves on to HomeActivity. Storage and camera permissions are requested in
 * initData. They are requested again on an avatar tap if any is still missing; with all held, the
 * tap opens a two-item dialog that starts either ImagePickerHelper's camera capture or its gallery
 * selector. Both routes end in cropImage, and the crop callback compresses the result into a JPEG
 * whose path is kept in avatarPath and shown in ivHead. A text watcher enables the save button
 * while the name field holds text and disables it otherwise.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ImageUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.dialog.MenuDialogs;
import com.yongchun.library.model.ImageConfig;
import com.yongchun.library.utils.ImagePickerHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class EditInfoForNewUserActivity extends BaseActivity implements ImagePickerHelper.ResultCallback {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btnSave)
    Button btnSave;
    private ImagePickerHelper imagePicker;//头像选择
    /**
     * Path of the compressed JPEG from the last finished crop; it stays null until a crop
     * completes, and whatever it holds is what saveProfile sends as the avatar.
     */
    String avatarPath;
    /**
     * Built on the first avatar tap and reused by every later call to showAvatarDialog.
     */
    private Dialog avatarDialog;
    /**
     * Both the tap handler and requestPermission test the whole array, so one missing entry is
     * enough to send the user down the request path instead of opening the dialog.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_editinfo_new_user;
    }

    @Override
    protected void initViews2() {
        // The text is not trimmed, so a name made only of spaces still counts as non-empty and
        // enables saving.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(etName.getText().toString())) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }

            }
        });

    }

    @Override
    protected void initData() {
        // The picker is created and configured for square cropping here; showAvatarDialog,
        // onActivityResult and the picker callbacks all use imagePicker without a null check, so
        // it must exist before any of them run.
        requestPermission();
        imagePicker = new ImagePickerHelper(this);
        imagePicker.setResultCallback(this);
        imagePicker.setConfig(new ImageConfig(CropImageView.CropMode.SQUARE));
    }

    @OnClick({R.id.iv_head, R.id.btnSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // Without the permissions this tap only requests them again, so after granting
                // them the user has to tap once more to get the dialog.
                if (PermissionManager.getInstance().hasPermissions(this, storagePermissions)) {
                    //编辑头像
                    showAvatarDialog();
                } else {
                    requestPermission();
                }
                break;
            case R.id.btnSave:     //保存
                saveProfile();
                break;
        }
    }

    /**
     * Sends the first three profile fields as empty strings, together with the typed name and
     * avatarPath. On success it opens HomeActivity and finishes so that back does not return here;
     * on error it shows the server message and leaves the screen as it is.
     */
    private void saveProfile() {
        MeetingApi.getInstance().updateUserProfile("", "", "", etName.getText().toString(), avatarPath, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                //进入首页
                Intent intent=new Intent(EditInfoForNewUserActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String message, JSONObject data) {
                ToastUtils.showToast(message);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, and the picker itself matches the request codes of its camera
        // and gallery flows.
        imagePicker.onActivityResult(requestCode, resultCode, data); //交给图片选择器处理结果
    }

    @Override
    public void onCameraImageCaptured(String path) {
        imagePicker.cropImage(path);//裁剪照片
    }

    @Override
    public void onImagesSelected(ArrayList<String> outputList) {
        // Only the first selected image is cropped; a null or empty list does nothing.
        if (null != outputList && outputList.size() > 0) {
            String path = outputList.get(0);
            imagePicker.cropImage(path);//裁剪照片
        }
    }

    @Override
    public void onImageCropped(String localPath) {
        // Uses external storage when its state is mounted, otherwise the app's internal files
        // directory, then appends cloudMeeting/image/. For example, with storage at /sdcard the
        // folder passed on is /sdcard/cloudMeeting/image/.
        String dir = "mounted".equals(Environment.getExternalStorageState()) == true ? Environment.
                getExternalStorageDirectory().toString() : App.getInstance().getFilesDir().toString();
        StringBuffer sb = new StringBuffer();
        dir = sb.append(dir).append(File.separator).append("cloudMeeting").toString();
        avatarPath = ImageUtils.saveCompressedJpeg(localPath, new StringBuffer().append(dir).append(File.separator).
                append("image").append(File.separator).toString());
        // If the saved image cannot be loaded, the default avatar drawable is shown instead.
        Glide.with(EditInfoForNewUserActivity.this).load(avatarPath).error(R.drawable.pic_default_avatar).into(ivHead);
    }

    private void requestPermission() {
        // Nothing happens when all three permissions are already held; both callbacks are empty,
        // so granting or denying triggers no action from this method.
        if (!PermissionManager.getInstance().hasPermissions(this, storagePermissions)) {
            PermissionManager.getInstance().requestPermissions(this, storagePermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String permission) {
                }
            });
        }
    }

    private void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = MenuDialogs.showChooseDialog(EditInfoForNewUserActivity.this, "拍照",
                    "从手机相册选择", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before either flow starts; the first item
                            // starts camera capture and the second opens the gallery selector.
                            if (avatarDialog != null && avatarDialog.isShowing()) {
                                avatarDialog.dismiss();
                            }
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked, so the toast appears when the first permission of that
        // request is denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtils.showToast("为正常使用，请允许相关权限");
        }
    }
}

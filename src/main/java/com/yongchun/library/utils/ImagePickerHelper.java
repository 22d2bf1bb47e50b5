/*
 * Launches a camera capture, an image selector or an image crop screen from an Activity or
 * Fragment host, and turns the matching onActivityResult calls into ResultCallback events. The
 * host must forward its onActivityResult to this helper, and a callback must be set first, because
 * each handled result calls it directly. The camera path is kept both in a field and in private
 * SharedPreferences, so a result that arrives after this helper was recreated can still find the
 * captured file.
 */
package com.yongchun.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.yongchun.library.model.ImageConfig;
import com.yongchun.library.view.ImageCropActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 辅助帮助类，使用前实例化调用set方法定制其他属性
 */
public class ImagePickerHelper {
    private Activity mActivity;

    /**
     * Defaults to a new ImageConfig. openImageSelector and cropImage read it at call time, so
     * setConfig affects only later launches.
     */
    private ImageConfig config;

    /**
     * Absolute path of the file the camera app was told to write; null until takePicture runs or
     * the path is reloaded from preferences.
     */
    private String cameraImagePath;

    private static final String PREFS_NAME = "image_picker_helper";

    private static final String KEY_CAMERA_IMAGE_PATH = "camera_image_path";

    public ResultCallback callback;

    private Fragment mFragment;

    public ImagePickerHelper(Activity activity) {
        mActivity = activity;
        config = new ImageConfig();
    }

    public void setConfig(ImageConfig config) {
        this.config = config;
    }

    /**
     * 拍照获取图片
     */
    public void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can handle ACTION_IMAGE_CAPTURE, so the callback is not
        // invoked either.
        if (mActivity != null && takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            File imageFile = ImageFileUtils.createImageFile(mActivity);
            cameraImagePath = imageFile.getAbsolutePath();
            // The path is saved before launching so it survives if the host is destroyed while the
            // camera app is in front.
            saveCameraImagePath();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
                builder.detectFileUriExposure();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));

            // onActivityResult matches request code 67 to recognize a camera result, so both
            // launches here must use the same value.
            mActivity.startActivityForResult(takePictureIntent, 67);
        }

        // Fragment route; it launches from the fragment so the result returns through the
        // fragment, and it does not replace the StrictMode policy the way the Activity route does.
        if (mFragment != null && takePictureIntent.resolveActivity(mFragment.getActivity().getPackageManager()) != null) {
            File imageFile = ImageFileUtils.createImageFile(mFragment.getActivity());
            cameraImagePath = imageFile.getAbsolutePath();
            saveCameraImagePath();
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            mFragment.startActivityForResult(takePictureIntent, 67);
        }
    }

    /**
     * 开启图片选择器
     */
    public void openImageSelector() {
        if(mActivity != null){
            ImageSelectorActivity.startSelector(mActivity,
                    config.getSelectMode(),
                    config.getMaxSelectCount(),
                    config.isShowCamera(),
                    config.isEnablePreview(),
                    config.getGridColumnCount(),
                    config.getCropOptions());
        }

        if(mFragment != null){
            ImageSelectorActivity.startSelector(mFragment,
                    config.getSelectMode(),
                    config.getMaxSelectCount(),
                    config.isShowCamera(),
                    config.isEnablePreview(),
                    config.getGridColumnCount(),
                    config.getCropOptions());
        }
    }

    /**
     * 裁剪图片
     *
     * @param imagePath 原图地址
     */
    public void cropImage(String imagePath) {

        if(mActivity != null)
            ImageCropActivity.startCrop(mActivity, imagePath, config.getCropOptions());

        if(mFragment != null)
            ImageCropActivity.startCrop(mFragment, imagePath, config.getCropOptions());

    }

    /**
     * Prefers the activity passed to the constructor and otherwise uses the fragment's activity;
     * it returns null when neither exists, and the preference calls are then skipped.
     */
    private Activity hostActivity() {
        if (mActivity != null) return mActivity;
        return mFragment != null ? mFragment.getActivity() : null;
    }

    private void saveCameraImagePath() {
        Activity host = hostActivity();
        if (host != null) {
            host.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(KEY_CAMERA_IMAGE_PATH, cameraImagePath).apply();
        }
    }

    private String loadCameraImagePath() {
        Activity host = hostActivity();
        if (host == null) return null;
        return host.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CAMERA_IMAGE_PATH, null);
    }

    public void setResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case ImageSelectorActivity.REQUEST_IMAGE:
                    if (data != null) {
                        // 获取选择器返回的数据
                        @SuppressWarnings("unchecked")
                        ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                        // A callback must have been set, since it is called without a null check;
                        // images is null if the selector added no outputList extra.
                        callback.onImagesSelected(images);
                    }
                    break;

                // The camera result ignores data because the image was written to the EXTRA_OUTPUT
                // file. After the helper is recreated the field is null, so the path is reloaded
                // from preferences.
                case 67:
                    if (cameraImagePath == null) {
                        cameraImagePath = loadCameraImagePath();
                    }
                    if (cameraImagePath != null) {
                        com.isseiaoki.simplecropview.util.Logger.i("拍照获取的图片旋转角度:" + ImageUtils.getRotationDegree(new File(cameraImagePath)));
                        callback.onCameraImageCaptured(cameraImagePath);
                        com.isseiaoki.simplecropview.util.Logger.i("****************************************");
                    }
                    break;
                case ImageCropActivity.REQUEST_CROP:
                    if (data != null) {
                        // Crop results deliver the output file path in the outputPath extra.
                        String imagePath = data.getStringExtra("outputPath");
                        callback.onImageCropped(imagePath);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    public interface ResultCallback {
        void onImagesSelected(ArrayList<String> images);

        void onImageCropped(String imagePath);

        void onCameraImageCaptured(String imagePath);
    }
}

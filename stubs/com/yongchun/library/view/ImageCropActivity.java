// Stand-in for the image selector's ImageCropActivity (library not served): centre-crops to the crop mode's aspect, writes a file, answers request 69 with "outputPath".
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.isseiaoki.simplecropview.CropImageView;
import com.yongchun.library.utils.ImageFileUtils;
import com.yongchun.library.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCropActivity extends Activity {
    public static final int REQUEST_CROP = 69;
    public static final String OUTPUT_PATH = "outputPath";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_CROP_MODE = "cropMode";
    private static final int MAX_SIZE = 2048;

    public static void startCrop(Activity activity, String path, CropImageView.CropMode cropMode) {
        activity.startActivityForResult(intent(activity, path, cropMode), REQUEST_CROP);
    }

    public static void startCrop(Fragment fragment, String path, CropImageView.CropMode cropMode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), path, cropMode), REQUEST_CROP);
    }

    private static Intent intent(Context context, String path, CropImageView.CropMode cropMode) {
        return new Intent(context, ImageCropActivity.class).putExtra(EXTRA_PATH, path).putExtra(EXTRA_CROP_MODE, cropMode);
    }

    /**
     * Unlike the library's crop screen, nothing is shown and the user cannot move or resize the
     * frame: the crop is written and the result set inside onCreate, then the activity finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String output = crop(getIntent().getStringExtra(EXTRA_PATH),
                (CropImageView.CropMode) getIntent().getSerializableExtra(EXTRA_CROP_MODE));
        if (output == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(OUTPUT_PATH, output));
        }
        finish();
    }

    private String crop(String path, CropImageView.CropMode mode) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        if (src == null) {
            return null;
        }
        // 旋转90/270度的照片, 裁剪框的宽高在原图上要对调
        int degree = ImageUtils.getRotationDegree(new File(path));
        boolean turned = degree % 180 != 0;
        int ratioX = turned ? mode.ratioY : mode.ratioX;
        int ratioY = turned ? mode.ratioX : mode.ratioY;
        int width = src.getWidth();
        int height = width * ratioY / ratioX;
        if (height > src.getHeight()) {
            height = src.getHeight();
            width = height * ratioX / ratioY;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap cropped = Bitmap.createBitmap(src, (src.getWidth() - width) / 2, (src.getHeight() - height) / 2,
                width, height, matrix, true);
        File file = ImageFileUtils.createImageFile(this);
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}

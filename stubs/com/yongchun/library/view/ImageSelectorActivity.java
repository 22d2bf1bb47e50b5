// Stand-in for the image selector's ImageSelectorActivity (library not served): picks through the platform's ACTION_GET_CONTENT, answers request 66 with "outputList".
package com.yongchun.library.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.isseiaoki.simplecropview.CropImageView;
import com.yongchun.library.utils.ImageFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final int REQUEST_IMAGE = 66;
    public static final String REQUEST_OUTPUT = "outputList";
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    private static final String EXTRA_MAX_SELECT = "maxSelect";

    /**
     * The showCamera, enablePreview, gridColumns and cropMode arguments are ignored in this stub.
     * The library's own gallery screen uses them for its camera tile, preview and grid, and no
     * crop step follows the pick here.
     */
    public static void startSelector(Activity activity, int selectMode, int maxSelectNum, boolean showCamera,
                                     boolean enablePreview, int gridColumns, CropImageView.CropMode cropMode) {
        activity.startActivityForResult(intent(activity, selectMode, maxSelectNum), REQUEST_IMAGE);
    }

    public static void startSelector(Fragment fragment, int selectMode, int maxSelectNum, boolean showCamera,
                                     boolean enablePreview, int gridColumns, CropImageView.CropMode cropMode) {
        fragment.startActivityForResult(intent(fragment.requireContext(), selectMode, maxSelectNum), REQUEST_IMAGE);
    }

    private static Intent intent(Context context, int selectMode, int maxSelectNum) {
        return new Intent(context, ImageSelectorActivity.class)
                .putExtra(EXTRA_MAX_SELECT, selectMode == MODE_MULTIPLE ? maxSelectNum : 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_SELECT, 1) > 1);
            startActivityForResult(pick, REQUEST_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> images = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            int max = getIntent().getIntExtra(EXTRA_MAX_SELECT, 1);
            for (int i = 0; clip != null && i < clip.getItemCount() && images.size() < max; i++) {
                copy(clip.getItemAt(i).getUri(), images);
            }
            if (clip == null && data.getData() != null) {
                copy(data.getData(), images);
            }
        }
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, images));
        }
        finish();
    }

    /** 把选中的内容复制成本地文件, 后面裁剪要用文件路径 */
    private void copy(Uri uri, ArrayList<String> images) {
        File file = ImageFileUtils.createImageFile(this);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            images.add(file.getAbsolutePath());
        } catch (IOException e) {
            file.delete();
        }
    }
}

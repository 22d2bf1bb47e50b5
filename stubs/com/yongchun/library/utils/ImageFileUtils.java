// Stand-in for the image selector's ImageFileUtils (library not served): a new picture file in the app's pictures folder.
package com.yongchun.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class ImageFileUtils {
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}

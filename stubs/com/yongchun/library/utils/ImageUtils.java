// Stand-in for the image selector's ImageUtils (library not served): the rotation a picture's EXIF data asks for.
package com.yongchun.library.utils;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
    public static int getRotationDegree(File file) {
        try {
            switch (new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}

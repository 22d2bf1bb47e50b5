// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

public class FileStorageUtil {
    public static String getMimeType(String path) { return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)); }
    public static File getSaveDirectory() { return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES); }

    public static boolean isImageFile(String path) {
        String type = getMimeType(path);
        return type != null && type.startsWith("image/");
    }
}

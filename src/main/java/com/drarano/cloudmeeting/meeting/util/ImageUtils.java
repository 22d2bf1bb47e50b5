/*
 * Shrinks and encodes bitmaps as JPEG. scaleBitmap re-encodes an in-memory bitmap and decodes it
 * again with a sample size chosen from its longer side. saveCompressedJpeg decodes a file with a
 * sample size taken from its shorter side and writes the result to a new timestamped file. Both
 * read the image bounds first with inJustDecodeBounds, so the pixels are decoded only once,
 * already subsampled.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static byte[] toJpegBytes(Bitmap src) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap scaleBitmap(Bitmap bmp, int maxSize) {
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bitmap is first compressed to JPEG at quality 90, so BitmapFactory can read its
        // bounds and then decode it a second time from the same bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeStream(isBm, null, options);
        int w = options.outWidth;
        int h = options.outHeight;
        float scale = 1;
        // The longer side sets the ratio; for example, 2560x1440 with maxSize 1280 gives 2.0, so
        // inSampleSize 2 decodes at 1280x720. Images already within maxSize keep scale 1.
        if (w >= h && w > maxSize) {
            scale = (float) w / maxSize;
        } else if (h >= w && h > maxSize) {
            scale = (float) h / maxSize;
        }
        // A negative maxSize would make the ratio negative, and that ratio is reset to 1 here.
        scale = scale < 0 ? 1.0f : scale;
        options.inSampleSize = (int) Math.ceil(scale); // 缩小多少倍，如设为2宽高缩小为原来的1/2
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
        return bitmap;
    }


    // 压缩图片保存到本地
    public static String saveCompressedJpeg(String srcFilePath, String desDir) {
        BufferedOutputStream os = null;
        Bitmap bitmap = null;
        final BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcFilePath, newOpts);
        final int w = newOpts.outWidth;
        final int h = newOpts.outHeight;
        // 宽高都大于400时才缩放
        if (w > 400 && h > 400) {
            // 以宽高最小值400为基准缩放
            final int ws = w / 400;
            final int hs = h / 400;
            // 采样率
            final int sampleSize = ((ws < hs) ? ws : hs);
            // The sample size is the smaller whole quotient; for example, 1200x900 gives 3 and 2,
            // so 2 decodes at 600x450. An image with either side at most 400 decodes at full size.
            newOpts.inSampleSize = sampleSize;
        }
        newOpts.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeFile(srcFilePath, newOpts);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        StringBuilder str = new StringBuilder();
        str.append(desDir);
        File dirFile = new File(str.toString());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // desDir is joined to the millisecond timestamp without adding a separator, so it must end
        // with one for the file to land inside that directory.
        str.append(System.currentTimeMillis());
        str.append(".jpg");
        File fle = new File(str.toString());
        if (fle.exists()) {
            fle.delete();
        }
        // A failed decode returns an empty string after the directory has already been created;
        // success returns the full path of the written file.
        if (bitmap == null) {
            return "";
        }
        try {
            os = new BufferedOutputStream(new FileOutputStream(fle));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return str.toString();
        } catch (Exception ex) {
            return "";
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap decodeSampledFile(String a0, int a1, boolean a2, boolean a3) { return null; }
}

// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.util;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class FilePreviewDrawable extends BitmapDrawable {
    public FilePreviewDrawable(String thumbPath) { super(null, BitmapFactory.decodeFile(thumbPath)); }
}

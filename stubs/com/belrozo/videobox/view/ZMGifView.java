// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ZMGifView extends ImageView {
    public ZMGifView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setGifResourse(String path) { setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path)); }
}

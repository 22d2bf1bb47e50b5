// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PDFView extends FrameLayout {
    public interface Listener {
        void onPageChanged();
        void onSingleTap();
    }

    public PDFView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void loadFile(String path, String password) { }
    public void release() { }
    public void setListener(Listener listener) { }
    public void setSeekBarBottomPadding(int padding) { }
}

// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.widget;

import android.text.Spanned;
import android.text.SpannableStringBuilder;

public class ZMSpanny extends SpannableStringBuilder {
    public ZMSpanny(String text) { super(text); }

    public void setSpans(String part, Object... spans) {
        int start = toString().indexOf(part);
        if (start < 0) return;
        for (Object span : spans) setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

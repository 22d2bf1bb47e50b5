/*
 * A WebView whose constructors all pass their context through wrapContext before the superclass
 * receives it.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(wrapContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    /**
     * 低于 Android 6.0 时，用默认配置创建 webView 的 context
     */
    public static Context wrapContext(Context context) {
        // Below API 23 the WebView gets a context created from a freshly constructed Configuration
        // instead of the caller's own. From API 23 on, the caller's context is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Configuration configuration = new Configuration();
            return context.createConfigurationContext(configuration);
        } else {
            return context;
        }
    }
}

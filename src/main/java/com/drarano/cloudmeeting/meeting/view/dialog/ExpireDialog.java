/*
 * Shows a centered dialog holding a web view that loads a given page, with a close image that
 * dismisses it. setupViews sizes the window from the screen dimensions, applies the web settings
 * and installs a navigation filter, and only then loads the URL. That order means the first page
 * and every link it follows pass through the same client. The client loads a navigation itself
 * only when the host matches the service pattern or the URL starts with one of the allowed
 * prefixes.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.HostUrls;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.CustomWebView;

public class ExpireDialog extends BaseDialog {
    /**
     * Page address passed to the constructor; when it is null or empty nothing is loaded and the
     * web view stays blank.
     */
    private String url;
    @BindView(R.id.iv_ads_close)
    ImageView iv_ads_close;
    @BindView(R.id.ads_webview)
    CustomWebView ads_webview;
    @BindView(R.id.fl_root)
    FrameLayout fl_root;

    @Override
    protected void setupViews() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs before the multiplication, so the size is truncated: a 1080-pixel
        // short side gives 1080 / 7 = 154, times 5 = 770 pixels wide; the height works the same
        // way with 4/7 of the long side.
        params.width = MeetingUtils.getScreenShortSide() / 7 * 5;
        params.height = MeetingUtils.getScreenLongSide() / 7 * 4;
        window.setAttributes(params);
        // Settings and the client must be in place before loadUrl below, or the first load would
        // use default settings and its links would bypass the host filter.
        initWebSettings();
        if (!TextUtils.isEmpty(url)) {
            ads_webview.loadUrl(url);
        }

        iv_ads_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The constructor turned cancelling off; here back press is enabled again, while outside
        // taps still leave the dialog open.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


    public ExpireDialog(Context context, String url) {
        super(context, R.style.update_dialog);
        this.url = url;
        setCancelable(false);
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_expire;
    }

    private void initWebSettings() {
        WebSettings mWebSettings = ads_webview.getSettings();
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        ads_webview.setWebViewClient(new AdsWebViewClient());
    }

    private class AdsWebViewClient extends WebViewClient {
        // Only URLs on the service's hosts are loaded; all other navigation is blocked.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag2;
            String host = Uri.parse(url).getHost();
            // The pattern needs at least one character before ".mvaas." and exactly one label with
            // no further dot after it: "a.mvaas.b" matches, while "mvaas.b" and "a.mvaas.b.c" do
            // not.
            if (host != null && host.matches(".+\\.mvaas\\.[^.]+")) {
                flag2 = true;
            } else {

                flag2 = false;
                // Fallback for a null or off-pattern host; the loop keeps running after a hit,
                // which only sets the flag again.
                for (String s : HostUrls.ALLOWED_URL_PREFIXES) {
                    if (url.startsWith(s)) {
                        flag2 = true;
                    }
                }
            }
            if (flag2) {
                view.loadUrl(url);
            }
            // Returning true in every case stops the web view from navigating on its own, so the
            // explicit loadUrl above is the only way a clicked link opens.
            return true;
        }
    }
}

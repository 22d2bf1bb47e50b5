/*
 * Shows a web page in a centred dialog with a close icon. setupViews sizes the window to five
 * sevenths of each screen side, configures the WebView, loads the URL if one was given and
 * installs AdsWebViewClient, which checks every link followed in the page. Links are loaded in the
 * same view only when they start with an entry of HostUrls.urls and share its host, or when they
 * are http or https with a host matching a fixed pattern; all others are dropped.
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.HostUrls;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.view.CustomWebView;

/**
 * 展示广告的dialog
 */

public class AdsDialog extends BaseDialog {
    /**
     * When null or empty nothing is loaded.
     */
    private String url;

    @BindView(R.id.ads_webview)
    CustomWebView ads_webview;
    @BindView(R.id.iv_ads_close)
    ImageView iv_ads_close;

    public AdsDialog(@NonNull Context context, String url) {
        super(context, R.style.update_dialog);
        this.url = url;
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_ads;
    }

    @Override
    protected void setupViews() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For 1080 by 1920: 1080 / 7 = 154, times 5 = 770 wide; 1920 / 7 = 274, times 5 = 1370
        // high.
        lp.width = (MeetingUtils.getScreenShortSide()) / 7 * 5;
        lp.height = (MeetingUtils.getScreenLongSide()) / 7 * 5;
        window.setAttributes(lp);

        //配置
        configureWebView();

        if (!TextUtils.isEmpty(url)) {
            ads_webview.loadUrl(url);
        }

        iv_ads_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The back key can close the dialog after setup, although the constructor disabled it; a
        // tap outside still cannot.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    private void configureWebView() {
        WebSettings settings = ads_webview.getSettings();

        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false); //不启用内置缩放
        settings.setDisplayZoomControls(false);   //不显示放大缩小按钮
        settings.setJavaScriptEnabled(true); //支持js
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        ads_webview.setWebViewClient(new AdsWebViewClient());
    }

    private class AdsWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            boolean check = false;
            Uri target = Uri.parse(url);
            String targetHost = target.getHost();
            // Any one matching entry sets check; later entries cannot clear it.
            for (String hostUrl : HostUrls.urls) {
                if (matchesHostUrl(url, targetHost, hostUrl)) {
                    check = true;
                }
            }

            String scheme = target.getScheme();
            // The host needs a subdomain before the fixed middle label and exactly one label after
            // it.
            if (targetHost != null && targetHost.matches(".+\\.mvaas\\.[^.]+")
                    && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
                check = true;
            }

            // Both branches return true, so the WebView does not navigate on its own; allowed URLs
            // are loaded here explicitly.
            if (check) {
                view.loadUrl(url);
            } else {
                return true;
            }
            return true;
        }

        private boolean matchesHostUrl(String url, String targetHost, String hostUrl) {
            if (url == null || hostUrl == null || !url.startsWith(hostUrl)) {
                return false;
            }
            String baseHost = Uri.parse(hostUrl).getHost();
            return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
        }
    }
}

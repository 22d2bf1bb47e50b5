/*
 * Shows a single web page in an embedded WebView, with the page address and the header title taken
 * from the launching intent's "load_url" and "load_url_title" extras. initData configures the
 * WebView, loads the start page only if isAllowedWebUrl accepts it, and installs WebUrlClient so
 * every later navigation goes through the same check. The header's left button closes the screen.
 * A CloseActivityEvent carrying HOST_REGISTER_WEB_ACT posted on the default EventBus also closes
 * it, and the activity is subscribed from onCreate until onDestroy.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.HostUrls;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.CloseActivityEvent;
import com.drarano.cloudmeeting.meeting.view.CustomWebView;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity {
    @BindView(R.id.web)
    CustomWebView web;
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Both stay empty when the intent has no extras; an empty url fails isAllowedWebUrl, so
     * nothing is loaded.
     */
    String url = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();    // 隐藏ActionBar
        if (actionBar != null) {
            actionBar.hide();
        }
        // EventBus throws if the same subscriber registers twice, so the isRegistered check keeps
        // a repeated onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(final CloseActivityEvent event) {
        if (event != null) {
            // Events for any other activity ID are ignored.
            if (event.activityID == CloseActivityEvent.ACTIVITY_ID.HOST_REGISTER_WEB_ACT) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                url = bundle.getString("load_url", "");
                title = bundle.getString("load_url_title", "");
            }
        }
        headerView.setTitle(title);
        WebSettings webSettings = web.getSettings();
        // 将图片调整到合适的大小
        webSettings.setLoadWithOverviewMode(true);
        // 隐藏缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        // 启用javaScript
        webSettings.setJavaScriptEnabled(true);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许地理定位
        webSettings.setGeolocationEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 自适应分辨率
        webSettings.setUseWideViewPort(true);
        // 允许访问资源
        webSettings.setAllowFileAccess(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置插件可用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with LOAD_NO_CACHE, this keeps pages from being served from either the HTTP
        // cache or the application cache.
        webSettings.setAppCacheEnabled(false);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (null == headerView) {
                    return;
                }
                if (TextUtils.isEmpty(title)) {
                    headerView.setTitle(App.getInstance().getResources().getString(R.string.app_name));
                }
            }
        };
        web.setWebChromeClient(webChromeClient);
        // The start page is checked by the same rule as later navigations; a rejected URL leaves
        // the WebView blank.
        if (isAllowedWebUrl(url)) {
            web.loadUrl(url);
        }
        web.setWebViewClient(new WebUrlClient());
    }

    /**
     * Accepts only http: or https: URLs whose host has a label before .mvaas. and exactly one
     * label after it, or whose full text starts with an entry of HostUrls.urls. For example, host
     * "x.mvaas.cn" matches, while "mvaas.cn" (nothing before) and "a.mvaas.co.uk" (dot in the
     * tail) fall through to the prefix list. Null returns false.
     */
    private static boolean isAllowedWebUrl(String url) {
        if (url == null || !(url.startsWith("http:") || url.startsWith("https:"))) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host != null && host.matches(".+\\.mvaas\\.[^.]+")) {
            return true;
        }
        // The prefix test runs on the whole URL string, so scheme and host must match a list entry
        // character for character.
        for (String string : HostUrls.urls) {
            if (url.startsWith(string)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every branch returns true, so the WebView never navigates on its own. Allowed http(s) links
     * are loaded explicitly, rejected ones are dropped silently, and other schemes such as tel: or
     * mailto: go to whichever app handles ACTION_VIEW.
     */
    private class WebUrlClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    boolean needff = isAllowedWebUrl(url);
                    if (!needff) {
                        return true;
                    }
                    view.loadUrl(url);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            } catch (Exception e) {
                return true;
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web;
    }

}

/*
 * In-app web page with no URL filtering. initData loads the URL and title passed in the intent
 * extras, configures the WebView and keeps the header title in step with the page. Links
 * containing "tuid=" leave the WebView as an ACTION_VIEW intent, and every other link loads inside
 * it. Back moves through the page history before closing. The activity listens on EventBus from
 * onCreate to onDestroy and closes when a CloseActivityEvent for HOST_REGISTER_WEB_ACT arrives.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.ActivityNotFoundException;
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
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.CloseActivityEvent;
import com.drarano.cloudmeeting.meeting.view.CustomWebView;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 无拦截的网页页面，用于本地外链跳转
 */
public class NoFilterWebActivity extends BaseActivity {


    @BindView(R.id.web)
    CustomWebView web;
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.loading_view)
    LoadingView loadingView;


    /**
     * Both stay empty when the intent has no extras. The header then starts blank, and an empty
     * URL is loaded.
     */
    String url = "";
    String title = "";

    /**
     * Always returns true, so the WebView never navigates on its own. Matching links go to another
     * app, and the rest are loaded into the same view with loadUrl. For example, a link with
     * "?tuid=7" opens externally.
     */
    private class UrlRoutingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url) && url.contains("tuid=")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link, so the current page stays as it is.
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(CloseActivityEvent event) {
        // Only the HOST_REGISTER_WEB_ACT id closes this screen. Events for other activities are
        // ignored.
        if (event != null && event.activityID == CloseActivityEvent.ACTIVITY_ID.HOST_REGISTER_WEB_ACT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        if(getIntent() != null) {
            Bundle urlBundle = getIntent().getExtras();
            if(urlBundle != null) {
                this.url = urlBundle.getString("load_url", "");
                this.title = urlBundle.getString("load_url_title", "");
            }
        }
        // This extras title is shown only until the page reports its own title in onReceivedTitle.
        headerView.setTitle(title);

        WebSettings webSettings = web.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置可以访问地理位置
        webSettings.setGeolocationEnabled(true);
        //设置是否开启DOM存储
        webSettings.setDomStorageEnabled(true);
        //是否开启数据库存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        //缩放操作
        webSettings.setSupportZoom(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Always fetches from the network instead of the HTTP cache. App cache is disabled as
        // well.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setAppCacheEnabled(false);

        WebChromeClient client = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // The first title received is the signal that the page has loaded, so the loading
                // view is hidden then.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }


                // The Butter Knife unbind nulls these fields, so a title that arrives late must
                // not touch them.
                if (headerView == null) {
                    return;
                }

                if (!TextUtils.isEmpty(title)) {
                    headerView.setTitle(title);
                } else {
                    headerView.setTitle(App.getInstance().getResources().getString
                            (R.string.app_name));
                }
            }
        };

        web.setWebChromeClient(client);
        web.loadUrl(url);

        // From here on, every link the page follows is routed through UrlRoutingWebViewClient.
        web.setWebViewClient(new NoFilterWebActivity.UrlRoutingWebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history and closes the activity only when there
        // is nothing to go back to.
        if (web.canGoBack()) {
            web.goBack();
            return;
        }
        finish();
    }

    @Override
    protected void initViews2() {
        // The left header button closes the screen directly, skipping web history. The right
        // button does nothing.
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
    protected int getContentLayoutId() {
        return R.layout.activity_web;
    }


}

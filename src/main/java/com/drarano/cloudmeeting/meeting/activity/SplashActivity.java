/*
 * Splash screen that, during a fixed delay, requests ad info, reports install statistics once per
 * install, and may log in again by email to move an older stored login to a newer flag. When the
 * delay ends it opens the introduction, home or login screen based on stored flags. initData
 * starts this chain, scheduleNavigation posts navigateNext on mHandler, and onDestroy removes any
 * pending post. The asynchronous login fills userInfo, which navigateNext reads only for the older
 * login path.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.AdsInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.SpUtils;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Created together with the activity on the main thread, so the delayed navigation runs on
     * that thread.
     */
    public Handler mHandler = new Handler();

    /**
     * Snapshot of the stored login state, read once in initData. navigateNext uses these values
     * rather than reading the flags again.
     */
    private boolean isLoggedIn = false;
    private boolean isLoggedIn160 = false;
    /**
     * Set only by a successful email login. It stays null if that request fails or has not
     * returned yet.
     */
    private UserInfoBean userInfo;
    private String email = null;

    /**
     * Milliseconds before navigateNext runs.
     */
    private long splashDelay = 1200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        statusBarTransparent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending navigateNext so a destroyed splash does not start another screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void initData() {
        // 判断当前 Activity 是否是从历史记录中的重复启动中，如果是的则不走闪屏页逻辑
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        fetchAds();
        isLoggedIn = SpUtils.getBoolean(this, "is_login", false);
        isLoggedIn160 = SpUtils.getBoolean(this, "sp_is_login_160", false);
        email = SpUtils.getString(this, "account_email", null);

        // Only an older login (is_login) with a stored email and no newer flag triggers the email
        // login. Its reply must arrive within splashDelay to change where navigateNext goes.
        if (!isLoggedIn160 && isLoggedIn && !TextUtils.isEmpty(email)) {
            loginWithEmail(email);
        }
        scheduleNavigation(splashDelay);
    }

    private void reportInstallStatistics() {
        // The flag is written only in onSuccess, so a failed report is tried again on the next
        // launch.
        boolean isReported = SpUtils.getBoolean(this, "install_statistics", false);
        if (isReported) {
            return;
        }
        MeetingApi.getInstance().installStatistics(new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                SpUtils.putBoolean(getApplicationContext(), "install_statistics", true);
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {

            }
        });
    }

    private void scheduleNavigation(long splashTime) {
        reportInstallStatistics();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, splashTime);
    }

    private void navigateNext() {
        // Checks run in this order. The guide flag, which defaults to true when absent, wins over
        // any login. Next, the newer login flag alone goes home. The older flag needs both a
        // stored email and a token from this launch's login. Example: is_login is true and an
        // email is stored, but the login reply comes after 1200 ms; userInfo is still null, so
        // GuideActivity opens.
        if (SpUtils.getBoolean(this, "sp_show_guide", true)) {
            startActivity(new Intent(this, IntroductionActivity.class));
            finish();
        } else if (isLoggedIn160) {
            goToHome();
        } else if (isLoggedIn) {
            if (!TextUtils.isEmpty(email)) {
                if (userInfo != null && userInfo.data != null && !TextUtils.isEmpty(userInfo.data.token)) {
                    goToHome();
                } else {
                    goToLogin();
                }
            } else {
                goToLogin();
            }
        } else {
            goToLogin();
        }
    }

    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void goToLogin() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    private void loginWithEmail(final String account) {
        MeetingApi.getInstance().emailLogin(account, new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean result) {
                // A reply without a token changes nothing, so navigation falls through to the
                // login screen.
                if (result == null || result.data == null || TextUtils.isEmpty(result.data.token)) {
                    return;
                }
                userInfo = result;
                // Switches the stored state to the newer flag and clears is_login. Later launches
                // then skip this login and go straight home.
                SpUtils.putBoolean(SplashActivity.this, "sp_is_login_160", true);
                SpUtils.putBoolean(SplashActivity.this, "is_login", false);
                SpUtils.putString(SplashActivity.this, "account_email", account);
                SpUtils.putString(SplashActivity.this, "account_user_id", result.data.id);
                SpUtils.saveUserName(SplashActivity.this, result.data.user_name);
                SpUtils.putString(SplashActivity.this, "account_token", result.data.token);
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {

            }
        });
    }

    private void fetchAds() {
        MeetingApi.getInstance().getAdsInfo(new ApiCallback<AdsInfoBean>() {
            @Override
            public void onSuccess(AdsInfoBean result) {
                if (result == null || result.data == null) {
                    return;
                }
                // Ads are marked to show only when setFlag is "1" and a non-empty url is present.
                // Nothing here clears a flag or url stored earlier.
                if ("1".equals(result.data.setFlag)) {
                    if (result.data.url != null && !TextUtils.isEmpty(result.data.url)) {
                        SpUtils.putBoolean(SplashActivity.this, "sp_need_show_ads", true);
                        SpUtils.putString(SplashActivity.this, "sp_ads_url", result.data.url);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject errorData) {
            }
        });
    }
}

/*
 * Runs the first screen for a user who is not logged in. The screen has a four-page image pager, a
 * register link, and buttons for joining a meeting, logging in and settings. initData builds the
 * pager, rewrites the register link, then starts a chain of dialogs. A confirmed protocol dialog
 * leads to the ads check and, when storage permission is missing, a permission request; a grant of
 * that request then asks the system to ignore battery optimization. The activity is an EventBus
 * subscriber from initData to onDestroy and closes on any LoginEvent, such as the one HomeActivity
 * posts in onResume.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.MeetingPagerAdapter;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.fragment.ContentFragment;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.ActivityNavigator;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.SplashLayout;
import com.drarano.cloudmeeting.meeting.view.dialog.AdsDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ProtocolDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import us.zoom.androidlib.utils.ZmNetworkUtils;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.splashLayout)
    SplashLayout splashLayout;
    @BindView(R.id.bt_join_meeting)
    Button bt_join_meeting;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.tv_register)
    TextView tv_register;

    /**
     * Background images for the pager. Index i pairs with guideImageWords[i], so the two arrays
     * must keep the same length. initData loops over this array's length and would go out of
     * bounds on a shorter words array.
     */
    private static final int[] guideImages = new int[]{
            R.drawable.pic1,
            R.drawable.pic2,
            R.drawable.pic3,
            R.drawable.pic4
    };

    private static final int[] guideImageWords = new int[]{
            R.drawable.pic_word1,
            R.drawable.pic_word2,
            R.drawable.pic_word3,
            R.drawable.pic_word4
    };
    /**
     * 存储权限
     */
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Created on the first ads check and then reused, so its dismiss listener is attached only
     * once.
     */
    private AdsDialog adsDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews2() {
    }

    @Override
    protected void initData() {
        // EventBus throws on a second registration of the same subscriber, so registration happens
        // only when this activity is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        List<Fragment> fragments = new ArrayList<>();
        // Makes one page per image, so four images give four ContentFragments. The same count is
        // passed to the SplashLayout with the adapter.
        for (int i = 0; i < guideImages.length; i++) {
            fragments.add(ContentFragment.newInstance(guideImages[i], guideImageWords[i]));
        }
        MeetingPagerAdapter adapter = new MeetingPagerAdapter(getSupportFragmentManager(), fragments);
        splashLayout.setPagerAdapter(adapter, fragments.size());
        setupRegisterLink();
        // Called last in initData; it starts the dialog chain that showProtocolDialog describes.
        showProtocolDialog();
    }

    /**
     * Html.fromHtml turns the anchor into a URLSpan. Each URLSpan is then replaced by a
     * ClickableSpan over the same range, so a tap checks the network and opens the URL through
     * MeetingJoinManager.openWeb instead of the default URLSpan handling.
     */
    private void setupRegisterLink() {
        String linkText = "如何 <a href=\"" + RequestConstants.applyMoreUrl + "\">获取多个主持人账号</a> ？";
        tv_register.setText(Html.fromHtml(linkText));
        // LinkMovementMethod is what lets spans in a TextView receive taps; without it the onClick
        // below never runs.
        tv_register.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored background that would otherwise appear over a
        // tapped span.
        tv_register.setHighlightColor(getResources().getColor(android.R.color.transparent));
        CharSequence text = tv_register.getText();

        // If the text read back is not a Spannable, the plain fromHtml result stays and no custom
        // click handling is installed.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) tv_register.getText();
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // Copies the characters and then removes every span, including the URLSpans, so the
            // ClickableSpans added below are the only clickable spans left.
            ssb.clearSpans();

            for (URLSpan urlSpan : urlSpans) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // With no data network a toast is shown and no page opens.
                        Boolean hasDataNetwork = ZmNetworkUtils.hasDataNetwork(GuideActivity.this);
                        if (hasDataNetwork) {
                            MeetingJoinManager.openWeb(GuideActivity.this, "", urlSpan.getURL());
                        } else {
                            ToastUtils.show(MeetingUtils.getString(R.string.ERROR_UNKNOWN));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link text blue and underlined.
                        ds.setColor(getResources().getColor(R.color.btn_blue));
                        ds.setUnderlineText(true);
                    }
                };
                // The start and end come from the original URLSpan, so the clickable range matches
                // the anchor text exactly. These offsets fit ssb because ssb holds the same
                // characters.
                ssb.setSpan(clickableSpan, spannable.getSpanStart(urlSpan),
                        spannable.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_register.setText(ssb);
        }

    }

    /**
     * Shows the ads dialog only when the stored flag is true and a non-empty ad URL is stored.
     * Dismissing the dialog writes the flag back to false, so the ad appears once until the flag
     * is set again. Any exception while building or showing the dialog is printed and swallowed,
     * and the guide screen carries on.
     */
    private void showAdsIfNeeded() {
        boolean needShow = SpUtils.getBoolean(this, "sp_need_show_ads", false);
        String adsUrl = SpUtils.getString(this, "sp_ads_url", "");
        if (needShow) {
            try {
                if (!TextUtils.isEmpty(adsUrl)) {
                    if (null == adsDialog) {
                        adsDialog = new AdsDialog(this, adsUrl);
                        adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                SpUtils.putBoolean(GuideActivity.this, "sp_need_show_ads", false);
                            }
                        });
                    }
                    adsDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.bt_join_meeting, R.id.bt_login, R.id.iv_setting})
    public void onViewClicked(View view) {
        // Join and login first check for a data network and show the unknown-error toast when
        // there is none; settings opens without a check.
        switch (view.getId()) {
            case R.id.bt_join_meeting:
                //加入会议
                if (ZmNetworkUtils.hasDataNetwork(this)) {
                    openJoinMeeting();
                } else {
                    ToastUtils.show(MeetingUtils.getString(R.string.ERROR_UNKNOWN));
                }
                break;
            case R.id.bt_login:
                //登录
                if (ZmNetworkUtils.hasDataNetwork(this)) {
                    ActivityNavigator.start(this, Login2Activity.class);
                } else {
                    ToastUtils.show(MeetingUtils.getString(R.string.ERROR_UNKNOWN));
                }
                break;
            case R.id.iv_setting:
                //设置
                ActivityNavigator.start(this, SettingNoLoginActivity.class);
                break;
        }
    }

    //进入加入会议页面
    private void openJoinMeeting() {
        ActivityNavigator.start(this, JoinMeetingActivity.class);
    }

    private void requestPermission() {
        // Only a grant goes on to the battery-optimization request; a denial does nothing here.
        PermissionManager.getInstance().requestPermissions(this, storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                requestIgnoreBatteryOptimization(GuideActivity.this);
            }

            @Override
            public void onDenied(String str) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which covers the single storage permission asked for. A
        // denial shows a toast asking the user to allow it.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.show("为正常使用，请允许相关权限");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if (null != event) {
            finish();
        }
    }

    /**
     * 是否需要显示用户协议
     */
    private void showProtocolDialog() {
        // The stored value stays true until the user confirms, so its default of true shows the
        // dialog on first launch; confirming writes false.
        boolean shouldShow = SpUtils.getBoolean(this, "agree_protocol", true);

        if (!shouldShow) {
            showAdsIfNeeded();
            return;
        }
        // On confirm, the code records consent, stores it, runs the ads check and asks for storage
        // permission if it is missing. On cancel, the app exits, so the guide cannot be used
        // without consent.
        ProtocolDialog dialog = new ProtocolDialog(this, new ProtocolDialog.ProtocolDialogListener() {
            @Override
            public void onConfirm() {
                App.getInstance().agreeProtocol();
                SpUtils.putBoolean(GuideActivity.this, "agree_protocol", false);
                showAdsIfNeeded();
                if (!PermissionManager.getInstance().hasPermissions(GuideActivity.this, storagePermissions)) {
                    requestPermission();
                }
            }

            @Override
            public void onCancel() {
                App.getInstance().exitApp();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Clears the app-wide exitAllowed flag before the default back handling runs.
        App.getInstance().exitAllowed = false;
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求忽略电池优化
     *
     * @param activity 上下文
     */
    private void requestIgnoreBatteryOptimization(Activity activity) {
        // isIgnoringBatteryOptimizations and the request settings action exist only from API 23,
        // so older devices skip the whole request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any exception is swallowed, for example when no activity can handle the intent, and
            // the guide continues.
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                boolean isIgnoring = powerManager.isIgnoringBatteryOptimizations(activity.getPackageName());
                // Only an app that is not yet exempt sees the toast and the system request; an
                // exempt app sees nothing.
                if (!isIgnoring) {
                    ToastUtils.show("为保障会议正常进行，请忽略电池优化。");
                    // 如果没有忽略电池优化，则发起请求忽略电池优化的Intent
                    @SuppressLint("BatteryLife") Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The package: URI tells the settings screen which app the exemption is for.
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception ignored) {

            }
        }
    }
}

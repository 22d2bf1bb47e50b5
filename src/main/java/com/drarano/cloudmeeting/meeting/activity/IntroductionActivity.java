/*
 * Runs the first-launch guide: four picture-and-word pages in a SplashLayout, with an enter button
 * shown only on the last page. initData registers with EventBus, builds the pager and then runs
 * the protocol check. That check shows a consent dialog until it is accepted, and afterwards only
 * the optional ads dialog. Accepting also starts either an update check or a storage-permission
 * request, and a granted request leads to the battery-optimization prompt. Shared preferences
 * carry consent, the ads flag and URL, login status and the guide flag across launches.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.MeetingPagerAdapter;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.fragment.IntroductionFragment;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.ActivityNavigator;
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

/**
 * 欢迎页面
 * */
public class IntroductionActivity extends BaseActivity {

    /**
     * Index i pairs with wordResIds[i], so both arrays must keep the same length: initViewPager
     * loops over this one and indexes the other.
     */
    private static final int[] pictureResIds = new int[] {
            R.drawable.ic_ydy_pic1,
            R.drawable.ic_ydy_pic2,
            R.drawable.ic_ydy_pic3,
            R.drawable.ic_ydy_pic4
    };

    private static final int[] wordResIds = new int[] {
            R.drawable.ic_ydy_word1,
            R.drawable.ic_ydy_word2,
            R.drawable.ic_ydy_word3,
            R.drawable.ic_ydy_word4
    };

    /**
     * onRequestPermissionsResult reads only the first grant result, which matches this one-entry
     * array.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @BindView(R.id.splashLayout)
    SplashLayout splashLayout;

    @BindView(R.id.btn_enter)
    Button btnEnter;

    /**
     * Created on the first showAds call that has an ad to show, then reused so later calls reshow
     * the same dialog.
     */
    private AdsDialog adsDialog;

    @Override
    protected void initViews2() {

    }

    /**
     * Leaving out the super call writes nothing to outState, so no view or fragment state is
     * carried into a recreated activity.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        //有意不调用super，不保存实例状态
    }

    @Override
    protected void initData() {
        // EventBus rejects a second registration of the same subscriber with an exception, so a
        // repeated initData must not register again; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViewPager();

        checkProtocol();
    }

    private void initViewPager() {
        List<Fragment> fragList = new ArrayList<>();
        for (int i = 0; i < pictureResIds.length; i++) {
            fragList.add(IntroductionFragment.newInstance(pictureResIds[i], wordResIds[i]));
        }
        MeetingPagerAdapter adapter = new MeetingPagerAdapter(getSupportFragmentManager(), fragList);
        splashLayout.setZiSe(true);
        splashLayout.setPagerAdapter(adapter, fragList.size());
        splashLayout.setOnPageSelectedChangeListener(new SplashLayout.OnSplashPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 3 is the last of the four pages, so the enter button shows only there
                // and hides again if the user swipes back.
                btnEnter.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }
        });

        //适配短边小于360dp的小屏幕
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int longSide = MeetingUtils.getScreenLongSide();
        int shortSide = MeetingUtils.getScreenShortSide();
        final float density = displayMetrics.density;
        float widthDp = longSide / density;
        float heightDp = shortSide / density;
        // Example: 1280 by 720 px at density 2.25 gives about 569 by 320 dp, so minSide is 320,
        // below 360, and the bottom margin becomes 25 dp. 1920 by 1080 at density 3 gives 360,
        // which is left unchanged.
        float minSide = (heightDp < widthDp) ? heightDp : widthDp;
        if (minSide < 360) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) btnEnter.getLayoutParams();
            params.bottomMargin = MeetingUtils.dip2px(25.0F);
            btnEnter.setLayoutParams(params);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(IntroductionActivity.this);
    }

    @OnClick(R.id.btn_enter)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_enter) {
            // Without a data network nothing is navigated or saved; the user only sees the error
            // toast and the guide stays on screen.
            if (ZmNetworkUtils.hasDataNetwork(this)) {
                //判断是否登录过
                boolean islogin = SpUtils.getBoolean(this, "sp_is_login_160", false);
                // A stored true goes straight to HomeActivity; false or absent (default false)
                // goes to Login2Activity.
                if (islogin) {
                    ActivityNavigator.startActivity(this, HomeActivity.class);
                } else {
                    ActivityNavigator.startActivity(this, Login2Activity.class);
                }
                //记录第一次后不再展示引导页面
                SpUtils.putBoolean(IntroductionActivity.this, "sp_show_guide", false);
                finish();
            } else {
                ToastUtils.showShortToast(MeetingUtils.getString(R.string.ERROR_UNKNOWN));
            }
        }
    }

    private void requestPermission() {
        PermissionManager.getInstance().requestPermissions(
                IntroductionActivity.this,
                storagePermissions,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        //有读写内存权限
                        //检测忽略电池优化权限
                        requestIgnoreBatteryOptimization(IntroductionActivity.this);
                    }

                    @Override
                    public void onPermissionDenied(String permission) {
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read because storagePermissions holds one entry. An empty
        // array, which Android delivers when the request is interrupted, is ignored.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUpdateChecker checker = new AppUpdateChecker(this);
                checker.checkUpdate(false);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.showShortToast("为正常使用，请允许相关权限");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent loginEvent) {
        // Any non-null LoginEvent posted while this activity is registered closes the screen,
        // whatever page is showing.
        if (loginEvent != null) {
            finish();
        }
    }

    private void checkProtocol() {
        // The value defaults to true and onConfirm writes false, so the consent dialog appears
        // until it is accepted once; after that, every launch goes straight to showAds.
        boolean isAgree = SpUtils.getBoolean(this, "agree_protocol", true);
        if (!isAgree) {
            showAds();
            return;
        }
        ProtocolDialog protocolDialog = new ProtocolDialog(this, new ProtocolDialog.ProtocolDialogListener() {
            @Override
            public void onConfirm() {
                // Consent is reported and saved first, so the ads dialog, update check and
                // permission request all run only after agreement.
                App.getInstance().onProtocolAgreed();
                SpUtils.putBoolean(IntroductionActivity.this, "agree_protocol", false);

                showAds();

                // If write access is already held the update check runs now; otherwise
                // requestPermission asks for it, and a grant leads to the battery prompt.
                boolean hasPermission = PermissionManager.getInstance().hasAllPermissions(IntroductionActivity.this, storagePermissions);//true表示有写存储权限
                if (hasPermission) {
                    AppUpdateChecker checker = new AppUpdateChecker(IntroductionActivity.this);
                    checker.checkUpdate(false);
                } else {
                    //请求权限
                    requestPermission();
                }
            }

            @Override
            public void onCancel() {
                // Only App is notified and nothing is saved, so the consent dialog returns on the
                // next launch.
                App.getInstance().onProtocolRejected();
            }
        });

        protocolDialog.show();
    }

    /**
     * 申请忽略电池优化权限
     */
    private void requestIgnoreBatteryOptimization(Activity mActivity) {
        // isIgnoringBatteryOptimizations and this settings action exist only from API 23, so older
        // devices skip the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Any exception from the power service or from starting the settings screen is caught,
            // so the permission callback returns normally.
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                // The prompt appears only when the app is not yet exempt; the settings screen is
                // targeted at this package through a package: URI.
                if (!powerManager.isIgnoringBatteryOptimizations(mActivity.getPackageName())) {
                    ToastUtils.showShortToast("为保障会议正常进行，请忽略电池优化。");
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }
    }

    private void showAds() {
        // Both values default to off, so an ad appears only once the flag is stored as true
        // together with a non-empty URL.
        boolean needShowAds = SpUtils.getBoolean(this, "sp_need_show_ads", false);
        String adsUrl = SpUtils.getString(this, "sp_ads_url", "");

        try {
            //显示广告
            if (needShowAds && !TextUtils.isEmpty(adsUrl)) {
                if (adsDialog == null) {
                    adsDialog = new AdsDialog(this, adsUrl);
                    // Clearing the flag on dismiss means the ad keeps showing on each call until
                    // the user first closes it.
                    adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            //关闭时 不再显示广告
                            SpUtils.putBoolean(IntroductionActivity.this, "sp_need_show_ads", false);
                        }
                    });
                }
                adsDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the app as not running before the default back handling closes this activity.
        App.getInstance().appRunning = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide2;
    }
}

/*
 * Hosts the login screen as two tabs, a phone verification-code login and a password login, held
 * in a pager whose titles come from a MagicIndicator navigator. On initData it either runs the
 * update check when storage permission is already held or requests that permission; after a grant
 * it asks to be exempt from battery optimization. It then shows the protocol dialog, or goes
 * straight to the ads dialog once the protocol has been accepted, with both steps driven by
 * SharedPreferences flags. A LoginEvent received through EventBus closes the screen.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.fragment.LoginByAccountFragment;
import com.drarano.cloudmeeting.meeting.fragment.LoginByPhoneFragment;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.NoAnimateViewPager;
import com.drarano.cloudmeeting.meeting.view.ScaleTransitionPagerTitleView;
import com.drarano.cloudmeeting.meeting.view.dialog.AdsDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ProtocolDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

public class Login2Activity extends BaseActivity {

    /**
     * The title order must match the fragment order in initViewPager: index 0 is the phone
     * fragment and index 1 is the account fragment.
     */
    private static final String[] tabTitles = new String[]{"验证码登录 ", " 密码登录"};
    private List<String> tabTitleList = Arrays.asList(tabTitles);
    /**
     * The same array is checked in initData and requested in requestPermission.
     */
    public static final String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * The starting page for initViewPager; nothing here changes it, so the pager opens on the
     * first tab.
     */
    private int tabIndex = 0;
    @BindView(R.id.view_pager)
    NoAnimateViewPager viewPager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login2;
    }

    LoginByAccountFragment accountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.statusBarTransparent = true;
        this.statusBarDarkMode = false;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews2() {
    }


    private void requestPermission() {
        // 请求敏感权限
        PermissionManager.getInstance().requestPermissions(this, requiredPermissions, new PermissionCallback() {

            @Override
            public void onGranted() {
                // Only a grant moves on to the battery-optimization request; a denial does nothing
                // in this callback.
                requestIgnoreBatteryOptimization(Login2Activity.this);
            }

            @Override
            public void onDenied(String str) {
            }
        });
    }
    private void requestIgnoreBatteryOptimization(Activity context) {
        try {
            // The battery-optimization APIs exist only from API level 23.
            if (Build.VERSION.SDK_INT >= 23) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                // The prompt appears only when the app is not already exempt, and the toast
                // explains why the settings screen opens.
                if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                    ToastUtils.show("为保障会议正常进行，请忽略电池优化。");
                    Intent settingsIntent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    // The package URI makes the system request target this app.
                    settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    startActivity(settingsIntent);
                }
            }
        } catch (Exception ex) {

        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, which matches the single permission in
        // requiredPermissions.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the same update check that initData runs when the permission is already
                // held.
                new AppUpdateChecker(this).checkUpdate(false);
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.show("为正常使用，请允许相关权限");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // Any non-null LoginEvent closes the screen.
        if (event != null) {
            finish();
        }

    }

    @Override
    protected void initData() {
        // The order is the permission or update step, then the protocol or ads dialog, then the
        // tab navigator, then the pager.
        if (PermissionManager.getInstance().hasPermissions(this, requiredPermissions)) {
            new AppUpdateChecker(this).checkUpdate(false);

        } else {
            requestPermission();
        }
        checkAgreeProtocol();
        initMagicIndicator();
        initViewPager();

    }

    private void initViewPager() {


        accountFragment= LoginByAccountFragment.newInstance();

        // The adapter below captures this list, so its size of two fixes the page count.
        final List<Fragment> fragments=new ArrayList<>();
        fragments.add(LoginByPhoneFragment.newInstance());
        fragments.add(accountFragment);


        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        viewPager.setCurrentItem(tabIndex);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles list, which has two entries; this must stay
                // equal to the fragment count.
                return tabTitleList == null ? 0 : tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The scale-transition title view is used for tab titles, styled below.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitleList.get(index));
                simplePagerTitleView.setTextSize(19);
                // Unselected titles use semi-transparent white, with alpha 0x8f, and the selected
                // title uses opaque white.
                simplePagerTitleView.setNormalColor(Color.parseColor("#8fffffff"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click moves the pager, and the binding set up in
                        // initMagicIndicator moves the title highlight to match.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setColors(Color.parseColor("#40c4ff"));


                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the navigator's selection in sync with pager swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void checkAgreeProtocol() {
        // The default of true means the protocol is still pending; confirming stores false, so
        // later launches skip this dialog and go straight to showAdsDialog.
        boolean isAgreeProtocol = SpUtils.getBoolean(this, "agree_protocol", true);
        if (!isAgreeProtocol) {
            showAdsDialog();
            return;
        }
        ProtocolDialog protocolDialog = new ProtocolDialog(this, new ProtocolDialog.ProtocolDialogListener() {

            @Override
            public void onConfirm() {
                App.getInstance().onProtocolAccepted();
                SpUtils.putBoolean(Login2Activity.this, "agree_protocol", false);
                showAdsDialog();
            }

            @Override
            public void onCancel() {
                App.getInstance().onProtocolRejected();
            }
        });
        protocolDialog.show();
    }

    private AdsDialog adsDialog;

    private void showAdsDialog() {
        // The ads dialog appears only when the flag is true and a non-empty URL is stored.
        boolean needShow = SpUtils.getBoolean(this, "sp_need_show_ads", false);
        String ads = SpUtils.getString(this, "sp_ads_url", "");
        if (!needShow) {
            return;
        }

        try {
            if (!TextUtils.isEmpty(ads)) {
                // The dialog is built once and reused; dismissing it clears the flag, so later
                // calls return early.
                if (adsDialog == null) {
                    adsDialog = new AdsDialog(this, ads);
                    adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            SpUtils.putBoolean(Login2Activity.this, "sp_need_show_ads", false);
                        }
                    });
                }
                adsDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}

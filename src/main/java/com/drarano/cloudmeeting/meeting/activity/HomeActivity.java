/*
 * Hosts the logged-in home screen, where a three-tab bar swaps lazily created home, meeting and
 * settings fragments in one container. initData registers this activity with EventBus and the Zoom
 * meeting service, builds the tabs, shows tab 0, migrates old joined-meeting and share-screen rows
 * into per-user tables, and runs the ads check. The update check runs once storage permission is
 * held. EventBus events change tabs and trigger logout, which clears stored account data and
 * restarts the task at the login screen. Each onResume posts a LoginEvent, which closes any
 * GuideActivity still subscribed.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingLoginItem;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenItem;
import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.event.ChangeHomeTabEvent;
import com.drarano.cloudmeeting.meeting.bean.event.LoginEvent;
import com.drarano.cloudmeeting.meeting.bean.event.LogoutEvent;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingLoginDao;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.db.ShareScreenItemTable;
import com.drarano.cloudmeeting.meeting.fragment.HomeFragment;
import com.drarano.cloudmeeting.meeting.fragment.MeetingFragment;
import com.drarano.cloudmeeting.meeting.fragment.SettingFragment;
import com.drarano.cloudmeeting.meeting.fragment.TabItem;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.NullCheckUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.StatusBarUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.dialog.AdsDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.PwdChangedDialog;
import com.drarano.cloudmeeting.meeting.view.tablayout.CommonTabLayout;
import com.drarano.cloudmeeting.meeting.view.tablayout.listener.OnTabSelectListener;
import com.drarano.cloudmeeting.meeting.view.tablayout.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

public class HomeActivity extends BaseActivity implements OnTabSelectListener, MeetingServiceListener {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabBar;
    /**
     * Each is created on first selection in switchTab and then kept. homeFragment is only ever a
     * HomeFragment, which the cast in onActivityResult relies on.
     */
    private BaseFragment homeFragment, meetingFragment, settingFragment;
    private ArrayList<TabEntity> tabItems = new ArrayList<>();
    private PwdChangedDialog pwdChangedDialog;
    /**
     * Index i of mTitles, tabIcons and tabIconsSelected describes tab i. The three arrays must
     * match in length and in order with the cases in switchTab.
     */
    private final String[] mTitles = {"首页", "会议", "设置"};
    private final int[] tabIconsSelected = {R.drawable.ic_home_hover, R.drawable.ic_conference_hover, R.drawable.ic_set_hover};
    private final int[] tabIcons = {R.drawable.ic_home, R.drawable.ic_conference, R.drawable.ic_set};
    /**
     * Time of the last back press that only showed the exit toast; 0 means there has been no such
     * press yet.
     */
    private long lastBackPressTime = 0;
    public static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Tells showFragment whether the fragment is already in the container; it is reset to false
     * whenever a new instance is made.
     */
    private boolean homeFragmentAdded = false;
    private boolean meetingFragmentAdded = false;
    private boolean settingFragmentAdded = false;
    private MeetingService meetingService;
    private AdsDialog adsDialog;
    /**
     * Set to true by logout and reset to false in onCreate.
     */
    public boolean loggingOut = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews2() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTransparent = true;
        super.onCreate(savedInstanceState);
        loggingOut = false;
    }

    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The service can be null here, hence the check; onZoomInitialized fetches it again and
        // registers the listener.
        meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
        initView();
        showAdsIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume this attaches the meeting joiner to this activity and posts a
        // LoginEvent, which makes GuideActivity finish.
        App.getInstance().setCurrentActivity(null);
        MeetingJoiner.getInstance().attach(this);
        EventBus.getDefault().post(new LoginEvent());
    }

    private void initView() {
        // With storage permission already held, the update check runs now; otherwise it waits for
        // a grant in onRequestPermissionsResult.
        if (PermissionManager.getInstance().hasPermissions(this, storagePermissions)) {
            initMeetingService();
        } else {
            requestPermission();
        }
        // Cleared first so a repeated call does not duplicate the tabs.
        tabItems.clear();
        for (int i = 0; i < mTitles.length; i++) {
            tabItems.add(new TabItem(mTitles[i], tabIcons[i], tabIconsSelected[i]));
        }
        tabBar.setTabData(tabItems);
        tabBar.setOnTabSelectListener(this);
        switchTab(0);
        StatusBarUtils.setStatusBarDark(false, this);

        // 迁移会议数据至免密表
        migrateMeetingData();
    }

    /**
     * 加入过的会议和免密等级互通，使用同一个表
     * 使用迁移方法，将之前表的数据迁移到新表之中
     */
    private void migrateMeetingData() {
        // Each old row becomes a new row keyed by meetingID followed by the current userId,
        // stamped with the current time and an empty last field. For example, meeting 12345 for
        // user abc gives the key 12345abc. Each old table's clearAll runs after its rows are
        // copied. The method runs on every initView call.
        String userId = UserSession.getInstance().getUserId();
        List<JoinMeetingLoginItem> joinMeetingLoginItems = JoinMeetingLoginDao.getItems();
        for (JoinMeetingLoginItem meetingLoginItem : joinMeetingLoginItems) {
            if (null != meetingLoginItem) {
                JoinMeetingWithLoginItem withLoginItem = new JoinMeetingWithLoginItem(meetingLoginItem.meetingID + userId, meetingLoginItem.meetingID, userId, meetingLoginItem.topic, System.currentTimeMillis(), "");
                JoinMeetingDao2.insert(withLoginItem);
            }
        }
        JoinMeetingLoginDao.clearAll();

        List<ShareScreenItem> shareScreenItems = ShareScreenItemTable.getItems();
        for (ShareScreenItem shareScreenItem : shareScreenItems) {
            if (null != shareScreenItem) {
                ShareScreenWithLoginItem withLoginItem = new ShareScreenWithLoginItem(shareScreenItem.meetingID + userId, shareScreenItem.meetingID, userId, shareScreenItem.topic, System.currentTimeMillis(), "");
                MeetingPasswordStore.insert(withLoginItem);
            }
        }

        ShareScreenItemTable.clearAll();

    }

    /**
     * Creates the tab's fragment on first use and tells showFragment whether it was already added,
     * then marks it as added. Positions outside 0 to 2 do nothing.
     */
    public void switchTab(int position) {
        switch (position) {
            case 0:
                if (NullCheckUtils.isNull(homeFragment)) {
                    homeFragment = HomeFragment.newInstance();
                    homeFragmentAdded = false;
                }

                showFragment(R.id.container, homeFragmentAdded, homeFragment);
                homeFragmentAdded = true;
                break;
            case 1:
                if (NullCheckUtils.isNull(meetingFragment)) {
                    meetingFragment = MeetingFragment.newInstance();
                    meetingFragmentAdded = false;
                }
                showFragment(R.id.container, meetingFragmentAdded, meetingFragment);
                meetingFragmentAdded = true;
                break;
            case 2:
                if (NullCheckUtils.isNull(settingFragment)) {
                    settingFragment = SettingFragment.newInstance();
                    settingFragmentAdded = false;
                }
                showFragment(R.id.container, settingFragmentAdded, settingFragment);
                settingFragmentAdded = true;
                break;
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Overwrites the saved fragment state with null so the tab fragments are not brought
            // back from the bundle; onRestoreInstanceState then rebuilds tab 0 itself. Any
            // exception here is ignored.
            outState.putParcelable("android:support:fragments", null);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Moves both the bar and the container back to the first tab after a restore, in line with
        // the discarded fragment state.
        if (tabBar != null) {
            tabBar.setCurrentTab(0);
        }
        switchTab(0);
    }

    @Override
    public void onTabSelect(int position) {
        // Wraps indexes above 2 into range, so 4 becomes 1 and 5 becomes 2. Negative indexes pass
        // through unchanged, and switchTab ignores them.
        if (position > 2) position = (position % 3);
        switchTab(position);
        // The home and meeting tabs call setStatusBarDark with false and the settings tab with
        // true. The ChangeHomeTabEvent handler uses the same rule.
        if (position == 1 || position == 0) {
            StatusBarUtils.setStatusBarDark(false, this);
        } else {
            StatusBarUtils.setStatusBarDark(true, this);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and the meeting service, and dismisses a showing password
        // dialog so it does not outlive this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (pwdChangedDialog != null && pwdChangedDialog.isShowing()) {
            pwdChangedDialog.dismiss();
        }
        if (null != meetingService) {
            meetingService.removeListener(this);
        }
    }

    @Subscribe
    public void onEventMainThread(LogoutEvent event) {
        if (null != event) {
            // Type 0 logs out at once. Type 1 shows the password-changed dialog, whose confirm
            // button then logs out. Other types are ignored.
            if (event.type == 0) {
                logout();
            } else if (event.type == 1) { // 设置密码之后展示
                // Showing a dialog on a finishing or destroyed activity fails, so in that case the
                // dialog is skipped.
                if (!this.isFinishing() && !destroyed) {
                    showPwdChangedDialog(event.tip);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ChangeHomeTabEvent event) {
        // A tabIndex of -1 means no change. Otherwise both the container and the tab bar move, so
        // they stay in step.
        if (null != event && event.tabIndex != -1) {
            switchTab(event.tabIndex);
            tabBar.setCurrentTab(event.tabIndex);
            if (event.tabIndex == 1 || event.tabIndex == 0) {
                StatusBarUtils.setStatusBarDark(false, this);
            } else {
                StatusBarUtils.setStatusBarDark(true, this);
            }
        }
    }

    /**
     * Sets loggingOut, ends the user session, clears the stored login flag and account entries,
     * turns the downgrade-dialog flag back on, lets App log out, and then opens the login screen.
     */
    private void logout() {
        loggingOut = true;
        UserSession.logout();

        SpUtils.putBoolean(this, "sp_is_login_160", false);
        SpUtils.remove(this, null);
        SpUtils.putString(this, "account_email", null);
        SpUtils.putString(this, "account_user_id", null);
        SpUtils.putString(this, "account_token", null);
        SpUtils.putString(this, "account_pmi", null);
        SpUtils.putBoolean(this, "sp_show_downgrade_dialog", true);

        App.getInstance().logout();
        goToLogin();
    }

    private void goToLogin() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the login
        // screen cannot return here; finish also closes this one.
        startActivity(new Intent(this, Login2Activity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }


    /**
     * Follows the same rule as in GuideActivity. The dialog shows only for a true stored flag and
     * a non-empty stored URL, dismissal writes the flag false, and exceptions are printed and
     * swallowed.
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
                                SpUtils.putBoolean(HomeActivity.this, "sp_need_show_ads", false);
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

    private void showPwdChangedDialog(String message) {
        // Built once, so later events reuse the dialog with the first event's message. It is shown
        // only if it is not already on screen.
        if (pwdChangedDialog == null) {
            pwdChangedDialog = new PwdChangedDialog(this, message, new PwdChangedDialog.PwdChangedDialogListener() {
                @Override
                public void onConfirm() {
                    logout();
                }
            });
        }
        if (!pwdChangedDialog.isShowing()) {
            pwdChangedDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exiting takes two back presses within 2000 ms. Presses at 0 ms and 1500 ms exit,
            // while presses at 0 ms and 2500 ms show the toast again. Because lastBackPressTime
            // starts at 0, the first press always shows the toast. Returning true consumes the
            // key, so back never finishes this activity the default way.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出" + getResources().getString(R.string.app_name));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                App.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

    }

    /**
     * Runs the update check with false as its argument. It is called at start when storage
     * permission is held, and again after a grant.
     */
    private void initMeetingService() {
        AppUpdateChecker updateChecker = new AppUpdateChecker(this);
        updateChecker.checkUpdate(false);
    }


    /**
     * 申请权限
     */
    private void requestPermission() {
        boolean hasAlready = PermissionManager.getInstance().hasPermissions(this, storagePermissions);
        if (!hasAlready) {
            // Both callbacks are empty; the result is handled in onRequestPermissionsResult
            // instead.
            PermissionManager.getInstance().requestPermissions(this, storagePermissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(String s) {
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which covers the single storage permission. A grant runs
        // the update check and a denial shows a toast.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMeetingService();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ToastUtils.show("为正常使用，请允许相关权限");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 passes the returned data to the home fragment's startShareScreen, and
        // 1002 reloads its content. Nothing happens while homeFragment is still null.
        switch (requestCode) {
            case 1001:
                if (homeFragment != null) {
                    ((HomeFragment) homeFragment).startShareScreen(data);
                }
                break;
            case 1002:
                if (homeFragment != null) {
                    ((HomeFragment) homeFragment).reloadContent();
                }
                break;
        }
    }

    /**
     * SDK初始化成功
     */
    @Override
    public void onZoomInitialized(int status) {
        // Fetches the meeting service again once the SDK reports it is initialized, and registers
        // this activity as its listener.
        super.onZoomInitialized(status);
        meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.addListener(this);
        }
    }

}

/*
 * Base for the app's activities. onCreate applies status-bar styling, inflates the subclass
 * layout, binds views, registers a network receiver, starts the Zoom SDK if it is not running,
 * calls initData then initViews2, and subscribes to EventBus. On every resume it takes a pending
 * join-by-URL request held by App, samples the login state, and routes to a member join, a host
 * join, or a real-name certification screen. When that join reaches the in-meeting status, the
 * shared listener writes a history record whose store depends on the login state sampled during
 * routing. It also hides the soft keyboard on outside taps, pins the font scale to default,
 * switches fragments and shows a status dialog.
 */
package com.drarano.cloudmeeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarano.cloudmeeting.sdk.ZoomSdkListener;
import com.drarano.cloudmeeting.sdk.ZoomSdkManager;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.meeting.activity.RealNameCertActivity;
import com.drarano.cloudmeeting.meeting.activity.SplashActivity;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingItem;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.event.ChangeZoomKeyEvent;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountDeleteEvent;
import com.drarano.cloudmeeting.meeting.bean.net.JoinByUrlMeetingInfo;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.receiver.NetWorkStateReceiver;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.view.dialog.LoadingDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.SureDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Acts as the SDK listener passed to ZoomSdkManager from init(); subclasses supply the layout id
 * and the two init hooks.
 */
public abstract class BaseActivity extends AppCompatActivity implements ZoomSdkListener {
    /**
     * Fragment last shown by showFragment; it is hidden on the next switch to a different
     * instance.
     */
    protected BaseFragment currentFragment;
    private NetWorkStateReceiver netWorkStateReceiver;
    /**
     * Bundle from the latest onCreate, null on a fresh start; stored before init() so initData and
     * initViews2 can read it.
     */
    protected Bundle savedInstanceState;

    protected abstract void initData();

    protected abstract void initViews2();


    /**
     * 获取布局layout的ID
     */
    protected abstract int getContentLayoutId();

    protected Window window;

    /**
     * Read by applyStatusBarStyle inside onCreate, so a subclass must set it in a field
     * initializer or constructor for it to take effect.
     */
    protected boolean statusBarTransparent = false;
    protected boolean statusBarDarkMode = true; //是否启用白色状态栏深色字体
    protected Unbinder unbinder;
    /**
     * False from the end of onCreate until onDestroy, letting code that runs later check whether
     * the activity is gone.
     */
    protected boolean destroyed = false;
    /**
     * Login state sampled in handlePendingMeeting; the meeting listener reads it to pick which
     * history store gets the record.
     */
    private boolean authenticated = false;
    /**
     * Pending URL join taken from App; it stays set after the join so the listener can key the
     * history record by its meeting_id.
     */
    private JoinByUrlMeetingInfo joinInfo = null;

    /**
     * Registered with MeetingCutDownManager just before each join in startZoomMeeting, and
     * unregisters itself once the status reaches disconnecting.
     */
    private MeetingServiceListener meetingServiceListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {

            // Statuses are compared by enum name. On entering the meeting, the topic and password
            // are read from the SDK's in-meeting service.
            if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {
                String topic = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic();
                String pwd = ZoomSDK.getInstance().getInMeetingService().getMeetingPassword();
                if (authenticated) {
                    if (!TextUtils.isEmpty(UserSession.getInstance().getAccount())) {
                        if (joinInfo != null && !TextUtils.isEmpty(joinInfo.meeting_id)) {
                            // The logged-in key joins meeting id and account, e.g. meeting "123"
                            // with account "u9" gives "123u9"; the same key stores the password
                            // below.
                            JoinMeetingDao2.insert(new JoinMeetingWithLoginItem(joinInfo.meeting_id + UserSession.getInstance().getAccount(), joinInfo.meeting_id, UserSession.getInstance().getAccount(), topic, System.currentTimeMillis(), pwd));
                            //  保存密码
                            MeetingPasswordStore.savePassword(joinInfo.meeting_id + UserSession.getInstance().getAccount(), pwd);
                        }
                    }
                } else {
                    // Without login only meeting id, topic and join time are kept, with no account
                    // or password.
                    if (joinInfo != null && !TextUtils.isEmpty(joinInfo.meeting_id)) {
                        JoinMeetingDao.insert(new JoinMeetingItem(joinInfo.meeting_id, topic, System.currentTimeMillis()));
                    }
                }
            } else if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
                // Clears the meeting recorded by setCurrentMeeting in startZoomMeeting.
                App.getInstance().clearCurrentMeeting();
                MeetingCutDownManager.unregister(meetingServiceListener);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        window = getWindow();
        // Window flags are applied before setContentView attaches the layout.
        applyStatusBarStyle();
        // Adds this activity to App's list, which showSureDialog reads to find the last-added
        // activity.
        App.getInstance().addActivity(this);
        //添加启用状态栏深色字体的判断
        applyDefaultStatusBar();
        setContentView(getContentLayoutId());

        // Binding follows setContentView because ButterKnife looks up views in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        App.getInstance().activityLaunched = true;
        registerNetworkReceiver();
        // Runs after binding, so initData and initViews2 can use bound views.
        init();

        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        destroyed = false;
    }

    /**
     * 注册网络广播
     */
    public void registerNetworkReceiver() {
        // A new receiver is made on each call, and onDestroy unregisters whichever one this field
        // holds.
        netWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        //注册监听wifi状态
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a URL join that arrives while the app is in the background is
        // picked up by whichever non-splash activity comes to the front.
        super.onResume();
        //在这里处理App被唤醒时的会议逻辑
        handlePendingMeeting();
    }

    /**
     * 处理App被唤醒时的会议加入逻辑。
     * <p>
     * 该方法检查是否有待加入的会议，如果有，则根据用户的鉴权状态和身份信息，决定以主持人身份还是参会者身份加入会议。
     * </p>
     */
    private void handlePendingMeeting() {
        // 检查是否有待加入的会议，并且当前Activity不是SplashActivity
        if (App.getInstance().pendingJoinByUrl && !(this instanceof SplashActivity)) {
            // 重置待加入会议标志
            App.getInstance().pendingJoinByUrl = false;

            // The flag and the stored info are both cleared before any network call, so a later
            // resume during the async chain does not start a second join.
            joinInfo = App.getInstance().getJoinByUrlMeetingInfo(); // 获取待加入会议的信息
            App.getInstance().setJoinByUrlMeetingInfo(null); // 清除待加入会议信息

            if (joinInfo != null) {
                // 检查用户是否已鉴权
                authenticated = SpUtils.isLogin(this);

                // The logged-in path is async: refresh user info, then meeting accounts, then
                // joinByRole. A refresh error skips the account fetch and goes straight to
                // joinByRole, while a success with empty data ends the chain.
                if (authenticated) {
                    // 已鉴权用户，刷新用户信息并准备加入会议
                    fetchUserInfo();
                } else {
                    // 未鉴权用户，检查是否已认证
                    if (SpUtils.getBoolean(this, "had_authentication", false)) {
                        // 已认证用户，加入会议
                        joinAsMember(joinInfo);
                    } else if (!TextUtils.isEmpty(joinInfo.meeting_id)) {
                        // 未认证用户，启动实名认证活动
                        Intent intent = new Intent(this, RealNameCertActivity.class);
                        // Hands both ids to certification and finishes this activity. If
                        // meeting_id is empty nothing happens, and the pending request is already
                        // gone.
                        intent.putExtra("meeting_id", joinInfo.meeting_id);
                        intent.putExtra("meeting_host_id", joinInfo.meeting_host_id);
                        startActivity(intent);
                        finish(); // 结束当前活动
                    }
                }
            }
        }
    }

    /**
     * First step of the logged-in chain; the account fetch runs only when the refreshed info
     * carries data.
     */
    private void fetchUserInfo() {
        MeetingApi.getInstance().refreshUserInfo(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                if (data != null && data.data != null && data != null) {
                    fetchMeetingAccounts();
                }
            }

            @Override
            public void onError(int code, String message, JSONObject originData) {
                joinByRole();
            }
        });
    }

    /**
     * The account list is stored only when it is non-empty, so an empty response keeps the
     * previous accounts. joinByRole follows in every outcome.
     */
    private void fetchMeetingAccounts() {
        MeetingApi.getInstance().getMeetingRoomList(new ApiCallback<MeetingAccountInfoBean>() {
            @Override
            public void onSuccess(MeetingAccountInfoBean data) {
                if (data.data != null && data.data.size() > 0) {
                    UserSession.getInstance().setMeetingAccounts(data.data);
                }
                joinByRole();
            }

            @Override
            public void onError(int code, String message, JSONObject originData) {
                joinByRole();
            }
        });
    }

    /**
     * Host only when meeting_host_id is non-empty and equals the session user id. For example,
     * host id "42" with user id "42" joins as host, and an empty host id always joins as member.
     */
    private void joinByRole() {
        if (TextUtils.isEmpty(joinInfo.meeting_host_id) || !joinInfo.meeting_host_id.equals(UserSession.getInstance().getUserID())) {
            joinAsMember(joinInfo);
        } else {
            joinAsHost(joinInfo);
        }
    }

    /**
     * Skipped when meeting_id is empty. MeetingJoinManager picks the final mode: onJoinReady leads
     * to a plain SDK join, and onHostJoinReady starts the meeting with tokens through
     * MeetingJoiner. onJoinError takes no action.
     */
    private void joinAsMember(JoinByUrlMeetingInfo joinInfo) {
        if (!TextUtils.isEmpty(joinInfo.meeting_id)) {
            MeetingJoinManager.join(this, joinInfo.meeting_id, new MeetingJoinManager.JoinResultCallback() {

                @Override
                public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                    startZoomMeeting(meetingId, virtualMeetingId, nickName, optionAudioBoth);
                }

                @Override
                public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                    // 使用MeetingJoiner来启动会议
                    MeetingJoiner.getInstance().startMeeting(BaseActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
                }

                @Override
                public void onJoinError(int errorCode, String errorMessage) {
                }
            });
        }

    }

    /**
     * Asks MeetingJoinManager for a host join, with the same callback handling as joinAsMember.
     */
    private void joinAsHost(JoinByUrlMeetingInfo joinInfo) {

        MeetingJoinManager.joinAsHost(this, joinInfo.meeting_id, new MeetingJoinManager.JoinResultCallback() {
            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                startZoomMeeting(meetingId, virtualMeetingId, nickName, optionAudioBoth);
            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                // 使用MeetingJoiner来启动会议
                MeetingJoiner.getInstance().startMeeting(BaseActivity.this, userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int errorCode, String errorMessage) {
            }
        });
    }

    private void startZoomMeeting(String meetingNo, String custom_meeting_id, String displayName, boolean isWhiteBoard) {
        // The history listener is registered before the join starts, so the in-meeting status
        // change is caught.
        MeetingCutDownManager.register(this, meetingServiceListener);
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = meetingNo;
        // 根据鉴权状态处理显示名
        if (SpUtils.isLogin(this)) {
            if (TextUtils.isEmpty(displayName)) {
                displayName = UserSession.getDisplayName();
            }
        } else {
            displayName = SpUtils.getString(this, "join_meeting_name", null);
        }
        if (TextUtils.isEmpty(displayName)) {
            params.displayName = Build.MODEL + "";
        } else {
            params.displayName = displayName;
        }

        JoinMeetingOptions options = new JoinMeetingOptions();
        // Recorded in App so that disconnect handling can clear it.
        App.getInstance().setCurrentMeeting(custom_meeting_id, meetingNo);
        options.no_driving_mode = MeetingConfig.getConfig().no_driving_mode;
        options.custom_meeting_id = custom_meeting_id;
        // The password is looked up from saved history by meeting number, custom id and account.
        params.password = JoinMeetingDao2.getPassword(meetingNo, custom_meeting_id, UserSession.getInstance().getAccount());
        // The last argument receives the optionAudioBoth value passed through the join callbacks.
        MeetingJoiner.getInstance().joinMeeting(this, params, options, isWhiteBoard);
    }

    /**
     * 初始化SDK
     */
    private void init() {
        // Init starts only when the SDK is not yet initialized, so onZoomSDKInitializeResult
        // reaches only the activity that started it. Other activities can check isZoomInitialized.
        if (!ZoomSDK.getInstance().isInitialized()) {
            ZoomSdkManager.getInstance().init(this, this);
        }
        // The subclass hooks run right away, without waiting for the SDK init result.
        initData();
        initViews2();
    }

    @Override
    public void onZoomAuthIdentityExpired() {

    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Only a zero error code reaches onZoomInitialized; failures stop here.
        if (errorCode == 0) {
            onZoomInitialized(errorCode);
        }
    }

    /**
     * SDK是否初始化成功，供子类判断
     */
    public boolean isZoomInitialized() {
        return ZoomSDK.getInstance().isInitialized();
    }

    /**
     * SDK初始化成功后调用，子类可以重写该方法
     */
    public void onZoomInitialized(int errorCode) {
    }

    /**
     * 显示自定义的Fragment
     *
     * @param resId         FrameLayout的id
     * @param isAdd         Fragment是否已经添加过了
     * @param currFragment  要显示的Fragment
     */
    protected void showFragment(int resId, boolean isAdd, BaseFragment currFragment) {
        // If the target is the current instance, it is only shown. Otherwise the current fragment
        // is hidden, the target is added under its TAG when isAdd is false, and it is shown and
        // recorded. commitAllowingStateLoss lets the switch run even after state is saved, but
        // then it may not survive a restore.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // 判断当前界面切换的Fragment是否与当前显示的Fragment是同一个，如果是防止重新创建！
        if (this.currentFragment != null && this.currentFragment == currFragment) {
            //直接显示当前的Fragment
            transaction.show(this.currentFragment);
            transaction.commitAllowingStateLoss();//提交Fragment执行操作。
        } else {
            //如果当前显示的Fragment不为空，则隐藏
            if (this.currentFragment != null) {
                transaction.hide(this.currentFragment);
            }
            //如果传入的Fragment没有添加过的话，则添加
            if (!isAdd) {
                //根据自定义BaseFragment中的TAG标志来添加Fragment
                transaction.add(resId, currFragment, currFragment.TAG);
            }
            this.currentFragment = currFragment; //将当前显示的Fragment赋值为传入的Fragment。
            transaction.show(currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Static, so it spans every BaseActivity instance and at most one account dialog is shown at a
     * time.
     */
    private static boolean accountDialogShowing = false;

    private SureDialog sureDialog;

    @Subscribe
    public void onEventMainThread(ChangeZoomKeyEvent event) {
    }

    /**
     * Every live BaseActivity is subscribed and receives this event. Each one clears the saved
     * account and the session, but the static flag lets only the first show the dialog.
     */
    @Subscribe
    public void onEventMainThread(MeetingAccountDeleteEvent event) {
        if (event == null) return;
        String id = event.id;

        // Overwrites the saved previous account with an empty string.
        SpUtils.putString(App.getInstance(), "sp_meeting_account_pre", "");

        UserSession.getInstance().clearMeetingAccount();

        if (sureDialog == null || !sureDialog.isShowing()) {
            showSureDialog(event.hint);
        }

        // clearMeetingAccount runs first, then the deleted id is removed when the event carries
        // one.
        if (!TextUtils.isEmpty(id)) {
            UserSession.getInstance().removeMeetingAccount(id);
        }
    }

    private void showSureDialog(String hint) {
        if (accountDialogShowing) return;
        ArrayList<Activity> activities = App.getInstance().getActivities();
        if (activities == null || activities.isEmpty()) return;
        accountDialogShowing = true;
        // The dialog attaches to the last activity in App's list. Confirming posts a
        // MeetingAccountChangeEvent with null.
        Activity activity = activities.get(activities.size() - 1);
        sureDialog = new SureDialog(activity, hint, () -> EventBus.getDefault().post(new MeetingAccountChangeEvent(null)));
        // Dismissing resets the static flag so a later deletion can show the dialog again.
        sureDialog.setOnDismissListener(dialog -> accountDialogShowing = false);
        sureDialog.show();
    }


    @Override
    protected void onDestroy() {
        // Tears down what onCreate set up: EventBus subscription, receiver, App's activity list,
        // view bindings. ZoomSdkManager.reset runs on every activity destroy, not only for the
        // activity that started init.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        destroyed = true;
        unregisterReceiver(netWorkStateReceiver);
        App.getInstance().removeActivity(this);

        ZoomSdkManager.getInstance().reset(); // 清空 zoom sdk manager

        if (unbinder != null) {
            unbinder.unbind();
        }
        // A showing dialog is dismissed so its window does not outlive the activity.
        if (statusDialog != null && statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
    }

    /**
     * 根据指定是否启用透明状态栏，来进行UI设计
     */
    protected void applyStatusBarStyle() {
        // On API 21 and up, the layout extends under a transparent status bar. On API 19–20, only
        // the translucent-status flag is set.
        if (statusBarTransparent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                getWindow().getDecorView().setSystemUiVisibility(option);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
    }

    /**
     * Uses reflection to read a dark-mode flag constant from a vendor window-params class, then
     * calls setExtraFlags(value, mask) on the window. Dark sets the bit and light clears it under
     * the same mask. Any reflection failure, such as the class being absent, returns false.
     */
    public static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads a static dark-icon bit and an instance flags field from WindowManager.LayoutParams,
     * sets or clears the bit, and writes the params back. For example, bit 4 with flags 1 gives 5
     * for dark and 1 for light.
     */
    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * statusBarDarkMode defaults to true, so every activity gets dark status icons unless a
     * subclass turns it off before onCreate.
     */
    private void applyDefaultStatusBar() {
        if (statusBarDarkMode) {
            setLightStatusBar(this);
        }
    }

    /**
     * Vendor hooks are tried first. Then, on API 19 and up, this always sets the light-bar and
     * full-screen layout flags, which replaces any visibility flags set earlier, including those
     * from applyStatusBarStyle. The light-bar flag only has an effect from API 23.
     */
    public static void setLightStatusBar(Activity activity) {
        //mode = 1 mean MIUI, mode = 2 mean FLYME, mode = 3 mean MARSHMALLOW's official sdk, mode = 0 mean not success
        setStatusBarDarkByVendor(activity);

        if (Build.VERSION.SDK_INT >= 19) { // 状态栏使用深色图标，并让布局延伸到状态栏下
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Returns 1 when the first vendor hook succeeds, 2 for the second, 3 when the API 23 flags are
     * used, and 0 below API 19 or when all of these fail.
     */
    public static int setStatusBarDarkByVendor(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            // 小米(MIUI)
            if (setMiuiStatusBarDark(activity.getWindow(), true)) {
                return 1;
            } else if (setMeizuStatusBarDark(activity.getWindow(), true)) {
                // 魅族(Flyme)
                return 2;
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Android 6.0 官方接口
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                return 3;
            }
        }

        return 0;
    }

    /**
     * The last focused EditText seen by isTouchOutsideEditText; its focus is cleared after the
     * keyboard is hidden.
     */
    EditText editText = null;


    /**
     * On ACTION_DOWN, the keyboard is hidden if the touch falls outside the focused EditText, then
     * normal dispatch runs. Other actions go straight to the window and fall back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isTouchOutsideEditText(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    // v is non-null here, because isTouchOutsideEditText returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (editText != null)
                        editText.clearFocus();
                }
            }
            return super.dispatchTouchEvent(event);
        }

        return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle,
     * with exclusive bounds. For example, a view at (100,200) sized 300x50 spans x 100–400 and y
     * 200–250, so a touch at (50,220) is outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {

        if (v != null && v instanceof EditText) {

            // As a side effect, remembers this EditText so dispatchTouchEvent can clear its focus.
            editText = (EditText) v;

            int[] l = {0, 0};
            v.getLocationInWindow(l);

            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }

    //忽略系统字体缩放，保持默认字体大小
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets a non-default scale before the super call handles the
        // change.
        if (newConfig.fontScale != 1.0f)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // On every access, a non-default font scale is replaced by a default configuration. For
        // example, a system scale of 1.3 is reset so text is sized at 1.0.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Created lazily by showStatusDialog and reused afterwards.
     */
    public LoadingDialog statusDialog;

    public void showStatusDialog(int status, String message) {
        // Posted to the UI thread so background callbacks can call it. The first call creates the
        // dialog and later calls update the same instance.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusDialog == null) {
                    statusDialog = new LoadingDialog(BaseActivity.this, message);
                    statusDialog.updateState(status, message);
                } else {
                    statusDialog.updateState(status, message);
                }
                statusDialog.show();
            }
        });
    }

    /**
     * Dismisses the dialog without discarding it, so the next showStatusDialog reuses the
     * instance.
     */
    protected void dismissStatusDialog() {
        if (statusDialog != null)
            statusDialog.dismiss();
    }
}

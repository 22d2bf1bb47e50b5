/*
 * Stateless static helpers for the sign-in flow: they pick phone or account password login, map
 * numeric login types and sign-in error codes to string resources, read and optionally mask the
 * signed-in account, and build and store SSO URLs per vendor. Several methods read helpers from
 * the PTApp singleton and fall back to an empty string, 0 or a no-op when a helper is null. SSO
 * setup runs setVendorAndSsoUrl, then buildSsoUrl, then getSsoPostfix, and the postfix depends on
 * whether the vendor matches the one held in the SSO cloud info. Vendor codes are plain ints
 * sorted by the membership predicates at the end.
 */
package com.belrozo.videobox.login.helper;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.LoginActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.pt.ZMNativeSsoCloudInfo;
import com.belrozo.videobox.login.LoginNavigator;
import com.belrozo.videobox.ptapp.AutoLogoffChecker;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTSettingHelper;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.ptapp.ZoomProductHelper;
import com.belrozo.videobox.util.SsoDomainUtil;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmLocaleUtils;
import us.zoom.androidlib.utils.ZmRegexUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.BuildConfig;
import us.zoom.videomeetings.R;

/**
 * 无状态的工具类
 */
public final class LoginHelper {

    /**
     * Log tag passed to ZMLog.d by getCurrentVendor and getVendorByDomain.
     */
    private static String TAG = "ZmLoginHelper";

    public static int login(String account, byte[] passWord) {
        int result;
        // Only an account of exactly 11 digits whose first digit is 1 takes the phone route, with
        // the fixed prefix "86" as the first argument; "1234567890" (10 digits) or any address
        // goes to loginZoom instead.
        if (ZmRegexUtils.isValidForRegex("^[1][\\d]{10}$", account)) {
            result = PTApp.getInstance().loginWithPhonePasswd("86", account, passWord, true);
        } else {
            result = PTApp.getInstance().loginZoom(account, passWord, true);
        }
        return result;
    }

    /**
     * @return 是中国用户
     */
    public static boolean isChinaUserLogin(int loginType) {
        // Example: loginType 2 gives false before the locale is ever checked; only build target 0
        // with a type other than 1 or 2 reaches the locale test.
        boolean showChineseCompliance = BuildConfig.BUILD_TARGET == 0
                && loginType != 1 && loginType != 2;
        if (showChineseCompliance) {
            showChineseCompliance = ZmLocaleUtils.isChinaUser(VideoBoxApplication.getNonNullInstance());
        }
        return showChineseCompliance;
    }

    @Nullable
    public static byte[] getTextAsUtf8Bytes(@Nullable EditText editText) {
        // A null or empty field yields null rather than an empty array, so callers must handle
        // null.
        if (editText == null || editText.length() == 0) {
            return null;
        }

        // Reads the characters straight into a char array without building a String from the
        // field.
        char[] password = new char[editText.length()];
        editText.getText().getChars(0, editText.length(), password, 0);
        return ZmStringUtils.charArray2UTF8ByteArrayWithClearance(password);
    }

    public static void gotoIMAfterLogin(@Nullable Context context, boolean isNewUser) {
        // The cast is unchecked, so callers must pass a ZMActivity or null; any other Context type
        // throws ClassCastException.
        ZMActivity activity = (ZMActivity) context;
        if (activity == null) {
            return;
        }

        // Runs the navigator's pre-IM step before the IM screen is started.
        LoginNavigator.beforeGotoIM(activity);

        if (isNewUser) {
            IMActivity.showForNewUser(activity);
        } else {
            IMActivity.showAfterLogin(activity);
        }
        // The current activity is finished after the IM screen is shown, and the slide animation
        // is applied for that transition.
        activity.finish();
        activity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    private static void gotoIMAfterLogin(@NonNull ZMActivity activity, boolean isNewUser) {
        LoginNavigator.beforeGotoIM(activity);

        if (isNewUser) {
            IMActivity.showForNewUser(activity);
        } else {
            IMActivity.showAfterLogin(activity);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
    }

    public static int getConnectFailedResId(int loginType) {
        // 连接失败时提示
        int resId = 0;

        // 根据第三方登入类型，提示不同消息
        switch (loginType) {
            case 0:
                resId = R.string.zm_alert_connect_facebook_failed_msg;
                break;

            case 2:
                resId = R.string.zm_alert_connect_google_failed_msg;
                break;

            case 11:
            case 21:
            case 22:
            case 23:
            case 100:
            case 101:
                resId = R.string.zm_alert_connect_zoomus_failed_msg;
                break;
        }

        return resId;
    }

    /**
     * 获取登入失败的提示信息
     *
     * @param rawLoginType 原始的登录方式
     */
    public static String getLoginErrorMessage(@NonNull Context context, long mSignInError, int rawLoginType) {
        String msg = null;
        // The long code is narrowed to int for the switch, while the generic messages format the
        // original long value.
        switch ((int) mSignInError) {
            case 1001:
            case 1002: // 帐号或者密码错误
                // Codes 1001 and 1002 share one branch; only login type 11 gets its own wording.
                if (rawLoginType == 11) {
                    msg = context.getResources().getString(R.string.zm_alert_auth_zoom_phone_failed_msg_137212);
                } else {
                    msg = context.getResources().getString(R.string.zm_alert_auth_zoom_failed_msg);
                }
                break;
            case 1003: // 帐号未激活或者已锁定
                msg = context.getResources().getString(R.string.zm_alert_account_inactive_or_locked_126436);
                break;
            case 1006:
                // Auth Exception
                msg = context.getResources().getString(R.string.zm_alert_auth_token_failed_msg);
                break;
            case 1019:
                // Account Locked
                msg = context.getResources().getString(R.string.zm_alert_account_locked);
                break;
            case 1041:
                // Illegal sign in
                msg = context.getResources().getString(R.string.zm_input_illegal_sign_in_msg_148333);
                break;
            // Example: code 1042 with rawLoginType 2 matches none of 11, 21 or 23 and falls back
            // to the generic message showing 1042.
            case 1042:
                if (rawLoginType == 11) {
                    msg = context.getResources().getString(R.string.zm_alert_disable_sign_up_sms_block_154471);
                } else if (rawLoginType == 21) {
                    msg = context.getResources().getString(R.string.zm_alert_disable_sign_up_wechat_block_154471);
                } else if (rawLoginType == 23) {
                    msg = context.getResources().getString(R.string.zm_alert_disable_sign_up_alipay_block_154471);
                } else {
                    msg = context.getResources().getString(R.string.zm_alert_auth_error_code_msg, mSignInError);
                }
                break;
            case 1049:
                msg = context.getResources().getString(R.string.zm_alert_auth_device_not_approved_180209);
                break;
            case 2025:
            case 2026:
                msg = context.getResources().getString(R.string.zm_alert_login_disable_19086);
                break;
            case 2029:
                msg = context.getResources().getString(R.string.zm_alert_disable_signed_in_142165);
                break;
            // Any code not listed, such as 1004, shows the generic message with the code filled
            // in.
            default:
                msg = context.getResources().getString(R.string.zm_alert_auth_error_code_msg, mSignInError);
        }
        return msg;
    }

    public static String getCurrentUserAccount(int lastLoginType) {
        PTUserProfile profile = PTApp.getInstance().getCurrentUserProfile();
        // Without a profile the result is "", which getMaskedUserAccount treats as nothing to
        // show.
        if (profile == null) {
            return "";
        }
        String account;
        // Login types 21, 22 and 23 show the OAuth nickname; every other type shows the profile
        // email.
        if (lastLoginType == 23 || lastLoginType == 21 || lastLoginType == 22) {
            account = ZmStringUtils.safeString(profile.getOauthNickname());
        } else {
            account = ZmStringUtils.safeString(profile.getEmail());
        }
        return account;
    }

    public static String getMaskedUserAccount(int rawLoginType) {
        String account = getCurrentUserAccount(rawLoginType);
        if (account.isEmpty()) {
            return "";
        }
        // 第三方登录没有mask
        if (rawLoginType == 23 || rawLoginType == 21 || rawLoginType == 22) {
            return account;
        }
        PTSettingHelper settingHelper = PTApp.getInstance().getSettingHelper();
        // A missing setting helper hides the account entirely by returning "" instead of the
        // unmasked value.
        if (settingHelper == null) {
            return "";
        }

        boolean enableMaskMailInfo = settingHelper.isEnableMaskInfo();
        if (enableMaskMailInfo) {
            return ZmStringUtils.safeString(
                    settingHelper.getMaskSensitiveInfo(account));
        }

        return account;
    }

    public static void setVendorAndSsoUrl(String vanityUrl, int vendor) {
        ZoomProductHelper zmHelper = PTApp.getInstance().getZoomProductHelper();
        if (zmHelper == null) {
            return;
        }

        // The vendor is always stored once the helper exists, even when the SSO URL is left
        // unchanged.
        zmHelper.setCurrentVendor(vendor);
        ZMNativeSsoCloudInfo ssoInfo = PTApp.getInstance().getSSOCloudInfo();
        // The URL is rewritten only when there is no cloud info or the vendor differs from its
        // cloud; the true flag builds a URL even from an empty vanity URL.
        if (ssoInfo == null || vendor != ssoInfo.getmSsoCloud()) {
            PTApp.getInstance().setSSOURL(buildSsoUrl(vanityUrl, true, vendor), vendor);
        }
    }

    /**
     * @param isCheckOriginalSsoWebVisible 为 true 时即使 ssoUrl 为空也会构建 SSO URL
     */
    public static String buildSsoUrl(String ssoUrl, boolean isCheckOriginalSsoWebVisible, int vendor) {
        if (ssoUrl.trim().length() == 0 && !isCheckOriginalSsoWebVisible) {
            return "";
        }
        String strSSOURL = "";
        //解析URL中的域名, 并构建SSO URL
        if (ssoUrl.startsWith("https://")) {
            strSSOURL = ssoUrl + getSsoPostfix(vendor);

        } else if (ssoUrl.startsWith("http://")) {
            strSSOURL = "https://" + ssoUrl.substring(7) + getSsoPostfix(vendor);
        } else {
            strSSOURL = "https://" + ssoUrl + getSsoPostfix(vendor);
        }

        return strSSOURL;
    }

    @NonNull
    public static String getSsoPostfix(int vendor) {
        String postfix = null;
        ZMNativeSsoCloudInfo ssoInfo = PTApp.getInstance().getSSOCloudInfo();

        // Vendor 2 always uses getZoomDomain, whatever the cloud info holds.
        if (vendor == 2) {
            postfix = SsoDomainUtil.getZoomDomain();
        } else if (ssoInfo != null && vendor == ssoInfo.getmSsoCloud()) {
            postfix = ssoInfo.getmPost_fix();
            // A matching cloud with an empty stored postfix falls back to the per-vendor postfix.
            if (ZmStringUtils.isEmptyOrNull(postfix)) {
                postfix = SsoDomainUtil.getPostfixForVendor(vendor);
            }
        } else {
            postfix = SsoDomainUtil.getPostfixForVendor(vendor);
        }

        return postfix;
    }

    public static int getCurrentVendor() {
        // Stays 0 when the product helper is null.
        int vendor = 0;
        ZoomProductHelper zoomProductHelper = PTApp.getInstance().getZoomProductHelper();
        if (zoomProductHelper != null) {
            ZMLog.d(TAG, "zoomProductHelper.getCurrentVendor()==" + zoomProductHelper.getCurrentVendor());
            vendor = zoomProductHelper.getCurrentVendor();
        }
        return vendor;
    }


    public static int getVendorByDomain(String domain) {
        int vendor = 0;
        // getCurrentDomain is read only for this log line and does not affect the result.
        ZMLog.d(TAG, "getSelectVendorByDomain==" + SsoDomainUtil.getCurrentDomain() + " domain==" + domain);
        // Returns 2 only on an exact match with getZoomDomain and 0 otherwise; domain must not be
        // null, since equals is called on it.
        if (domain.equals(SsoDomainUtil.getZoomDomain())) {
            vendor = 2;
        }
        return vendor;
    }

    public static void loginFromWebLaunch(PTAppProtos.WebLaunchedToLoginParam param) {
        AutoLogoffChecker.AutoLogoffInfo info = new AutoLogoffChecker.AutoLogoffInfo();
        // Type 4 with the vanity URL and SNS type is handed to the login screen opened below.
        info.type = 4;
        info.ssoVanityURL = param.getSsoVanityURL();
        info.snsType = param.getSnsType();

        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count > 0) {
            // Walks the stack from the top down to index 0, finishing every activity except
            // ConfActivityNormal and skipping null entries.
            for (int i = count - 1; i >= 0; i--) {
                ZMActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
                // 结束除会议外的所有activity
                if (!(activity instanceof ConfActivityNormal) && activity != null) {
                    activity.finish();
                }
            }
        }
        // Started from the global context, since the calling activities may already be finishing.
        LoginActivity.show(VideoBoxApplication.getGlobalContext(), false, -1, info);
    }

    private static void finishAllActivitiesExceptConf() {
        int count = ZMActivity.getInProcessActivityCountInStack();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                ZMActivity activity = ZMActivity.getInProcessActivityInStackAt(i);
                // 结束除会议外的所有activity
                if (!(activity instanceof ConfActivityNormal) && activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 是否多云
     */
    public static boolean isCloudSwitchEnabled(int loginType) {
        // Login type 1 or a build target other than 0 always gives false.
        if (loginType != 1
                && BuildConfig.BUILD_TARGET == 0) {
            PTApp ptApp = PTApp.getInstance();
            ZMNativeSsoCloudInfo cloudInfo = ptApp.getSSOCloudInfo();
            // A locked cloud info turns the switch off even when the app enables it; missing cloud
            // info does not.
            boolean enableCloudSwitch = ptApp.isEnableCloudSwitch()
                    && (cloudInfo == null || !cloudInfo.isMbLocked());
            if (!enableCloudSwitch) {
                return false;
            }
            List<String> cloudSwitchList = new ArrayList<String>();
            // True only when the call succeeds and fills at least one entry.
            boolean ret = ptApp.getCloudSwitchList(cloudSwitchList);
            if (!ret || cloudSwitchList.size() <= 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean hasActiveCallInConf() {
        // Both must hold; the process check is skipped when there is no active call.
        return PTApp.getInstance().hasActiveCall() && VideoBoxApplication.getNonNullInstance().isConfProcessRunning();
    }

    public static void setZoomSsoUrl(String domain) {
        ZoomProductHelper zmHelper = PTApp.getInstance().getZoomProductHelper();
        if (zmHelper == null) {
            return;
        }

        zmHelper.setCurrentVendor(2);
        PTApp.getInstance().setSSOURL(domain, 2);
    }

    public static boolean isFeatureDisabled() {
        // Returns false for every call.
        return false;
    }

    public static boolean isCloudVendor(int vendor) {
        // 100 is also in isLocalVendor, so the cloud and local sets overlap.
        return vendor == 100
                || vendor == 11
                || vendor == 22
                || vendor == 21
                || vendor == 23;
    }

    public static boolean isSsoVendor(int vendor) {
        // The cloud set without 100; each vendor here is also a cloud vendor.
        return vendor == 11
                || vendor == 22
                || vendor == 21
                || vendor == 23;
    }

    /**
     * 是否第三方登录
     */
    public static boolean isThirdPartyVendor(int vendor) {
        // A subset of isSsoVendor without 11.
        return vendor == 22
                || vendor == 21
                || vendor == 23;
    }

    public static boolean isKnownVendor(int vendor) {
        // Holds the same eight codes as isValidSsoVendor.
        return vendor == 100
                || vendor == 0
                || vendor == 2
                || vendor == 101
                || vendor == 11
                || vendor == 22
                || vendor == 21
                || vendor == 23;
    }

    public static boolean isLocalVendor(int vendor) {
        return vendor == 100
                || vendor == 101;
    }

    /**
     * isKnownVendor's eight codes plus 98, which no other predicate here accepts.
     */
    public static boolean isValidVendor(int vendor) {
        return vendor == 0
                || vendor == 2
                || vendor == 11
                || vendor == 98
                || vendor == 21
                || vendor == 22
                || vendor == 23
                || vendor == 100
                || vendor == 101;
    }

    public static boolean isValidSsoVendor(int vendor) {
        return vendor == 0
                || vendor == 2
                || vendor == 11
                || vendor == 21
                || vendor == 22
                || vendor == 23
                || vendor == 100
                || vendor == 101;
    }

}

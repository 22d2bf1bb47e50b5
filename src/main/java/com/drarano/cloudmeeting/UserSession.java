/*
 * Keeps the logged-in user, the token and the list of meeting accounts for the whole app in a
 * lazily created singleton. User data is written to SpUtils preferences under fixed keys and
 * cached in memory, so getUser reloads it from JSON after a process restart. The meeting account
 * list exists only in memory and is filled through setMeetingAccounts. The selected account id is
 * stored separately and resolved against that list, and selecting an account posts an EventBus
 * event. Many getters are alias names for a few core methods. All preference access uses App's
 * context, so the Application must already be created.
 */
package com.drarano.cloudmeeting;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean.MeetingAccountInfo;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户、token 与会议账号（会议室）列表，保存在 SpUtils 中
 */
public class UserSession {

    /**
     * Created on the first getInstance call; the method is synchronized so concurrent first calls
     * still create only one instance.
     */
    private static UserSession instance;

    private User user;
    /**
     * Never null: setMeetingAccounts replaces a null argument with an empty list, and
     * getCurrentAccount relies on that.
     */
    private ArrayList<MeetingAccountInfo> meetingAccounts = new ArrayList<>();

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private static Context context() {
        return App.getAppContext();
    }

    // ---------------- 登录用户 ----------------

    /** 登录或刷新用户信息后保存用户与 token */
    public void login(User u, boolean withAccount) {
        // saveUser fills a missing token from the stored one, so a profile without a token keeps
        // the session's token.
        saveUser(u);
        SpUtils.putBoolean(context(), "sp_is_login_160", true);
        SpUtils.putBoolean(context(), "sp_login_with_account", withAccount);
    }

    public void saveUser(User u) {
        if (u == null) return;
        // Example: a refreshed User with an empty token gets the previously saved account_token
        // instead of overwriting it with an empty value.
        if (TextUtils.isEmpty(u.token)) {
            u.token = SpUtils.getString(context(), "account_token", null);
        }
        user = u;
        // The whole object is stored as JSON for getUser, and key fields also go under their own
        // keys, so getUserId, getToken and getAccountEmail read them without parsing.
        SpUtils.putString(context(), "account_user", new Gson().toJson(u));
        SpUtils.putString(context(), "account_user_id", u.id);
        SpUtils.putString(context(), "account_email", u.email);
        SpUtils.putString(context(), "account_pmi", u.pmi);
        SpUtils.putString(context(), "account_token", u.token);
        SpUtils.saveUserName(context(), u.user_name);
    }

    public User getUser() {
        // The memory cache is filled lazily from JSON; if nothing was saved it stays null and null
        // is returned.
        if (user == null) {
            String json = SpUtils.getString(context(), "account_user", null);
            if (!TextUtils.isEmpty(json)) {
                user = new Gson().fromJson(json, User.class);
            }
        }
        return user;
    }

    public User getUserInfo() {
        return getUser();
    }

    public User getUserData() {
        return getUser();
    }

    public User getLoginUser() {
        return getUser();
    }

    public void setPmi(String pmi) {
        User u = getUser();
        if (u != null) {
            u.pmi = pmi;
            saveUser(u);
        }
        // The account whose id equals the user id is also updated, but only in memory, because the
        // account list is never written to preferences.
        MeetingAccountInfo own = getMeetingAccount(getUserId());
        if (own != null) {
            own.pmi = pmi;
        }
    }

    public boolean isPwdEmpty() {
        // True both when no user is stored and when the stored password is empty.
        return getUser() == null || TextUtils.isEmpty(getUser().password);
    }

    /**
     * Static, so it can be called without an instance; it clears memory, the stored user keys and
     * the selected account id, and sets the login flag to false. sp_login_with_account keeps its
     * value.
     */
    public static void logout() {
        UserSession s = getInstance();
        s.user = null;
        s.meetingAccounts.clear();
        for (String key : new String[]{"account_user", "account_user_id", "account_email", "account_pmi", "account_token", "sp_meeting_account_pre"}) {
            SpUtils.remove(context(), key);
        }
        SpUtils.putBoolean(context(), "sp_is_login_160", false);
    }

    // ---------------- 用户 ID（同一个值的多个名字） ----------------

    public String getUserId() {
        // Reads the preference on each call instead of the cached user and returns empty when
        // logged out; every alias below returns this same value.
        return SpUtils.getString(context(), "account_user_id", "");
    }

    public String getUserID() {
        return getUserId();
    }

    public String getUserKey() {
        return getUserId();
    }

    public String getAccount() {
        return getUserId();
    }

    public String getAccountId() {
        return getUserId();
    }

    public String getToken() {
        return SpUtils.getString(context(), "account_token", "");
    }

    public String getExecutorId() {
        return getUserId();
    }

    public String getLargeCapacity() {
        MeetingAccountInfo current = getCurrentAccount();
        // The current meeting account's value wins over the user's. Example: an empty account
        // value with a user value set returns the user's value. With no user stored the result is
        // an empty string.
        if (current != null && !TextUtils.isEmpty(current.largeCapacity)) {
            return current.largeCapacity;
        }
        return getUser() == null ? "" : getUser().large_capacity;
    }

    /** 认证手机号，为空表示未认证 */
    public String getCertPhone() {
        // Empty string for no user or no mobile, never null.
        return getUser() == null || getUser().mobile == null ? "" : getUser().mobile;
    }

    public String getPhone() {
        return getCertPhone();
    }

    public String getPhoneNumber() {
        return getCertPhone();
    }

    public String getCertificationInfo() {
        return getCertPhone();
    }

    // ---------------- 会议账号（会议室）列表 ----------------

    public void setMeetingAccounts(ArrayList<MeetingAccountInfo> accounts) {
        // A non-null list is kept by reference, so later changes the caller makes show up here.
        meetingAccounts = accounts == null ? new ArrayList<MeetingAccountInfo>() : accounts;
    }

    public void saveAccountList(ArrayList<MeetingAccountInfo> accounts) {
        setMeetingAccounts(accounts);
    }

    public void setMeetingAccountInfo(ArrayList<MeetingAccountInfo> accounts) {
        setMeetingAccounts(accounts);
    }

    public List<MeetingAccountInfo> getMeetingAccounts() {
        // The live internal list is returned, so changes callers make to it change the session's
        // accounts.
        return meetingAccounts;
    }

    public List<MeetingAccountInfo> getAccountList() {
        return meetingAccounts;
    }

    public List<MeetingAccountInfo> getMeetingAccountList() {
        return meetingAccounts;
    }

    /** 当前会议账号：上次选中的（sp_meeting_account_pre），否则为列表第一个 */
    public MeetingAccountInfo getCurrentAccount() {
        // Example: stored id "b" with accounts [a, b] returns b; an id matching no account returns
        // a; an empty list gives null.
        MeetingAccountInfo selected = getMeetingAccount(SpUtils.getString(context(), "sp_meeting_account_pre", ""));
        return selected != null || meetingAccounts.isEmpty() ? selected : meetingAccounts.get(0);
    }

    public MeetingAccountInfo getCurrentMeetingAccount() {
        return getCurrentAccount();
    }

    public MeetingAccountInfo getMeetingAccountInfo() {
        return getCurrentAccount();
    }

    public MeetingAccountInfo getAccountInfo() {
        return getCurrentAccount();
    }

    public void setCurrentMeetingAccount(MeetingAccountInfo account) {
        // A null account stores an empty id, so getCurrentAccount falls back to the first account;
        // no event is posted in that case.
        SpUtils.putString(context(), "sp_meeting_account_pre", account == null ? "" : account.id);
        if (account != null) {
            EventBus.getDefault().post(new MeetingAccountChangeEvent(account));
        }
    }

    public MeetingAccountInfo getMeetingAccount(String userId) {
        for (MeetingAccountInfo info : meetingAccounts) {
            // Accounts with a null id never match, and if ids repeat the first match wins.
            if (info.id != null && info.id.equals(userId)) {
                return info;
            }
        }
        return null;
    }

    public MeetingAccountInfo getMeetingAccountInfo(String userId) {
        return getMeetingAccount(userId);
    }

    public MeetingAccountInfo getAccountInfoByUserId(String userId) {
        return getMeetingAccount(userId);
    }

    public void clearMeetingAccount() {
        setCurrentMeetingAccount(null);
    }

    public void removeMeetingAccount(String id) {
        MeetingAccountInfo info = getMeetingAccount(id);
        // Removing the selected account leaves its id stored, so getCurrentAccount then falls back
        // to the first remaining account.
        if (info != null) {
            meetingAccounts.remove(info);
        }
    }

    // ---------------- 名称 ----------------

    public static String getAccountEmail() {
        return SpUtils.getString(context(), "account_email", "");
    }

    public static String getCalendarAccount() {
        // The stored email is used when present, otherwise the user id.
        return TextUtils.isEmpty(getAccountEmail()) ? getInstance().getUserId() : getAccountEmail();
    }

    /** 参会名称：用户名，其次上次入会名称，最后为设备型号 */
    public static String getDisplayName(Context context) {
        User u = getInstance().getUser();
        // Example: with no user name and no saved join_meeting_name, the result is Build.MODEL,
        // the device model string.
        if (u != null && !TextUtils.isEmpty(u.user_name)) {
            return u.user_name;
        }
        String joinName = SpUtils.getString(context, "join_meeting_name", null);
        return TextUtils.isEmpty(joinName) ? Build.MODEL : joinName;
    }

    public static String getDisplayName() {
        return getDisplayName(context());
    }

    public static String getUserName(Context context) {
        return getDisplayName(context);
    }

    public static String getUserName() {
        return getDisplayName();
    }

    public static String getNickName() {
        return getDisplayName();
    }

    public static String getDefaultDisplayName() {
        return getDisplayName();
    }

    public static String getJoinMeetingNameFromContext(Context context) {
        return getDisplayName(context);
    }

    public static String getDeviceId(Activity activity) {
        // ANDROID_ID comes from the system settings provider; a null value is turned into an empty
        // string.
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

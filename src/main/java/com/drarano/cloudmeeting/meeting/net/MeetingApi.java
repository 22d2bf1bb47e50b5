/*
 * Sends every backend request the app makes through one Retrofit-built MeetingApi2 client, bound
 * to a base URL chosen at getInstance time. Most methods fall into one of three senders: post for
 * form fields given as key/value pairs, postJson for a Gson-built body, or the multipart call in
 * updateUserProfile. Each request carries the current token and delivers its reply on the main
 * thread. Login and user-info replies pass through storeUser, which updates UserSession before the
 * caller sees them. Many public methods are plain aliases that forward to another method with the
 * same endpoint.
 */
package com.drarano.cloudmeeting.meeting.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.*;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

/**
 * 后台接口：每个方法向一个相对路径 POST，token 放在 Authorization 头中，结果交给 RetrofitCallback 解析
 */
public class MeetingApi {

    /** 指向其它后台地址的设置（系统属性），未设置时用 RequestConstants.apiBaseUrls 中当前环境的地址 */
    public static final String BASE_URL_PROPERTY = "cloudmeeting.api";

    /**
     * Each endpoint is one of these prefixes plus a file name. The path is relative, so it
     * resolves under baseUrl, which getInstance always ends with "/".
     */
    private static final String USER = "api/zoom/user/";
    private static final String ACCOUNT = "api/zoom/account/";
    private static final String MEETINGS = "api/sxMeetings/meetings/";
    private static final String WHITE_LIST = "api/sxMeetings/whiteList/";
    private static final String RECHARGE = "api/recharge/";
    private static final String APP = "api/app/";

    /**
     * Replaced only inside the synchronized getInstance, whenever the resolved base URL changes.
     */
    private static MeetingApi instance;

    private final String baseUrl;
    private final MeetingApi2 api;

    private MeetingApi(String baseUrl) {
        this.baseUrl = baseUrl;
        // 回调在主线程执行
        Executor mainThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                // Each callback gets its own Handler on the main looper, so RetrofitCallback and
                // every ApiCallback run on the UI thread.
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
        // The Retrofit client is fixed to baseUrl for the life of this instance. Switching
        // backends needs a new MeetingApi.
        api = new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(mainThread).build().create(MeetingApi2.class);
    }

    public static synchronized MeetingApi getInstance() {
        // The system property, when set, overrides the environment default. env's ordinal indexes
        // apiBaseUrls, so that array has to follow the enum's declaration order.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, RequestConstants.apiBaseUrls[RequestConstants.env.ordinal()]);
        // A base ending in "/app" becomes "/app/". Retrofit rejects a base URL whose path does not
        // end in "/", and the check below compares this normalized form.
        baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // A changed property or environment rebuilds the client on the next call. Callers that
        // keep an old MeetingApi reference keep the old base.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new MeetingApi(baseUrl);
        }
        return instance;
    }

    /** 其它请求（如版本检查）直接用的 Retrofit 接口 */
    public MeetingApi2 getApi() {
        return api;
    }

    private static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        // The token is read from SpUtils on every request, so a token saved by a login applies to
        // the very next call.
        headers.put("Authorization", SpUtils.getToken());
        return headers;
    }

    /** 以 key, value, key, value... 提交参数（null 提交为空串） */
    private <T extends BaseBean> void post(String path, Class<T> type, ApiCallback cb, Object... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments are read two at a time as key then value. An odd count throws
        // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException. Values go
        // through String.valueOf, so booleans become "true"/"false" and a JSONArray becomes its
        // JSON text. A repeated key keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put((String) keyValues[i], keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        api.post(headers(), path, params).enqueue(new RetrofitCallback<>(cb, type));
    }

    private <T extends BaseBean> void postJson(String path, JsonObject body, Class<T> type, ApiCallback cb) {
        // The Gson tree is sent as its JSON text with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        api.postBody(headers(), requestBody, path).enqueue(new RetrofitCallback<>(cb, type));
    }

    /** 登录、用户信息的结果先保存用户和 token，再交给调用者 */
    private ApiCallback<UserInfoBean> storeUser(final ApiCallback<UserInfoBean> cb, final Boolean loginWithAccount) {
        return new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                // The session is updated only when the reply has a data object. The caller's
                // onSuccess still runs every time, possibly with a null bean.
                if (bean != null && bean.data != null) {
                    // A null flag means a profile refresh, which saves the user. Any other value
                    // means a login, which passes the flag on to UserSession. Every login method
                    // in this class passes true.
                    if (loginWithAccount == null) {
                        UserSession.getInstance().saveUser(bean.data);
                    } else {
                        UserSession.getInstance().login(bean.data, loginWithAccount);
                    }
                }
                cb.onSuccess(bean);
            }

            @Override
            public void onError(int code, String errMessage, JSONObject data) {
                // Errors pass straight through and leave the session unchanged.
                cb.onError(code, errMessage, data);
            }
        };
    }

    // ---------------- 验证码与登录 ----------------

    public void getServerTime(String phone, ApiCallback<ServerTimeBean> cb) {
        // Only the phone is sent. The reply type is ServerTimeBean.
        post(USER + "getServerTime.do", ServerTimeBean.class, cb, "phone", phone);
    }

    public void sendLoginVerificationCode(String type, String phone, String countryCode, String timestamp, String nounce, ApiCallback<CommonBean> cb) {
        // type chooses the purpose of the code, and the wrappers below each pass a fixed value. A
        // null argument is sent as "".
        post(USER + "GetVerificationCode.do", CommonBean.class, cb,
                "type", type, "phone", phone, "countryCode", countryCode, "timestamp", timestamp, "nounce", nounce);
    }

    public void sendLoginCode(String phone, String countryCode, String timestamp, String nounce, ApiCallback<CommonBean> cb) {
        sendLoginVerificationCode("login", phone, countryCode, timestamp, nounce, cb);
    }

    public void sendBindMobileCode(String phone, String countryCode, String timestamp, String nounce, ApiCallback<CommonBean> cb) {
        sendLoginVerificationCode("bind", phone, countryCode, timestamp, nounce, cb);
    }

    public void sendPasswordCode(String phone, String countryCode, String timestamp, String nounce, ApiCallback<CommonBean> cb) {
        sendLoginVerificationCode("password", phone, countryCode, timestamp, nounce, cb);
    }

    public void sendVerifyCode(String phone, String countryCode, ApiCallback<CommonBean> cb) {
        // The unregister code is requested with empty timestamp and nounce.
        sendLoginVerificationCode("unregister", phone, countryCode, "", "", cb);
    }

    public void validateLogin(String type, String phone, String countryCode, String code, String ip, ApiCallback<UserInfoBean> cb) {
        // A successful validation is stored as a login through storeUser(cb, true).
        post(USER + "validateLogin.do", UserInfoBean.class, storeUser(cb, true),
                "type", type, "phone", phone, "countryCode", countryCode, "code", code, "ip", ip);
    }

    public void universalLogin(String account, String password, ApiCallback<UserInfoBean> cb) {
        post(USER + "universalLogin.do", UserInfoBean.class, storeUser(cb, true), "account", account, "password", password);
    }

    public void login(String email, String password, ApiCallback<UserInfoBean> cb) {
        // Email login with a password uses the same universalLogin endpoint, with the email sent
        // as account.
        universalLogin(email, password, cb);
    }

    public void emailLogin(String email, ApiCallback<UserInfoBean> cb) {
        post(USER + "emailLogin.do", UserInfoBean.class, storeUser(cb, true), "email", email);
    }

    public void validatePassword(String phone, String code, ApiCallback<UserInfoBean> cb) {
        // This is not wrapped in storeUser, so a password-reset check leaves the saved session
        // untouched.
        post(USER + "validatePassword.do", UserInfoBean.class, cb, "phone", phone, "code", code);
    }

    // ---------------- 用户与账号 ----------------

    public void getUserInfo(ApiCallback<UserInfoBean> cb) {
        // No form fields are sent, only the Authorization header. The reply is saved through
        // saveUser, because the flag is null.
        post(USER + "getUserInfo.do", UserInfoBean.class, storeUser(cb, null));
    }

    public void refreshUserInfo(ApiCallback<UserInfoBean> cb) {
        // refreshUserInfo, requestUserInfo, requestUserDetail and getAccountInfo all forward here,
        // so each of them also overwrites the saved user.
        getUserInfo(cb);
    }

    public void requestUserInfo(ApiCallback<UserInfoBean> cb) {
        getUserInfo(cb);
    }

    public void requestUserDetail(ApiCallback<UserInfoBean> cb) {
        getUserInfo(cb);
    }

    public void getAccountInfo(ApiCallback<UserInfoBean> cb) {
        getUserInfo(cb);
    }

    /** 修改用户名、密码，头像文件以 multipart 上传（avatarFilePath 为空时不上传） */
    public void updateUserProfile(String account, String newPwd, String oldPwd, String userName, String avatarFilePath, ApiCallback<BaseBean> cb) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The four text parts are always added, whether or not their values changed.
        parts.add(MultipartBody.Part.createFormData("account", account));
        parts.add(MultipartBody.Part.createFormData("newPwd", newPwd));
        parts.add(MultipartBody.Part.createFormData("oldPwd", oldPwd));
        parts.add(MultipartBody.Part.createFormData("user_name", userName));
        if (!TextUtils.isEmpty(avatarFilePath)) {
            File file = new File(avatarFilePath);
            // The avatar is labeled image/jpeg whatever the file's actual format. Its part
            // filename is the last segment of avatarFilePath.
            parts.add(MultipartBody.Part.createFormData("avatar", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        // A multipart upload cannot go through post, so it calls the Retrofit interface directly
        // with the same headers and callback handling.
        api.postMultipartParts(headers(), parts, USER + "updateUserProfile.do").enqueue(new RetrofitCallback<>(cb, BaseBean.class));
    }

    public void updateUserInfo(String account, String newPwd, String oldPwd, String userName, String avatarFilePath, ApiCallback<BaseBean> cb) {
        updateUserProfile(account, newPwd, oldPwd, userName, avatarFilePath, cb);
    }

    /** 找回/设置密码：token 来自 validatePassword 的结果 */
    public void updateUser(String userId, String userName, String email, String newPwd, String oldPwd, String mobile, String pmi, String token, ApiCallback<BaseBean> cb) {
        // Every field is always sent, and a null becomes "".
        post(USER + "updateUser.do", BaseBean.class, cb, "userId", userId, "user_name", userName, "email", email,
                "newPwd", newPwd, "oldPwd", oldPwd, "mobile", mobile, "pmi", pmi, "token", token);
    }

    public void updateAccountInfo(String userId, String token, String pmi, String userName, String email, String newPwd, String oldPwd, String mobile, ApiCallback<BaseBean> cb) {
        // The argument order here differs from updateUser's (token and pmi come earlier), so check
        // positions when calling either method.
        updateUser(userId, userName, email, newPwd, oldPwd, mobile, pmi, token, cb);
    }

    public void bindMobile(String phone, String code, ApiCallback<BaseBean> cb) {
        post(USER + "bindMobile.do", BaseBean.class, cb, "phone", phone, "code", code);
    }

    public void checkAccountStatus(String userId, ApiCallback<CommonBean> cb) {
        post(USER + "checkAccountStatus.do", CommonBean.class, cb, "userId", userId);
    }

    public void checkVerifyCode(String phone, String code, ApiCallback<CommonBean> cb) {
        post(USER + "checkVerifyCode.do", CommonBean.class, cb, "phone", phone, "code", code);
    }

    public void unregisterAccount(String phone, ApiCallback<CommonBean> cb) {
        post(USER + "unregisterAccount.do", CommonBean.class, cb, "phone", phone);
    }

    /** 无邮箱账号直接注销（不经验证码） */
    public void cancelAccount(String phone, ApiCallback<CommonBean> cb) {
        post(USER + "cancelAccount.do", CommonBean.class, cb, "phone", phone);
    }

    // ---------------- 会议室（子账号） ----------------

    public void getMeetingRoomList(ApiCallback<MeetingAccountInfoBean> cb) {
        // No form fields are sent. The account comes from the Authorization token.
        post(ACCOUNT + "getMeetingRoomList.do", MeetingAccountInfoBean.class, cb);
    }

    public void requestMeetingAccountInfo(ApiCallback<MeetingAccountInfoBean> cb) {
        getMeetingRoomList(cb);
    }

    public void bindSubAccount(String account, String password, ApiCallback<AccountBingdingInfoBean> cb) {
        post(ACCOUNT + "bindSubAccount.do", AccountBingdingInfoBean.class, cb, "account", account, "password", password);
    }

    public void deleteSubAccount(String id, ApiCallback<SubAccountDeleteInfoBean> cb) {
        post(ACCOUNT + "deleteSubAccount.do", SubAccountDeleteInfoBean.class, cb, "id", id);
    }

    public void isSubAccountBinding(String id, ApiCallback<IsSubaccountBindingInfoBean> cb) {
        post(ACCOUNT + "isSubAccountBinding.do", IsSubaccountBindingInfoBean.class, cb, "id", id);
    }

    // ---------------- 会议 ----------------

    public void arrangeMeeting(MeetingBean meeting, ApiCallback<CommonBean> cb) {
        // MeetingBean is turned into a JSON object by Gson, which by default leaves out null
        // fields.
        postJson(MEETINGS + "arrangeMeeting.do", new Gson().toJsonTree(meeting).getAsJsonObject(), CommonBean.class, cb);
    }

    public void updateMeeting(String id, MeetingBean meeting, ApiCallback<BaseBean> cb) {
        JsonObject body = new Gson().toJsonTree(meeting).getAsJsonObject();
        // The id is added after serializing, so it replaces any id the bean itself produced.
        body.addProperty("id", id);
        postJson(MEETINGS + "updateMeeting.do", body, BaseBean.class, cb);
    }

    /** 会议详情：id 可为会议记录 id、会议号或虚拟会议号 */
    public void getMeeting(String id, ApiCallback<MeetingInfoBean> cb) {
        post(MEETINGS + "getMeeting.do", MeetingInfoBean.class, cb, "id", id);
    }

    public void getMeetingInfo(String id, ApiCallback<MeetingInfoBean> cb) {
        getMeeting(id, cb);
    }

    public void getMeetingList(String pageSize, String page, ApiCallback<MeetingListBean> cb) {
        post(MEETINGS + "getMeetingList.do", MeetingListBean.class, cb, "pageSize", pageSize, "page", page);
    }

    public void deleteMeeting(String id, ApiCallback<BaseBean> cb) {
        post(MEETINGS + "deleteMeeting.do", BaseBean.class, cb, "id", id);
    }

    public void getUserPoolBinding(String meetingNo, String userName, ApiCallback<UserPoolBindingInfoBean> cb) {
        post(MEETINGS + "getUserPoolBinding.do", UserPoolBindingInfoBean.class, cb, "meetingNo", meetingNo, "user_name", userName);
    }

    public void getMeetingToken(String virtualMeetingId, boolean start, ApiCallback<MeetingTokenBean> cb) {
        // start is sent as the text "true" or "false".
        post(MEETINGS + "getMeetingToken.do", MeetingTokenBean.class, cb, "virtualMeetingId", virtualMeetingId, "start", start);
    }

    public void joinMeeting(String account, String virtualMeetingId, String meetingId, String deviceId, String type, ApiCallback<CommonBean> cb) {
        post(MEETINGS + "joinMeeting.do", CommonBean.class, cb, "account", account, "virtualMeetingId", virtualMeetingId,
                "meetingId", meetingId, "deviceId", deviceId, "type", type);
    }

    /** 入会（"0"）/离会（"1"）记录 */
    public void joinRecord(String userName, String meetingId, String currentMeetingId, String nickName, String type, boolean isApp, ApiCallback<CommonBean> cb) {
        // isApp is sent as "true" or "false".
        post(MEETINGS + "joinRecord.do", CommonBean.class, cb, "user_name", userName, "meetingId", meetingId,
                "currentMeetingId", currentMeetingId, "nick_name", nickName, "type", type, "isApp", isApp);
    }

    public void getMeetingEndTime(String meetingId, ApiCallback<GetMeetingEndTime> cb) {
        post(MEETINGS + "getMeetingEndTime.do", GetMeetingEndTime.class, cb, "meetingId", meetingId);
    }

    public void getMeetingShortLinks(String meetingNo, ApiCallback<InviteDetailsBean> cb) {
        // This literal path is the same as MEETINGS plus the file name.
        post("api/sxMeetings/meetings/get_meetings_short_links.do", InviteDetailsBean.class, cb, "meetingNo", meetingNo);
    }

    public void getInviteDetails(String meetingNo, ApiCallback<InviteDetailsBean> cb) {
        getMeetingShortLinks(meetingNo, cb);
    }

    // ---------------- 个人会议室（PMI）设置 ----------------

    public void getPmiSetting(ApiCallback<PmiInfoBean> cb) {
        post(MEETINGS + "getPmiSetting.do", PmiInfoBean.class, cb);
    }

    public void updateUserSetting(boolean joinBeforeHost, String pmiPassword, boolean hostVideo, boolean participantsVideo, boolean signIn, JSONArray whiteList, ApiCallback<CommonBean> cb) {
        // Each boolean flag is sent as "true"/"false". whiteList is sent as its JSON array text
        // inside an ordinary form field.
        post(MEETINGS + "updateUserSetting.do", CommonBean.class, cb, "join_before_host", joinBeforeHost, "pmi_password", pmiPassword,
                "host_video", hostVideo, "participants_video", participantsVideo, "sign_in", signIn, "whiteList", whiteList);
    }

    // ---------------- 白名单 ----------------

    public void getWhiteList(String page, String pageSize, String keyword, ApiCallback<GroupListInfoBean> cb) {
        post(WHITE_LIST + "getWhiteList.do", GroupListInfoBean.class, cb, "page", page, "pageSize", pageSize, "keyword", keyword);
    }

    public void addWhiteList(String name, ApiCallback<AddNewGroupInfoBean> cb) {
        post(WHITE_LIST + "addWhiteList.do", AddNewGroupInfoBean.class, cb, "name", name);
    }

    public void updateWhiteList(String groupId, String name, ApiCallback<CommonBean> cb) {
        post(WHITE_LIST + "updateWhiteList.do", CommonBean.class, cb, "id", groupId, "name", name);
    }

    public void deleteWhiteList(String groupId, ApiCallback<CommonBean> cb) {
        post(WHITE_LIST + "deleteWhiteList.do", CommonBean.class, cb, "id", groupId);
    }

    public void getWhiteListGroupMembers(String page, String pageSize, String keyword, String groupId, ApiCallback<GroupMemberListInfoBean> cb) {
        post(WHITE_LIST + "getWhiteListGroupMembers.do", GroupMemberListInfoBean.class, cb, "page", page, "pageSize", pageSize,
                "keyword", keyword, "groupId", groupId);
    }

    /** groupName 不为空时新建该分组并加入成员，否则成员加入各自的 white_list_group_id */
    public void addWhiteListGroupMembers(String groupName, JSONArray members, ApiCallback<CommonBean> cb) {
        // members is sent as JSON array text in a form field. A null groupName is sent as "".
        post(WHITE_LIST + "addWhiteListGroupMembers.do", CommonBean.class, cb, "name", groupName, "members", members);
    }

    public void deleteWhiteListGroupMembers(JSONArray ids, ApiCallback<CommonBean> cb) {
        // ids is sent as JSON array text.
        post(WHITE_LIST + "deleteWhiteListGroupMembers.do", CommonBean.class, cb, "ids", ids);
    }

    // ---------------- 充值 ----------------

    public void getRechargeInfo(String type, ApiCallback<RechargeInfoBean> cb) {
        post(RECHARGE + "getRechargeInfo.do", RechargeInfoBean.class, cb, "type", type);
    }

    public void appTopup(String menuBagId, String personId, String isOnlineBuy, String totPrice, String payType, ApiCallback<AppTopupInfoBean> cb) {
        // All values are passed through as strings exactly as given, including the price.
        post(RECHARGE + "appTopup.do", AppTopupInfoBean.class, cb, "menuBagId", menuBagId, "personId", personId,
                "isOnlineBuy", isOnlineBuy, "totPrice", totPrice, "payType", payType);
    }

    public void getOrderState(String orderNo, ApiCallback<StateInfoBean> cb) {
        post(RECHARGE + "getOrderState.do", StateInfoBean.class, cb, "orderNo", orderNo);
    }

    // ---------------- 广告与统计 ----------------

    public void getAdsInfo(ApiCallback<AdsInfoBean> cb) {
        // Only the Authorization header is sent, with no form fields.
        post(APP + "getAdsInfo.do", AdsInfoBean.class, cb);
    }

    public void installStatistics(ApiCallback<CommonBean> cb) {
        post(APP + "installStatistics.do", CommonBean.class, cb);
    }
}

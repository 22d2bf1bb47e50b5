/*
 * Adapts a Retrofit raw-body callback into an ApiCallback. The HTTP body is read as text and its
 * JSON "code" field is checked; the text is then either parsed with Gson into the bean class given
 * at construction or routed as an error. Some error codes never reach the caller and are instead
 * posted on the default EventBus as logout, account-deletion or key-change events. Failures the
 * caller does see arrive through onError: 4097 for transport failures, 4098 for parse or
 * unexpected errors, and the HTTP status for non-200 responses.
 */
package com.drarano.cloudmeeting.meeting.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.ChangeZoomKeyEvent;
import com.drarano.cloudmeeting.meeting.bean.event.LogoutEvent;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountDeleteEvent;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallback<T extends BaseBean> implements Callback<ResponseBody> {

    /**
     * May be null; every path checks it before calling, so a null callback silently drops the
     * result. The raw type lets a plain BaseBean be passed to onSuccess.
     */
    public ApiCallback callback;

    Class<T> beanType;

    public RetrofitCallback(ApiCallback callback, Class<T> beanType) {
        this.callback = callback;
        this.beanType = beanType;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            String responseText = response.body().string();
            // The body is read before the status check, and only HTTP 200 goes on to parse the
            // JSON envelope.
            if (response.code() == 200) {
                if (callback != null) {
                    JSONObject respJsonObj = new JSONObject(responseText);
                    String code = respJsonObj.optString("code");
                    // Success means the string "200" in the body's code field, which is separate
                    // from the HTTP status; the whole text, not just a data field, is mapped onto
                    // beanType.
                    if ("200".equals(code)) {
                        BaseBean bean = new Gson().fromJson(responseText, beanType);
                        callback.onSuccess(bean);
                    } else {
                        String errMessage = respJsonObj.optString("msg");
                        String errData = respJsonObj.optString("data");
                        JSONObject addData = respJsonObj.optJSONObject("addData");
                        // Codes 100001, 100014 and 100030 through 100040 post a LogoutEvent and
                        // skip onError; for example, "100035" logs out but "100094" goes on to the
                        // next check. A non-numeric code makes Integer.valueOf throw, which falls
                        // to the catch block and reports 4098.
                        if (code.equals("100001") || code.equals("100014") || (Integer.valueOf(code) >= 100030 && Integer.valueOf(code) <= 100040)) {
                            EventBus.getDefault().post(new LogoutEvent(1, errMessage));
                        } else if (code.equals("100094")) {
                            // The deleted account's id comes from addData.id; without addData, it
                            // is sent as an empty string.
                            String accountId = "";
                            if (addData != null) {
                                accountId = addData.optString("id");
                            }
                            EventBus.getDefault().post(new MeetingAccountDeleteEvent(errMessage, accountId));
                        } else if (code.equals("100466")) {
                            EventBus.getDefault().post(new ChangeZoomKeyEvent());
                        } else {
                            if(!TextUtils.isEmpty(code)){
                                int errorCode = Integer.valueOf(code);
                                callback.onError(errorCode, errMessage, addData);
                            }else{
                                callback.onError(4098,errMessage,addData);
                            }

                        }
                    }
                }
            } else {
                // Any other HTTP status, such as 500, is passed as the error code with the generic
                // unknown-error string.
                if (callback != null) {
                    callback.onError(response.code(), MeetingUtils.getString(R.string.ERROR_UNKNOWN), null);
                }
            }
        } catch (Exception e) {
            // JSON parse failures, Gson errors and exceptions thrown inside the caller's own
            // onSuccess or onError all land here and are reported as 4098.
            if (callback != null) {
                callback.onError(4098, MeetingUtils.getString(R.string.ERROR_UNKNOWN), null);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            // Transport failures, such as a timeout or no connection, report 4097 with the
            // ERROR_BREAK string.
            callback.onError(4097, MeetingUtils.getString(R.string.ERROR_BREAK), null);
        }
    }


}

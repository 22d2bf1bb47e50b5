/*
 * Receives either a parsed response bean or an error code, message and extra JSON.
 */
package com.drarano.cloudmeeting.meeting.net;

import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;

import org.json.JSONObject;

public interface ApiCallback<T extends BaseBean> {

	void onSuccess(T t);

	void onError(int code, String errMessage, JSONObject data);

}

/*
 * Receives WeChat's callback after a payment: onCreate hands the launching intent to the WeChat
 * API, which then calls onResp. Non-payment responses just close the page. A failed or cancelled
 * payment shows a toast and reports false. A successful one is confirmed by querying the state of
 * RechargeActivity.currentOrderNo before reporting. The payment outcomes end in done, which posts
 * PayResultEvent and finishes.
 */
package com.drarano.cloudmeeting.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.drarano.cloudmeeting.meeting.activity.RechargeActivity;
import com.drarano.cloudmeeting.meeting.bean.event.PayResultEvent;
import com.drarano.cloudmeeting.meeting.bean.net.StateInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 微信支付结果回调页：微信回报已支付时以服务器上的订单状态为准，结果以 PayResultEvent 通知充值页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the WeChat API does not handle the intent, no callback will arrive, so the page
        // closes at once.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            ToastUtils.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败");
            done(false);
        } else {
            // Runs asynchronously. The activity stays open until one of the two callbacks calls
            // done.
            MeetingApi.getInstance().getOrderState(RechargeActivity.currentOrderNo, new ApiCallback<StateInfoBean>() {
                @Override
                public void onSuccess(StateInfoBean response) {
                    SpUtils.putBoolean(WXPayEntryActivity.this, "sp_show_downgrade_dialog", true); //设置显示降级提示
                    ToastUtils.show("充值成功");
                    done(true);
                }

                @Override
                public void onError(int code, String message, JSONObject extra) {
                    ToastUtils.show("充值失败:" + message);
                    done(false);
                }
            });
        }
    }

    private void done(boolean paid) {
        // Posted before finish, so the recharge page gets the result as this page closes.
        EventBus.getDefault().post(new PayResultEvent(paid));
        finish();
    }
}

package com.drarano.cloudmeeting.meeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.net.StateInfoBean;
import com.drarano.cloudmeeting.meeting.net.LocalBackend;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** 充值：套餐、下单、支付（计费替身答未支付）、订单状态，协议页 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private String api;

    @Before
    public void setUp() throws Exception {
        LocalBackend.start();
        api = System.getProperty(MeetingApi.BASE_URL_PROPERTY);
        LocalBackend.login(LocalBackend.newPhone());
    }

    @After
    public void tearDown() {
        System.setProperty(MeetingApi.BASE_URL_PROPERTY, api);
    }

    @Test
    public void personalAccountOrdersAPlanAndStaysUnpaid() throws Exception {
        RechargeActivity recharge = openPlans();
        assertEquals("升级专业版", ((TextView) recharge.findViewById(R.id.tv_title)).getText().toString());
        recharge.rb25.performClick();
        recharge.ictvTwo.performClick();
        assertEquals("1800元 立即升级", recharge.btnRecharge.getText().toString());
        assertEquals("1800元", ((TextView) recharge.ictvTwo.findViewById(R.id.tv_price)).getText().toString());
        recharge.rbAlipay.performClick();
        pay(recharge);

        assertEquals("支付失败", LocalBackend.await(RechargeActivityTest::toast));
        assertFalse(recharge.isFinishing());
        assertEquals(Integer.valueOf(100064), orderState());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void billingAnsweringPaidIsCheckedWithTheServer() throws Exception {
        RechargeActivity recharge = openPlans();
        pay(recharge); // 微信支付为默认，未安装微信
        assertEquals("请先安装微信", toast());

        recharge.rbAlipay.performClick();
        pay(recharge);
        assertEquals("充值失败:订单未支付", LocalBackend.await(RechargeActivityTest::toast));

        PayResp paid = new PayResp(); // 微信回报已支付
        ShadowToast.reset();
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(paid);
        assertEquals("充值失败:订单未支付", LocalBackend.await(RechargeActivityTest::toast));
        assertFalse(recharge.paying || recharge.isFinishing());
        assertEquals(Integer.valueOf(100064), orderState());
    }

    @Test
    public void payingWithNoPlanGoesNoFurther() throws Exception {
        RechargeActivity.currentOrderNo = "";
        System.setProperty(MeetingApi.BASE_URL_PROPERTY, "http://127.0.0.1:1/"); // 套餐没能取到
        RechargeActivity recharge = open(new Intent(), RechargeActivity.class);
        LocalBackend.await(RechargeActivityTest::toast);
        recharge.rbAlipay.performClick();
        pay(recharge);

        assertEquals("充值信息异常", toast());
        assertFalse(recharge.paying);
        assertEquals("", RechargeActivity.currentOrderNo);
    }

    @Test
    public void agreementAndGuideOpenInTheWebScreens() throws Exception {
        RechargeActivity recharge = openPlans();
        recharge.tv_agreement.performClick();
        WebActivity web = open(shadowOf(recharge).getNextStartedActivity(), WebActivity.class);

        assertEquals("用户充值协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(RequestConstants.buyAgreementUrl, shadowOf(web.web).getLastLoadedUrl());
        shadowOf(web.web).getWebViewClient().shouldOverrideUrlLoading(web.web, "https://elsewhere.example/"); // 不在白名单
        assertEquals(RequestConstants.buyAgreementUrl, shadowOf(web.web).getLastLoadedUrl());

        SettingNoLoginActivity settings = open(new Intent(), SettingNoLoginActivity.class);
        settings.findViewById(R.id.item_useManual).performClick();
        NoFilterWebActivity guide = open(shadowOf(settings).getNextStartedActivity(), NoFilterWebActivity.class);
        assertEquals(RequestConstants.guideUrl, shadowOf(guide.web).getLastLoadedUrl());
    }

    /** 登录后在会议室列表点“升级”，等套餐显示 */
    private static RechargeActivity openPlans() throws Exception {
        MeetingAccountListActivity rooms = open(new Intent(), MeetingAccountListActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_roomlist);
        View upgrade = LocalBackend.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 ? list.getChildAt(0).findViewById(R.id.bt_meeting_room_upgrade) : null;
        });
        upgrade.performClick();
        RechargeActivity recharge = open(shadowOf(rooms).getNextStartedActivity(), RechargeActivity.class);
        LocalBackend.await(() -> recharge.rechargeInfos);
        return recharge;
    }

    /** 点“立即升级”，像用户一样稍停（防重复点击 700ms）；ButterKnife 的点击去抖要主线程跑过才放开 */
    private static void pay(RechargeActivity recharge) throws Exception {
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        recharge.btnRecharge.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Integer orderState() throws Exception {
        LocalBackend.Reply<StateInfoBean> state = new LocalBackend.Reply<>();
        MeetingApi.getInstance().getOrderState(RechargeActivity.currentOrderNo, state);
        return LocalBackend.await(() -> state.bean != null ? Integer.valueOf(200) : state.code);
    }

    /** ToastUtils 用自定义布局，文字在 tv_tip 里 */
    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_tip)).getText().toString();
    }

    /** 测试用：把支付宝计费替身设为“已支付” */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }
}

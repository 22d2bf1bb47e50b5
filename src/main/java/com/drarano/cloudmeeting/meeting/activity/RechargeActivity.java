/*
 * Lets the user choose a seat-count plan, a duration package and a payment channel, asks the
 * server to create an order, and hands that order to the WeChat or Alipay SDK. Plan presets load
 * asynchronously; planIndex picks a RechargeInfo, and selectedIndex picks one of its menuBagList
 * entries, which selectDuration copies into selectedDetailInfo for the button label and the order
 * request. The paying flag rejects new payment attempts until an outcome clears it. Alipay results
 * come back from a worker thread through handler into handleMessage, which queries the order by
 * currentOrderNo; a PayResultEvent received on the EventBus also clears the flag.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.PayResult;
import com.drarano.cloudmeeting.meeting.bean.event.PayResultEvent;
import com.drarano.cloudmeeting.meeting.bean.net.AppTopupInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.RechargeInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.StateInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.AppUtil;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemChargeTimeView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Implements HandlerCallback so the Alipay worker thread can deliver its result to handleMessage
 * through handler.
 */
public class RechargeActivity extends BaseActivity implements MessageHandler.HandlerCallback {

    @BindView(R.id.head_view)
    HeaderView headView;
    @BindView(R.id.rb_10)
    RadioButton rb10;
    @BindView(R.id.rb_25)
    RadioButton rb25;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rg_fang)
    RadioGroup rgFang;
    @BindView(R.id.ictv_one)
    ItemChargeTimeView ictvOne;
    @BindView(R.id.ictv_two)
    ItemChargeTimeView ictvTwo;
    @BindView(R.id.ictv_three)
    ItemChargeTimeView ictvThree;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;
    @BindView(R.id.rg_charge_way)
    RadioGroup rgChargeWay;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.ll_all_duration)
    LinearLayout ll_all_duration;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * Created and registered in initData, used for install and version checks and sendReq, and
     * released in onDestroy.
     */
    IWXAPI wxApi; //微信支付


    /**
     * Indexed by planIndex and filled in initData in the same 0..3 order that the rgFang listener
     * maps ids to.
     */
    private RadioButton[] personCountRadios = new RadioButton[4]; //人数选择radioButton
    /**
     * Position i shows menuBagList entry i, so at most the first three packages of a plan are
     * visible.
     */
    private ItemChargeTimeView[] durationViews = new ItemChargeTimeView[3]; //可选时长的view数组

    /**
     * Index into the selected plan's menuBagList; it is not reset when the presets finish loading.
     */
    private int selectedIndex = 0; //选中的充值时长索引
    /**
     * Index into rechargeInfos; it stays 0 until the user checks a radio.
     */
    private int planIndex = 0; //选中的人数计划索引


    public ArrayList<RechargeInfoBean.RechargeInfo> rechargeInfos; //充值预设信息
    private RechargeInfoBean.RechargeInfo selectedRechargeInfo = null; //用户选中的各人数预设
    /**
     * Keeps its previous value when selectDuration is given an index outside the current plan's
     * package list.
     */
    private RechargeInfoBean.RechargeInfo.RechargeDetailInfo selectedDetailInfo = null; //用户选中的各人数预设详情
    private MessageHandler handler = new MessageHandler(this);

    /**
     * Static, so it is shared by every instance of this activity and outlives it; it is written in
     * the createOrder callbacks and read by checkOrderState.
     */
    public static String currentOrderNo = ""; //当前要检查订单状态的订单号

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Set true in createOrder and set false on an order error, a rejected WeChat request, an
     * Alipay failure, a PayResultEvent, and at the start of checkOrderState.
     */
    public boolean paying = false; //是否正在请求支付

    @Override
    protected void initViews2() {
        headView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        // Users of type "3" see an upgrade title, and all other users see a renewal title.
        if (UserSession.getInstance().getUserInfo().type.equals("3")) {
            headView.setTitle("升级专业版");
        } else {
            headView.setTitle("专业版续费");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps the subscriber from being registered twice, which EventBus refuses by
        // throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEventMainThread(PayResultEvent response) {
        if (response != null) {
            paying = false;
            if (response.suc)
                finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        // Null only if initData never ran.
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
        }
    }

    @Override
    protected void initData() {
        // Created with a null app id, so the id is supplied separately through registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID"); //注册到微信支付SDK

        personCountRadios[0] = rb10;
        personCountRadios[1] = rb25;
        personCountRadios[2] = rb50;
        personCountRadios[3] = rb100;

        durationViews[0] = ictvOne;
        durationViews[1] = ictvTwo;
        durationViews[2] = ictvThree;

        rgFang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids missing from this switch leave planIndex unchanged.
                switch (checkedId) {
                    case R.id.rb_10:
                        planIndex = 0;
                        break;
                    case R.id.rb_25:
                        planIndex = 1;
                        break;
                    case R.id.rb_50:
                        planIndex = 2;
                        break;
                    case R.id.rb_100:
                        planIndex = 3;
                        break;
                }
                selectedRechargeInfo = getSelectedRechargeInfo(); //获取用户选择的人数预设
                // Switching plans always resets the duration to the first package of the new plan.
                selectDuration(0); //默认选中第一项充值时长

            }
        });

        loadRechargeInfo();
    }

    /**
     * Returns null until the presets have loaded; planIndex must be below the list size, so with
     * four presets planIndex 3 gives the last one.
     */
    private RechargeInfoBean.RechargeInfo getSelectedRechargeInfo() { //从rechargeInfos中根据planIndex获取用户选中的rechargeInfo
        if (rechargeInfos != null && rechargeInfos.size() > 0) {
            return rechargeInfos.get(planIndex);
        }
        return null;
    }

    private void loadRechargeInfo() {
        MeetingApi.getInstance().getRechargeInfo("1", new ApiCallback<RechargeInfoBean>() {
            @Override
            public void onSuccess(RechargeInfoBean rechargeInfoBean) {
                // A response without data or dataList is ignored, which leaves rechargeInfos null
                // and the views in their unloaded state.
                if (rechargeInfoBean != null && rechargeInfoBean.data != null && rechargeInfoBean.data.dataList != null) {
                    rechargeInfos = rechargeInfoBean.data.dataList;
                    selectedRechargeInfo = getSelectedRechargeInfo(); //获取用户选择的人数预设
                    updatePersonCountRadios();
                    // Reapplies whatever duration index is current, which is 0 unless the user
                    // tapped a duration before loading finished.
                    selectDuration(selectedIndex);
                }
            }

            @Override
            public void onError(int code, String message, JSONObject extra) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Makes one radio visible per preset and labels it with that preset's person count; radios
     * past the list size are not touched here.
     */
    private void updatePersonCountRadios() { //根据rechargeInfos更新各人数radioButton的显示和值
        for (int i = 0; i < rechargeInfos.size(); i++) {
            personCountRadios[i].setText(rechargeInfos.get(i).personCount + "人");
            personCountRadios[i].setVisibility(View.VISIBLE);
        }
    }

    private void updateDurationViews() { //更新各时长的view显示
        // All three are hidden first so that a plan with fewer packages does not leave stale
        // entries showing.
        ictvOne.setVisibility(View.INVISIBLE);
        ictvTwo.setVisibility(View.INVISIBLE);
        ictvThree.setVisibility(View.INVISIBLE);

        if (selectedRechargeInfo != null && selectedRechargeInfo.menuBagList != null && selectedRechargeInfo.menuBagList.size() > 0) {
            for (int i = 0; i < selectedRechargeInfo.menuBagList.size(); i++) { //根据选择的充值信息更新各时长的价格显示
                RechargeInfoBean.RechargeInfo.RechargeDetailInfo detailInfo = selectedRechargeInfo.menuBagList.get(i);
                if (i < 3) {
                    durationViews[i].setVisibility(View.VISIBLE);
                    durationViews[i].setTv_duration(detailInfo.expireDuration + "个月");

                    String price = formatPrice(detailInfo.discountPrice) + getString(R.string.yuan);
                    durationViews[i].setTv_price(price); //价格

                    // Compares the floats exactly, so the original price is shown only when the
                    // two values differ in any digit.
                    if (detailInfo.originPrice != detailInfo.discountPrice) { //原价与实际价格不同时,显示原价
                        durationViews[i].setTv_price_original(formatPrice(detailInfo.originPrice) + getString(R.string.yuan));
                    }

                    // Highlights only the view whose position equals selectedIndex.
                    durationViews[i].setSelected(i == selectedIndex);
                }
            }
        } else {
            //充值预设信息尚未加载
            ictvOne.clear();
            // Two blank placeholders are left visible while the third stays hidden.
            ictvOne.setVisibility(View.VISIBLE);
            ictvTwo.clear();
            ictvTwo.setVisibility(View.VISIBLE);
            ictvThree.clear();
            ictvThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drops the fraction when its first two decimal places are zero: 99.0f gives 99*100%100 = 0
     * and returns "99", while 99.5f gives 9950%100 = 50 and returns "99.5" from String.valueOf.
     */
    public String formatPrice(float original) { //浮点数转整数
        String str = String.valueOf(original);
        float decimal;
        decimal = original * 100 % 100;
        if ((int) decimal == 0) {
            return String.valueOf((int) original);
        } else {
            return str;
        }
    }


    /**
     * Bound by the generated ViewBinding, which wraps each view in a debouncing listener before
     * calls reach this method.
     */
    @OnClick({R.id.ictv_one, R.id.ictv_two, R.id.ictv_three, R.id.btn_recharge, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ictv_one:
                selectDuration(0);
                break;

            case R.id.ictv_two:
                selectDuration(1);
                break;

            case R.id.ictv_three:
                selectDuration(2);
                break;

            case R.id.btn_recharge:
                // Adds a second time-based guard so that repeated taps do not start overlapping
                // payments.
                if (!MeetingUtils.isFastClick()) {
                    startPay();
                }
                break;

            case R.id.tv_agreement:
                MeetingJoinManager.openWeb(this, "用户充值协议", RequestConstants.buyAgreementUrl);
                break;
        }
    }

    /**
     * Does nothing when neither payment radio is checked; otherwise the checked channel decides
     * the SDK used.
     */
    private void startPay() {
        if (paying) {
            ToastUtils.show("正在支付中...");
            return;
        }
        int id = rgChargeWay.getCheckedRadioButtonId();
        switch (id) {
            case R.id.rb_alipay:
                payByAlipay();
                break;
            case R.id.rb_wx:
                payByWeChat();
                break;
        }

    }

    private void payByAlipay() { //使用支付宝支付
        if (selectedRechargeInfo != null && selectedDetailInfo != null) { //商品充值信息不为空
            // Arguments are package id, personId, isOnlineBuy "0", the price as text, and payType
            // "1" for Alipay; a discountPrice of 99.0f is sent as "99.0".
            createOrder(selectedDetailInfo.id, selectedRechargeInfo.personId, "0", selectedDetailInfo.discountPrice + "", "1");
        } else {
            ToastUtils.show("充值信息异常");
        }
    }

    private void payByWeChat() { //使用微信支付
        // Both the SDK's own check and a package-manager lookup of com.tencent.mm must pass before
        // an order is created.
        if (!wxApi.isWXAppInstalled()) { //未安装微信
            ToastUtils.show(getString(R.string.intstall_wechat_first));
            return;
        }
        if (!AppUtil.isAppInstalled(getApplicationContext(), "com.tencent.mm")) {
            ToastUtils.show(getString(R.string.intstall_wechat_first));
            return;
        }

        // Rejects WeChat clients whose reported API level is below the minimum this path accepts.
        if (wxApi.getWXAppSupportAPI() < 570425345) { //微信版本过低
            ToastUtils.show(getString(R.string.wechat_version_lower));
            return;
        }

        if (selectedRechargeInfo != null && selectedDetailInfo != null) { //商品充值信息不为空
            // Same order request as the Alipay path, but with payType "2", which createOrder
            // routes to the WeChat SDK.
            createOrder(selectedDetailInfo.id, selectedRechargeInfo.personId, "0", selectedDetailInfo.discountPrice + "", "2");
        } else {
            paying = false;
            ToastUtils.show("充值信息异常");
        }

    }


    @Override
    public void handleMessage(Message msg) {
        // what == 1 is the code the Alipay runnable in createOrder uses when it posts its result.
        if (msg.what == 1) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Only status "9000" leads to the server check; every other status is reported as
                // a failure and clears paying.
                checkOrderState();


            } else {

                paying = false;
                ToastUtils.show("支付失败");

            }
        }
    }

    /**
     * Clears paying before the request; any successful response is treated as a completed top-up,
     * so the downgrade-dialog flag is saved and the screen closes, while an error leaves the
     * screen open with the message.
     */
    private void checkOrderState() {
        paying = false;
        MeetingApi.getInstance().getOrderState(currentOrderNo, new ApiCallback<StateInfoBean>() {
            @Override
            public void onSuccess(StateInfoBean response) {
                SpUtils.putBoolean(RechargeActivity.this, "sp_show_downgrade_dialog", true); //设置显示降级提示
                ToastUtils.show("充值成功");
                finish();
            }

            @Override
            public void onError(int code, String message, JSONObject extra) {
                ToastUtils.show("充值失败:" + message);
            }
        });
    }

    /**
     * Sets paying before the network call so that a second tap during the request is rejected;
     * payType "2" goes to WeChat, and any other value goes to Alipay.
     */
    private void createOrder(String menuBagId, String personId, String isOnlineBuy, String totPrice, final String payType) { //向服务器请求创建订单
        paying = true;
        MeetingApi.getInstance().appTopup(menuBagId, personId, isOnlineBuy, totPrice, payType, new ApiCallback<AppTopupInfoBean>() {
            @Override
            public void onSuccess(AppTopupInfoBean response) {
                if (payType.equals("2")) { //微信支付
                    PayReq payReq = new PayReq();

                    // Stored before sendReq so a later order-state check can refer to this order.
                    currentOrderNo = response.data.orderNo;
                    payReq.appId = "YOUR_WECHAT_APP_ID";
                    payReq.partnerId = response.data.partnerid;
                    payReq.prepayId = response.data.prepay_id;
                    // A fixed value; every other signed field comes from the server's prepay
                    // response.
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = response.data.noncestr;
                    payReq.timeStamp = response.data.timestamp;
                    payReq.sign = response.data.sign;
                    // A false return means the request never reached WeChat, so paying is cleared
                    // right away; on true, the outcome arrives outside this method.
                    if (!wxApi.sendReq(payReq)) {
                        paying = false;
                        ToastUtils.show("请求支付失败");
                    }
                } else { //支付宝支付
                    // payV2 blocks until the user leaves the Alipay screen, so it runs on a new
                    // thread, and its result map is handed back to the main thread through
                    // handler.
                    Runnable payRunnable = new Runnable() { //打开支付宝支付界面

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            // Written on the worker thread before payV2 starts, so it is set by
                            // the time handleMessage reads it.
                            currentOrderNo = response.data.orderNo;
                            Map<String, String> result = alipay.payV2(response.data.result, true);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调用支付宝支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onError(int code, String message, JSONObject extra) {
                // Clears the flag so that a failed order request does not block later attempts.
                paying = false;
                ToastUtils.show(message);

            }
        });
    }


    /**
     * Stores the index and takes the matching package when it exists, then redraws the duration
     * views and puts the price and verb on the button; for example, discountPrice 99.0f for a type
     * "3" user gives formatPrice "99" plus the yuan string and the upgrade verb.
     */
    private void selectDuration(int index) { //选择充值时长
        selectedIndex = index;
        if (selectedRechargeInfo != null && selectedRechargeInfo.menuBagList != null && selectedRechargeInfo.menuBagList.size() > selectedIndex) {
            selectedDetailInfo = selectedRechargeInfo.menuBagList.get(selectedIndex);
        }
        updateDurationViews();
        String name = UserSession.getInstance().getUserInfo().type.equals("3") ? "升级" : "续费";
        String buy = getString(R.string.to_charge_with_price_keep, formatPrice(selectedDetailInfo.discountPrice) + getString(R.string.yuan), name);
        btnRecharge.setText(buy);
    }


}

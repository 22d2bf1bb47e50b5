/*
 * Shows how many seconds remain before the meeting is forcibly closed, and lets the user either
 * dismiss the screen or stop screen sharing and go to recharging. The starting value comes from
 * the "sec" intent extra in initData. Later values, or a request to close, arrive as
 * MeetingCutDownEvent objects through onEventMainThread. Both paths render through showCountdown.
 * Button taps reach onViewClicked through the view binding.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingCutDownEvent;

import org.greenrobot.eventbus.Subscribe;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.ZoomSDK;

/**
 * 会议即将强制关闭的倒计时提示
 */
public class MeetingCloseCutDownActivity extends BaseActivity {

    @BindView(R.id.tv_cutdow)
    TextView tvCutdow;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_cutdown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already set while the base class's
        // onCreate runs.
        this.statusBarTransparent = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews2() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields 0, which is shown as "0s".
            long cutDownSec = intent.getLongExtra("sec", 0);
            showCountdown(cutDownSec);
        }
    }

    @Subscribe
    public void onEventMainThread(MeetingCutDownEvent event) {
        if (event != null) {
            // closeAct takes precedence: when it is true, the screen finishes and cutDownSec is
            // ignored.
            if (event.closeAct) {
                finish();
            } else {
                showCountdown(event.cutDownSec);
            }
        }
    }

    /**
     * Example: 45 becomes "45s", and both spans cover index 2 to 3, only the trailing "s", which
     * is drawn at half size in red. indexOf finds that unit because the digits and a possible
     * minus sign never contain "s".
     */
    private void showCountdown(long cutDownSec) {
        String cutdowsStr = cutDownSec + "s";
        SpannableString spannableString = new SpannableString(cutdowsStr);
        // s 单位 大小
        spannableString.setSpan(new RelativeSizeSpan(0.5f), cutdowsStr.indexOf("s"), cutdowsStr.indexOf("s") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // s 颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FE3B30")), cutdowsStr.indexOf("s"), cutdowsStr.indexOf("s") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCutdow.setText(spannableString);
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            // Confirm stops any active screen share, opens RechargeActivity, then closes this
            // screen.
            case R.id.bt_confirm:
                //关闭共享
                {
                    InMeetingService service = ZoomSDK.getInstance().getInMeetingService();
                    if (null != service) {
                        InMeetingShareController shareController = service.getInMeetingShareController();
                        // Sharing is stopped only when the SDK reports a screen share in progress.
                        // If the service or controller is missing, the code goes straight on to
                        // the recharge screen.
                        if (null != shareController && (shareController.isSharingScreen())) {
                            shareController.stopShareScreen();
                        }
                    }
                }
                startActivity(new Intent(this, RechargeActivity.class));
                finish();
                break;
        }
    }

}

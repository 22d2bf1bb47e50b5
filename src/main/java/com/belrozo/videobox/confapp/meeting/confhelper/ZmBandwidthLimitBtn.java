/*
 * Image view that shows a bandwidth limit indicator and pops a one-time alert when the conference
 * limits sending or receiving video. Like the watermark button, it registers status and lifecycle
 * listeners with ZmFloatPanelLifeMgr when built inside a ConfActivity. The check runs when the
 * conference is ready and, while the activity is resumed, whenever ConfUI reports status event
 * 152. The ConfUI listener is added on resume and removed on pause, stop and destroy. Switching
 * drive mode dismisses any open alert.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.component.sink.common.ZmFloatPanelLifeMgr;
import com.belrozo.videobox.meeting.util.ConfActivityHelper;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * ZmBandwidthLimitBtn
 * 视频带宽限制按钮
 */
public class ZmBandwidthLimitBtn extends AppCompatImageView {

    private String TAG = "BandwidthLimit";
    /**
     * Created lazily on the first resume and then reused, so removeListener always receives the
     * same instance that addListener registered.
     */
    @Nullable
    private ConfUI.IConfUIListener mConfUIListener;

    @Nullable
    private ZmFloatPanelLifeMgr.ZmConfFlexBoxStatusListener mConfFlexBoxStatusListener;

    @Nullable
    private ZmFloatPanelLifeMgr.ZmFloatPanelLifeCycle mFloatPanelLifeCycleListener;

    @Nullable
    private ConfActivity mConfActivity;

    /**
     * Built once and shown again on later requests; reset to null when drive mode changes
     * while it is showing, and when the activity is destroyed.
     */
    @Nullable
    private ZMAlertDialog videoLimitDlg;

    public ZmBandwidthLimitBtn(Context context) {
        super(context);
        initView();
    }

    public ZmBandwidthLimitBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZmBandwidthLimitBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Requires a ZMActivity context or the cast throws; outside a ConfActivity nothing is
        // registered and the view keeps its default visibility.
        ZMActivity container = (ZMActivity) getContext();
        if (!(container instanceof ConfActivity)) {
            return;
        }
        mConfActivity = (ConfActivity) container;
        setVisibility(GONE);
        if (mConfFlexBoxStatusListener == null) {
            mConfFlexBoxStatusListener = new ZmFloatPanelLifeMgr.ZmConfFlexBoxStatusListener() {

                @Override
                public void onConfReady() {
                    BandwidthLimitStatusChanged();
                }

                @Override
                public void onSwitchToOrOutDriverMode(boolean inDriver) {
                    // Dismissing and dropping the dialog means the next alert is built anew with
                    // the ids passed at that time.
                    if (videoLimitDlg != null && videoLimitDlg.isShowing()) {
                        videoLimitDlg.dismiss();
                        videoLimitDlg = null;
                    }
                }
            };
        }
        ZmFloatPanelLifeMgr.getInstance().addConfViewStatusListener(mConfFlexBoxStatusListener);

        if (mFloatPanelLifeCycleListener == null) {
            mFloatPanelLifeCycleListener = new ZmFloatPanelLifeMgr.ZmFloatPanelLifeCycle() {

                @Override
                public void onActivityPause() {
                    ZmBandwidthLimitBtn.this.onPause();
                }

                @Override
                public void onActivityResume() {
                    ZmBandwidthLimitBtn.this.onResume();
                }

                @Override
                public void onActivityStop() {
                    ZmBandwidthLimitBtn.this.onStop();
                }

                @Override
                public void onActivityDestroy() {
                    ZmBandwidthLimitBtn.this.onDestroy();
                }
            };
        }
        ZmFloatPanelLifeMgr.getInstance().addConfViewLifeListener(mFloatPanelLifeCycleListener);
    }

    /**
     * Visibility follows isBandwidthLimitEnabled on every call, but the alert is shown only while
     * getShowBandwidthLimitAgain is true. The flag is cleared once an alert is requested, so later
     * events do not repeat it. Both disabled wins over either alone: send and receive both
     * disabled gives the combined strings, and send alone gives the send strings. If neither is
     * disabled the flag stays set, so a later event can still alert.
     */
    private void BandwidthLimitStatusChanged() {
        CmmConfStatus status = ConfMgr.getInstance().getConfStatusObj();
        if (status == null) {
            return;
        }
        if (status.isBandwidthLimitEnabled()) {
            setVisibility(VISIBLE);
            MyBandwidthLimitInfo myBandwidthLimitInfo = status.getMyBandwidthLimitInfo();
            if(status.getShowBandwidthLimitAgain()) {
                // both is disabled
                if (myBandwidthLimitInfo.isDisableSendVideo()
                        && myBandwidthLimitInfo.isDisableReceiveVideo()) {
                    showVideoLimitDialog(R.string.zm_alert_bandwidth_send_receive_video_disabled_title_82445,
                            R.string.zm_alert_bandwidth_send_receive_video_disabled_msg_82445);
                    status.setShowBandwidthLimitAgain(false);
                } else if (myBandwidthLimitInfo.isDisableSendVideo()) {
                    showVideoLimitDialog(R.string.zm_alert_bandwidth_send_video_disabled_title_82445,
                            R.string.zm_alert_bandwidth_send_video_disabled_msg_82445);
                    status.setShowBandwidthLimitAgain(false);
                } else if (myBandwidthLimitInfo.isDisableReceiveVideo()) {
                    showVideoLimitDialog(R.string.zm_alert_bandwidth_receive_video_disabled_title_82445,
                            R.string.zm_alert_bandwidth_receive_video_disabled_msg_82445);
                    status.setShowBandwidthLimitAgain(false);
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void showVideoLimitDialog(int titleId, int messageId) {
        if (mConfActivity == null) {
            return;
        }

        // Deferred under the name disableVideo. When it runs, nothing is shown in silent mode or
        // for a direct share client, and because the caller has already cleared the flag, that
        // alert is not offered again.
        mConfActivity.getNonNullEventTaskManagerOrThrowException().pushLater("disableVideo", new EventAction("disableVideo") {
            @Override
            public void run(IUIElement listener) {
                if (ConfActivityHelper.isInSilentMode() || ConfActivityHelper.isDirectShareClient()) {
                    return;
                }

                if (videoLimitDlg == null) {
                    ZMAlertDialog.Builder builder = new ZMAlertDialog.Builder(mConfActivity)
                            .setMessage(messageId)
                            .setTitle(titleId)
                            .setCancelable(false)
                            .setPositiveButton(R.string.zm_btn_ok, null);
                    videoLimitDlg = builder.create();
                    videoLimitDlg.show();
                } else {
                    // An existing dialog keeps the title and message it was built with; the ids
                    // given to this call are used only when no dialog exists yet.
                    if (!videoLimitDlg.isShowing()) {
                        videoLimitDlg.show();
                    }
                }
            }
        });
    }

    /**
     * Removing the listener here means status events arriving while paused do not update the view;
     * onResume adds it back.
     */
    private void onPause() {
        ZMLog.d(TAG,"onActivityPause");
        ConfUI.getInstance().removeListener(mConfUIListener);

    }

    private void onResume() {
        ZMLog.d(TAG,"onActivityResume");

        if (mConfUIListener == null) {
            mConfUIListener = new ConfUI.SimpleConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int event, long data) {
                    // 152: bandwidth limit status changed
                    if (event == 152) {
                        BandwidthLimitStatusChanged();
                    }
                    return true;
                }
            };
        }
        ConfUI.getInstance().addListener(mConfUIListener);
    }

    private void onStop() {
        ConfUI.getInstance().removeListener(mConfUIListener);
    }

    /**
     * Removes the ConfUI listener a final time and drops references; ZmFloatPanelLifeMgr clears
     * its own listener sets after this callback.
     */
    private void onDestroy() {
        ConfUI.getInstance().removeListener(mConfUIListener);
        if (videoLimitDlg != null && videoLimitDlg.isShowing()) {
            videoLimitDlg.dismiss();
        }
        videoLimitDlg = null;
        mConfActivity = null;
        mConfFlexBoxStatusListener = null;
        mFloatPanelLifeCycleListener = null;
    }
}

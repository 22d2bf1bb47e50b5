/*
 * Image view that shows the audio watermark indicator only while the conference has the audio
 * watermark enabled and the activity is not in drive mode. When built inside a ConfActivity it
 * starts hidden and registers one status listener and one lifecycle listener with the shared
 * ZmFloatPanelLifeMgr. Status events schedule a deferred visibility check, dragging a view into
 * the video scene hides it at once, and activity destroy drops its references.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.component.sink.common.ZmFloatPanelLifeMgr;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.EventAction;
import us.zoom.androidlib.util.IUIElement;

/**
 * ZmAudioWaterMarkBtn
 * 音频水印按钮
 */
public class ZmAudioWaterMarkBtn extends AppCompatImageView {

    @Nullable
    private ZmFloatPanelLifeMgr.ZmConfFlexBoxStatusListener mConfFlexBoxStatusListener;

    @Nullable
    private ZmFloatPanelLifeMgr.ZmFloatPanelLifeCycle mFloatPanelLifeCycleListener;

    @Nullable
    private ConfActivity mConfActivity;

    public ZmAudioWaterMarkBtn(Context context) {
        super(context);
        initView();
    }

    public ZmAudioWaterMarkBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZmAudioWaterMarkBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The context must be a ZMActivity or this cast throws; outside a ConfActivity the view
        // keeps its default visibility and registers nothing.
        ZMActivity container = (ZMActivity) getContext();
        if (!(container instanceof ConfActivity)) {
            return;
        }
        mConfActivity = (ConfActivity) container;
        setVisibility(GONE);
        // Always null here because this runs from a constructor, so each view gets fresh listener
        // instances.
        if (mConfFlexBoxStatusListener == null) {
            mConfFlexBoxStatusListener = new ZmFloatPanelLifeMgr.ZmConfFlexBoxStatusListener() {
                @Override
                public void refreshToolBar(boolean isDriverMode) {
                    refreshAudioWatermark();
                }

                @Override
                public void onSwitchToOrOutDriverMode(boolean inDriver) {
                    refreshAudioWatermark();
                }

                @Override
                public void onVideoSceneChanged(boolean inVideoScene) {
                    refreshAudioWatermark();
                }

                @Override
                public void onDropVideoScene(boolean dropVideoScene) {
                    refreshAudioWatermark();
                }

                @Override
                public void onDraggingVideoScene(boolean isDraggingViewIntoVideoScene) {
                    // Hidden immediately rather than deferred; a later scene change or drop event
                    // decides whether it reappears.
                    hideAudioWatermark();
                }
            };
        }
        ZmFloatPanelLifeMgr.getInstance().addConfViewStatusListener(mConfFlexBoxStatusListener);

        if (mFloatPanelLifeCycleListener == null) {
            mFloatPanelLifeCycleListener = new ZmFloatPanelLifeMgr.ZmFloatPanelLifeCycle() {
                @Override
                public void onActivityDestroy() {
                    ZmAudioWaterMarkBtn.this.onDestroy();
                }
            };
        }
        ZmFloatPanelLifeMgr.getInstance().addConfViewLifeListener(mFloatPanelLifeCycleListener);
    }

    private void refreshAudioWatermark() {
        if (mConfActivity == null) {
            return;
        }

        // The work is queued under the name refreshAudioWatermark rather than run now.
        // mConfActivity is checked again inside because onDestroy may have cleared it before the
        // task runs.
        mConfActivity.getNonNullEventTaskManagerOrThrowException().pushLater("refreshAudioWatermark", new EventAction() {
            @Override
            public void run(IUIElement listener) {
                if (mConfActivity == null) {
                    return;
                }

                CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
                if (confContext == null) {
                    return;
                }
                // For example, watermark enabled with drive mode on gives GONE, and watermark
                // enabled with drive mode off gives VISIBLE.
                setVisibility((confContext.isAudioWatermarkEnabled() && !mConfActivity.isInDriveMode()) ? VISIBLE : GONE);
            }
        });
    }

    private void hideAudioWatermark() {
        setVisibility(GONE);
    }

    /**
     * Only clears references; removing the listeners is left to ZmFloatPanelLifeMgr, which empties
     * its sets right after the destroy callbacks.
     */
    private void onDestroy() {
        mConfActivity = null;
        mConfFlexBoxStatusListener = null;
        mFloatPanelLifeCycleListener = null;
    }
}

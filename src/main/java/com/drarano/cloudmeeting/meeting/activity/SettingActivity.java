/*
 * Shows the meeting settings screen, whose layout depends on the Zoom SDK's customized meeting UI
 * flag: the header's left button closes the screen, and initData copies that flag into the switch.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

import us.zoom.sdk.ZoomSDK;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.settings_contain)
    LinearLayout settingContain;
    @BindView(R.id.btn_custom_ui)
    Switch btn_custom_ui;
    @BindView(R.id.head_view)
    HeaderView headerView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_setting;
    }

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                SettingActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        boolean isCustomUI = ZoomSDK.getInstance().getMeetingSettingsHelper().isCustomizedMeetingUIEnabled();
        btn_custom_ui.setChecked(isCustomUI);
        // With customized UI on, the settings container is hidden; with it off, the container is
        // shown, so the switch's checked state and the container's visibility start out opposite.
        settingContain.setVisibility(isCustomUI ?View.GONE: View.VISIBLE);
    }
}

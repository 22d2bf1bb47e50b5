/*
 * Settings screen for use without logging in: it shows the app version and offers meeting
 * settings, the user manual, the privacy policy and an update check. Taps reach onClick and are
 * routed by view id. The update check needs permission to write to storage. If the permission is
 * already held the check runs at once; otherwise the permission is requested, and the check runs
 * from onRequestPermissionsResult once the result arrives, because the request's own callback does
 * nothing.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.AppUtil;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class SettingNoLoginActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.item_meeting)
    ItemView item_meeting;
    @BindView(R.id.item_useManual)
    ItemView item_useManual;
    @BindView(R.id.item_agreement)
    ItemView item_agreement;

    @BindView(R.id.item_version)
    ItemView item_version;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting_no_login;
    }

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                SettingNoLoginActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        // The version name from AppUtil is shown as the right-hand text of the version row.
        item_version.setRightTitle(AppUtil.getVersionName());
    }

    @OnClick({R.id.item_meeting, R.id.item_useManual, R.id.item_agreement,R.id.item_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_meeting:
                openMeetingSettings();
                break;
            case R.id.item_useManual:
                // Both web pages open through openNoFilterWeb, while the registration agreement in
                // RegisterUserActivity uses openWeb.
                MeetingJoinManager.openNoFilterWeb(this, "使用手册", RequestConstants.guideUrl);
                break;
            case R.id.item_agreement:
                MeetingJoinManager.openNoFilterWeb(this, "隐私政策", "https://meeting.example/meetingAgreement/PrivacyAgreementAndroid.html");
                break;
            case R.id.item_version:
                // When the permission is already granted, the update check starts at once, with
                // the same true argument used after a later grant.
                if (PermissionManager.getInstance().hasAllPermissions(this, storagePermissions)) {
                    new AppUpdateChecker(this).checkUpdate(true);
                } else {
                    requestPermission();
                }
                break;
        }
    }

    private void openMeetingSettings() {
        Intent intent = new Intent(this, MeetingSettingActivity.class);
        startActivity(intent);
    }

    /**
     * Holds a single permission; onRequestPermissionsResult reads only the first grant result and
     * does not look at requestCode.
     */
    public static final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void requestPermission() {
        // Both callback methods are empty, so a grant here does not by itself start the update
        // check.
        PermissionManager.getInstance().requestPermissions(this, storagePermissions, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(String permission) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        // A grant starts the update check that the tap could not run; a denial shows a toast
        // asking the user to allow the permission.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new AppUpdateChecker(this).checkUpdate(true);
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtils.showShortToast("为正常使用，请允许相关权限");
        }
    }
}

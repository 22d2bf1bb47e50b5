/*
 * Shows the About screen: the header's left button closes it, the version row shows the app's
 * version name, and two text rows open the privacy-policy and user-agreement pages in a web view.
 * Tapping the version row starts an update check only if write access to external storage is
 * already granted. Otherwise it asks for that permission, and onRequestPermissionsResult either
 * starts the same check or shows a toast asking the user to allow it. The fields and the click
 * handler are connected through the @BindView and @OnClick annotations.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.AppUpdateChecker;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.AppUtil;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionCallback;
import com.drarano.cloudmeeting.meeting.util.runtimepermission.PermissionManager;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.item_version)
    ItemView item_version;
    @BindView(R.id.item_agreement)
    TextView item_agreement;
    @BindView(R.id.item_user_agreement)
    TextView item_user_agreement;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Only the left header button acts, closing the screen the same way Back does; the right
     * button is left without behaviour.
     */
    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        // The version row's right-hand text is the app's version name.
        item_version.setRightTitle(AppUtil.getVersionName());
    }

    /**
     * One handler serves all three rows and dispatches on the clicked view's id; any other id
     * falls through and does nothing.
     */
    @OnClick({R.id.item_version, R.id.item_agreement, R.id.item_user_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_agreement:
                // Each agreement row opens a fixed page under its own title in the in-app web
                // view, with no permission check.
                MeetingJoinManager.openNoFilterWeb(this, "隐私政策", "https://docs.example/meetingAgreement/PrivacyAgreementAndroid.html");
                return;
            case R.id.item_user_agreement:
                MeetingJoinManager.openNoFilterWeb(this, "用户协议", "https://docs.example/meetingAgreement/UserAgreement.html");
                return;
            case R.id.item_version:
                // checkUpdate(true) is the same call made after a later grant, so the update check
                // behaves the same on both paths.
                if (PermissionManager.getInstance().hasPermissions(this, storagePermissions)) {
                    AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);
                    appUpdateChecker.checkUpdate(true);
                } else {
                    requestPermission();
                }
                return;
        }
    }

    public static final String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Both callbacks are empty because the grant or denial is handled in
     * onRequestPermissionsResult below.
     */
    private void requestPermission() {
        PermissionManager.getInstance().requestPermissions(this, storagePermissions, new PermissionCallback() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String s) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as Android delivers when the request is cancelled, gives nothing
        // to decide on, so return with neither a check nor a toast.
        if (grantResults == null || grantResults.length <= 0) {
            return;
        }
        // Only the first entry is read, and the request code is not compared; with the single
        // storage permission requested here, that first entry is its result.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            AppUpdateChecker appUpdateChecker = new AppUpdateChecker(AboutActivity.this);
            appUpdateChecker.checkUpdate(true);
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            ToastUtils.showToast("为正常使用，请允许相关权限");
        }
    }
}

/*
 * Asks the upgrade endpoint whether a newer Android build exists, by sending the installed version
 * code. If the reply's version_code is higher, it shows VersionUpdateDialog. The same object is
 * the request's callback, and it keeps the activity and the current manual flag so it can decide
 * between showing the dialog, a toast or nothing.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.pm.PackageInfoCompat;

import com.drarano.cloudmeeting.meeting.bean.net.NUpdateInfo;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RetrofitCallback;
import com.drarano.cloudmeeting.meeting.net.update.UpdateCallback;
import com.drarano.cloudmeeting.meeting.view.dialog.VersionUpdateDialog;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 检查新版本，有新版本时弹出升级对话框
 */
public class AppUpdateChecker implements UpdateCallback {

    private static final String UPGRADE_PATH = "api/upgrade/newVersion.do";

    //安装包下载目录
    public static String downloadDir;

    private final Activity activity;
    private boolean manual;

    public AppUpdateChecker(Activity activity) {
        this.activity = activity;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // When external storage is unavailable, this falls back to a Download folder under the
        // app's internal files directory.
        downloadDir = (dir != null ? dir : new File(activity.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getPath();
    }

    /**
     * @param manual 用户手动检查时，没有新版本或失败也给出提示
     */
    public void checkUpdate(boolean manual) {
        // The flag is stored on the object. If a second checkUpdate call is made before the first
        // reply arrives, that first reply is reported under the newer flag.
        this.manual = manual;
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("version_code", String.valueOf(getVersionCode()));
        MeetingApi.getInstance().getApi().getUrl(UPGRADE_PATH, params).enqueue(new RetrofitCallback<>(this, NUpdateInfo.class));
    }

    @Override
    public void onSuccess(NUpdateInfo info) {
        // No dialog or toast is shown for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        NUpdateInfo.NUpdateInfoData data = info == null ? null : info.data;
        // For an installed code of 120, a reply of " 121" parses to 121 and shows the dialog,
        // while "120" does not. A missing or malformed code parses to 0, which never exceeds a
        // positive installed code.
        if (data != null && parseLong(data.version_code) > getVersionCode()) {
            new VersionUpdateDialog(activity, data.app_version_new, data.tips == null ? "" : data.tips, data.url,
                    "1".equals(data.force_update)).show();
        } else if (manual) {
            ToastUtils.showShortToast("已是最新版本");
        }
    }

    @Override
    public void onError(int code, String errMessage, JSONObject data) {
        // Automatic checks fail silently. Manual checks show the error message as a toast.
        if (manual) {
            ToastUtils.showShortToast(errMessage);
        }
    }

    private long getVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info cannot be found, the code is treated as 0, so any positive
            // server code looks newer.
            return 0;
        }
    }

    private static long parseLong(String s) {
        try {
            // Leading and trailing spaces are allowed. A null or non-numeric value, including the
            // NullPointerException from trimming null, gives 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

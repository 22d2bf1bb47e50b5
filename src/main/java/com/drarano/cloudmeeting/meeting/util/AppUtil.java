/*
 * Package-manager lookups for whether a package is installed and for the running app's version
 * name; each turns a missing package into false or an empty string instead of an exception.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.drarano.cloudmeeting.App;

public class AppUtil {

    /**
     * 是否安装了某应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当前版本名
     */
    public static String getVersionName() {
        try {
            String name = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
            // versionName can be unset in the manifest, so null becomes an empty string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

/*
 * Starts a target Activity from either an Activity or a Fragment, optionally attaching a Bundle of
 * extras and a request code. Every public entry point, including the overloads and alias names,
 * ends in navigate. navigate picks the caller, builds an explicit Intent for the target class, and
 * chooses between a plain start and a start for result. The wrappers all pass 0 for both animation
 * ids, so a custom transition happens only when navigate is called directly.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * <p> Activity的导航跳转使用类 </p>
 */
public class ActivityNavigator {

    /**
     * 在Fragment中启动Activity
     *
     * @param fragment    Fragment
     * @param activityCls 组件
     * @param extrasBundle  传递数据
     */
    public static void startActivityFromFragment(Fragment fragment, Class<?> activityCls, Bundle extrasBundle, int requestCode) {
        // The requestCode is passed through unchanged, so -1 here gives a plain start rather than
        // a start for result.
        navigate(null, fragment, activityCls, extrasBundle, requestCode, 0, 0);
    }


    /**
     * 启动Activity
     * 使用startActivity
     *
     * @param activity    Activity
     * @param activityCls 组件
     */
    public static void startActivity(Activity activity, Class<?> activityCls) {
        navigate(activity, null, activityCls, null, -1, 0, 0);
    }

    /**
     * 启动Activity
     * 使用startActivity
     *
     * @param activity    Activity
     * @param activityCls 组件
     * @param extrasBundle  传递数据
     */
    public static void startActivityWithBundle(Activity activity, Class<?> activityCls, Bundle extrasBundle) {
        navigate(activity, null, activityCls, extrasBundle, -1, 0, 0);
    }


    /**
     * 启动Activity
     * 使用startActivityForResult
     *
     * @param activity    Activity
     * @param activityCls 组件
     * @param extrasBundle  传递数据
     */
    public static void startActivityForResult(Activity activity, Class<?> activityCls, Bundle extrasBundle, int requestCode) {
        navigate(activity, null, activityCls, extrasBundle, requestCode, 0, 0);
    }

    /**
     * These one-line overloads and alias names only forward their arguments unchanged to the
     * methods above, so they behave exactly like them.
     */
    public static void startActivity(Activity activity, Class<?> activityCls, Bundle extrasBundle) { startActivityWithBundle(activity, activityCls, extrasBundle); }
    public static void start(Activity activity, Class<?> activityCls) { startActivity(activity, activityCls); }
    public static void navigateTo(Activity activity, Class<?> activityCls) { startActivity(activity, activityCls); }
    public static void navigateTo(Activity activity, Class<?> activityCls, Bundle extrasBundle) { startActivityWithBundle(activity, activityCls, extrasBundle); }
    public static void navigateTo(Fragment fragment, Class<?> activityCls, Bundle extrasBundle, int requestCode) { startActivityFromFragment(fragment, activityCls, extrasBundle, requestCode); }

    /**
     * Activity跳转
     *
     * @param activity     Activity
     * @param fragment     Fragment
     * @param targetCls    目标Activity
     * @param extrasBundle Bundle参数
     */
    public static void navigate(Activity activity, Fragment fragment, Class<?> targetCls, Bundle extrasBundle, int requestCode, int animIn, int animOut) {
        // 判断Activity对象是否为NULL
        if (activity != null) {
            // 实例化组件对象
            Intent targetIntent = new Intent(activity, targetCls);
            // A null bundle leaves the Intent without extras rather than failing.
            if (extrasBundle != null) {
                // 把传递参数传给组件
                targetIntent.putExtras(extrasBundle);
            }
            // -1 is the sentinel for no result; any other value is handed to
            // startActivityForResult unchanged.
            if (-1 == requestCode) {
                //启动指定组件
                activity.startActivity(targetIntent);
            } else {
                activity.startActivityForResult(targetIntent, requestCode);
            }
            // A pair of zeros keeps the default transition; if either id is nonzero, both are
            // applied, so animIn set with animOut 0 still overrides and uses no exit animation.
            if (animIn != 0 || animOut != 0) {
                activity.overridePendingTransition(animIn, animOut);
            }

        } else if (fragment != null) {
            // 获得Fragment显示时绑定的Activity
            Activity fragActivty = fragment.getActivity();
            // A Fragment not attached to an Activity returns null here, and then nothing is
            // launched and no error is raised; the same silent no-op happens when both activity
            // and fragment are null.
            if (fragActivty != null) {
                // 实例化组件对象
                Intent targetIntent = new Intent(fragActivty, targetCls);
                if (extrasBundle != null) {
                    // 把传递参数传给组件
                    targetIntent.putExtras(extrasBundle);
                }
                if (-1 == requestCode) {
                    //启动指定组件
                    fragment.startActivity(targetIntent);
                } else {

                    // Launching through the Fragment rather than its Activity routes the result
                    // back to the Fragment's onActivityResult.
                    fragment.startActivityForResult(targetIntent, requestCode);
                }
                if (animIn != 0 || animOut != 0) {
                    // overridePendingTransition belongs to Activity, so it is called on the host.
                    fragActivty.overridePendingTransition(animIn, animOut);
                }
            }

        }
    }
}

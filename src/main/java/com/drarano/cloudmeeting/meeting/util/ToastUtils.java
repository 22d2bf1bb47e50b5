/*
 * Shows a custom-layout toast from any thread. The message is inflated into a view, then shown on
 * the main thread, either centered with long duration or near the bottom with short duration. Two
 * Toast objects, one per style, are created on first use and reused, and each call replaces the
 * view of the one it uses.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;

public class ToastUtils {

    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static Toast toast = null;

    public static void showShortToast(String message) {
        // Null or empty messages are dropped here; the long variant has no such check and would
        // show the view without setting its text.
        if (!TextUtils.isEmpty(message)) {
            showToast(message, false);
        }
    }

    public static void showLongToast(String message) {
        showToast(message, true);
    }

    /**
     * These aliases all forward the message unchanged to showShortToast or showLongToast.
     */
    public static void showToast(String message) { showShortToast(message); }
    public static void show(String message) { showShortToast(message); }
    public static void showTip(String message) { showShortToast(message); }
    public static void showShort(String message) { showShortToast(message); }
    public static void showMessage(String message) { showShortToast(message); }
    public static void showError(String message) { showShortToast(message); }
    public static void showErrorToast(String message) { showShortToast(message); }
    public static void showWarningToast(String message) { showShortToast(message); }
    public static void showLong(String message) { showLongToast(message); }

    private static void showToast(String message, boolean isLongTime) {
        final View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.layout_toast_fillet, null);
        TextView tv = view.findViewById(R.id.tv_tip);
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        }
        // On the main thread the toast is shown at once; otherwise the view built here is posted
        // to the main Looper through mHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isLongTime) {
                showCenterToast(view);
            } else {
                showBottomToast(view);
            }
        } else {
            // A final copy lets the anonymous Runnable capture the flag.
            final boolean finalIsLongTime = isLongTime;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (finalIsLongTime) {
                        showCenterToast(view);
                    } else {
                        showBottomToast(view);
                    }
                }
            });
        }
    }

    private static Toast currentToast = null;

    private static void showCenterToast(View view) {
        // Created once with LENGTH_LONG; later calls only swap in the new view, reapply center
        // gravity and show again.
        if (toast == null) {
            toast = new Toast(App.getAppContext());
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static void showBottomToast(View view) {
        if (currentToast == null) {
            currentToast = new Toast(App.getAppContext());
            // Gravity and the 90 dp bottom offset are set only when this toast is first created,
            // since the object is reused for every short message.
            currentToast.setGravity(Gravity.BOTTOM, 0, DensityUtils.dip2px(90));
            currentToast.setDuration(Toast.LENGTH_SHORT);
        }
        currentToast.setView(view);
        currentToast.show();
    }
}

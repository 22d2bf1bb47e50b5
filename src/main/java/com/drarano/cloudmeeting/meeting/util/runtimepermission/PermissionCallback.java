package com.drarano.cloudmeeting.meeting.util.runtimepermission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>Permission request result callback interface.</p>
 * <p>All callbacks are executed in the main thread.</p>
 */

public abstract class PermissionCallback {
    private static final String TAG = "b";

    private final Set<String> remainingPermissions=new HashSet<String>(1);
    private Looper looper=Looper.getMainLooper();

    //------------------------------------------------------------------------------------------------------------------------//
    // Listener

    /**
     * Processing operations when permission is granted.
     */
    public void onPermissionGranted() { onGranted(); }

    public void onGranted() { }

    /**
     * Processing operations when permission is refused.
     *
     * @param permission permissions denied
     */
    public void onPermissionDenied(String permission) { onDenied(permission); }

    public void onDenied(String permission) { }

    /**
     * Determine how a permission that is not among the system permissions is handled.
     * If true is returned, it is treated as granted; otherwise it is reported as denied.
     *
     * @param permission permission that is not among the system permissions
     * @return false to report the permission as denied; true to treat it as granted
     */
    public synchronized boolean shouldHandleNotFound(String permission) {
        return true;
    }

    //------------------------------------------------------------------------------------------------------------------------//
    // Behavior

    @CallSuper
    protected final synchronized boolean onResult(@NonNull String permission, int result) {
        if(result==PackageManager.PERMISSION_GRANTED) {
            return handlePermissionResult(permission, Permissions.GRANTED);
        }else{
            return handlePermissionResult(permission, Permissions.DENIED);
        }
    }

    @CallSuper
    protected final synchronized boolean handlePermissionResult(@NonNull final String permission, Permissions ps) {
        remainingPermissions.remove(permission);

        if(ps==Permissions.GRANTED) {
            if(remainingPermissions.isEmpty()) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onPermissionGranted();
                    }
                });

                return true;
            }
        }else if(ps==Permissions.DENIED) {
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    onPermissionDenied(permission);
                }
            });

            return true;
        }else if(ps==Permissions.NOT_FOUND) {

            if(!shouldHandleNotFound(permission)) {
                new Handler(looper).post(new Runnable() {
                    @Override
                    public void run() {
                        onPermissionDenied(permission);
                    }
                });

                return true;
            }else{
                if(remainingPermissions.isEmpty()) {
                    new Handler(looper).post(new Runnable() {
                        @Override
                        public void run() {
                            onPermissionGranted();
                        }
                    });

                    return true;
                }
            }
        }

        return false;
    }

    @CallSuper
    protected final synchronized void addPermissions(@NonNull String[] permissions) {
        Collections.addAll(remainingPermissions, permissions);
    }
}

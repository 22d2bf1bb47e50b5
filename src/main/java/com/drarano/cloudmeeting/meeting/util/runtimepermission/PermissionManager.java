package com.drarano.cloudmeeting.meeting.util.runtimepermission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A class for finding a permission and defining the permission's status.
 */

public class PermissionManager {
    private static final String TAG = "a";

    private static PermissionManager instance;

    private final Set<String> pendingPermissions = new HashSet<String>(1);
    private final Set<String> systemPermissions = new HashSet<String>(1);
    private final List<PermissionCallback> callbacks = new ArrayList<PermissionCallback>(1);

    //------------------------------------------------------------------------------------------------------------------------//
    // Lifecycle

    private PermissionManager() {
        loadSystemPermissions();
    }

    /**
     * Get the singleton instance.
     *
     * @return the singleton instance
     */
    public static PermissionManager getInstance() {
        if(instance==null) {
            instance=new PermissionManager();
        }

        return instance;
    }

    /**
     * Load all permissions in the android.Manifest.permission class.
     */
    private synchronized void loadSystemPermissions() {
        for(Field field : Manifest.permission.class.getFields()) {
            String value=null;
            try {
                value=(String)field.get("");
            }catch(IllegalAccessException | IllegalArgumentException e) {

            }
            systemPermissions.add(value);
        }
    }

    //------------------------------------------------------------------------------------------------------------------------//
    // Callbacks

    private synchronized void addCallback(@NonNull String[] permissions, @Nullable PermissionCallback callback) {
        if(callback==null) {
            return;
        }

        callback.addPermissions(permissions);
        callbacks.add(callback);
    }

    //------------------------------------------------------------------------------------------------------------------------//
    // Permissions

    /**
     * Whether the target application has the permission.
     *
     * @param context use context to check if it has permission
     * @param permission the permission string. For example Manifest.permission.ACCESS_FINE_LOCATION.
     * @return true for the target application has the permission, false otherwise
     */
    public synchronized boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        return context!=null && (ActivityCompat.checkSelfPermission(context, permission)==PackageManager.PERMISSION_GRANTED || !systemPermissions.contains(permission));
    }

    /**
     * Whether checking every permission is granted.
     *
     * @param context context to check whether have used permission
     * @param permissions List of permissions. For example {Manifest.permission.ACCESS_FINE_LOCATION}
     * @return true for the target application has the permission, false otherwise
     */
    public synchronized boolean hasAllPermissions(@Nullable Context context, @NonNull String[] permissions) {
        if(context==null) {
            return false;
        }

        boolean has=true;
        for(String permission : permissions) {
            has&= hasPermission(context, permission);
        }

        return has;
    }

    public boolean hasPermissions(@Nullable Context context, @NonNull String[] permissions) { return hasAllPermissions(context, permissions); }

    /**
     * <p> Request a permission.</p>
     * <p> If a permission is granted, then notify={@link PermissionCallback#onPermissionGranted()}.</p>
     * <p> If a permission is denied, then notify={@link PermissionCallback#onPermissionDenied(String)}.</p>
     * <p> If a permission is can not found,then notify={@link PermissionCallback#shouldHandleNotFound(String)}.</p>
     *
     * @param activity activity to request permissions
     * @param permissions List of permissions to request.
     * @param callback Used to callback the result of the permission request. Can be null.
     * @see #hasPermission(Context, String)
     */
    public synchronized void requestPermissions(@Nullable Activity activity, @NonNull final String[] permissions, @Nullable final PermissionCallback callback) {
        if(activity==null) {
            return;
        }

        ActivityPermissionCallback c=new ActivityPermissionCallback(activity, callback);
        addCallback(permissions, c);

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {
            notifyPermissionStates(activity, permissions, c);
            callbacks.remove(c);
        }else{
            ActivityCompat.requestPermissions(activity, permissions, 1);
        }
    }

    /**
     * Send the permission request result.
     *
     * @param permissions permissions requested
     * @param grantedResults result value
     */
    public synchronized void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantedResults) {
        int length=Math.min(permissions.length, grantedResults.length);

        int i=0;

        Iterator<PermissionCallback> iterator=callbacks.iterator();
        while(iterator.hasNext()) {
            PermissionCallback callback=iterator.next();
            for(i=0; i<length; i++) {
                if(callback==null || callback.onResult(permissions[i], grantedResults[i])) {
                    iterator.remove();
                    break;
                }
            }
        }

        for(i=0; i<length; i++) {
            pendingPermissions.remove(permissions[i]);
        }
    }

    //------------------------------------------------------------------------------------------------------------------------//
    // Internal

    private void notifyPermissionStates(@NonNull Activity activity, @NonNull String[] permissions, @Nullable  PermissionCallback callback) {
        for(String permission : permissions) {
            if(callback!=null) {
                if(!systemPermissions.contains(permission)) {
                    callback.handlePermissionResult(permission, Permissions.NOT_FOUND);
                }else if(ActivityCompat.checkSelfPermission(activity, permission)!=PackageManager.PERMISSION_GRANTED) {
                    callback.handlePermissionResult(permission, Permissions.DENIED);
                }else{
                    callback.handlePermissionResult(permission, Permissions.GRANTED);
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------------//

    private static class ActivityPermissionCallback extends PermissionCallback {

        private Activity activity;
        private PermissionCallback callback;

        public ActivityPermissionCallback(Activity activity, PermissionCallback callback) {
            this.activity=activity;
            this.callback=callback;
        }

        @Override
        public void onPermissionGranted() {
            if(callback!=null) {
                callback.onPermissionGranted();
            }
        }

        @Override
        public void onPermissionDenied(String permission) {
            if(callback!=null) {
                callback.onPermissionDenied(permission);
            }
        }
    }
}

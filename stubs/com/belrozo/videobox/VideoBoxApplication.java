// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import android.app.Application;
import android.content.Context;

public class VideoBoxApplication extends Application {
    private static VideoBoxApplication instance;

    public static void initialize(Context context, boolean b, int i) {
        if (instance == null && context != null) {
            instance = new VideoBoxApplication();
            instance.attachBaseContext(context.getApplicationContext());
        }
    }

    public static VideoBoxApplication getInstance() {
        if (instance == null) {
            try {
                initialize((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null), false, 0);
            } catch (Exception ignored) {
            }
        }
        return instance;
    }

    public static VideoBoxApplication getNonNullInstance() { return getInstance(); }
    public static Context getGlobalContext() { return getInstance(); }
    public int getConfProcessId() { return 0; }
    public IConfService getConfService() { return null; }
    public IPTService getPTService() { return null; }
    public void initPTMainboard() { }
    public boolean isConfApp() { return false; }
    public boolean isConfProcessRunning() { return false; }
    public boolean isSDKMode() { return false; }
}

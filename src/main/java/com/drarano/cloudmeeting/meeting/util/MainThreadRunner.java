/*
 * Posts a runnable to the main looper so it runs on the UI thread.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {

  public static void runOnMainThread(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }
}

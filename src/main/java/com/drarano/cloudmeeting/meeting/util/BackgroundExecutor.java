/*
 * Runs tasks on one shared cached thread pool that reuses idle threads or starts new ones; task
 * order is not guaranteed.
 */
package com.drarano.cloudmeeting.meeting.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程执行耗时任务
 */
public class BackgroundExecutor {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

/*
 * A Handler bound to the main looper whatever thread creates it, so sent or delayed messages reach
 * the callback on the UI thread; when there is no callback, messages are dropped.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程Handler，消息交给回调处理(倒计时、搜索延时等)
 */
public class MessageHandler extends Handler {

    public interface HandlerCallback {
        void handleMessage(Message msg);
    }

    private final HandlerCallback callback;

    public MessageHandler(HandlerCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}

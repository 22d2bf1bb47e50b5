/*
 * Runs a sticky foreground service whose ongoing notification keeps the process at foreground
 * priority; tapping the notification sends a broadcast to MeetingNotificationReceiver. onCreate
 * builds the notification and calls startForeground with id 0x64, and onDestroy cancels that same
 * id, so the two values must stay equal. Binding returns null, so clients can only start the
 * service.
 */
package com.drarano.cloudmeeting.meeting.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.receiver.MeetingNotificationReceiver;

public class DaemonService  extends Service{
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 获取启动服务通知
        Notification.Builder builder = null;
        // From Android O, a notification must name a registered channel, so channel "1" is created
        // first. If the notification manager is unavailable, the builder stays null and the
        // service never enters the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "1";
            NotificationChannel mChannel;
            CharSequence name = "信息服务";// 通道名称
            int importance = NotificationManager.IMPORTANCE_HIGH; // 重要性级别

            mChannel = new NotificationChannel(id, name, importance);

            // 在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            if(mNotificationManager!=null){
                mNotificationManager.createNotificationChannel(mChannel);
                builder = new Notification.Builder(this, id);
            }
        } else {
            builder = new Notification.Builder(this);
        }

        // 创建点击通知后的意图
        Intent mIntent = new Intent(this, MeetingNotificationReceiver.class);
        // FLAG_IMMUTABLE stops whoever holds the PendingIntent from altering the broadcast intent;
        // request code 0 identifies this single pending broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mIntent, PendingIntent.FLAG_IMMUTABLE);

        if(builder!=null){
            builder
                    .setTicker("服务开启")
                    .setContentTitle("示例应用")
                    .setContentText("正在后台运行")
                    .setSmallIcon(R.drawable.zm_conf_notification_5_0)
                   .setContentIntent(pendingIntent);

            // 发布通知，并与Service绑定
            startForeground(0x64, builder.build());
        }


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again with a possibly null intent.
        return START_STICKY;
    }

    // 在service销毁时清除通知

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(0x64);
    }
}

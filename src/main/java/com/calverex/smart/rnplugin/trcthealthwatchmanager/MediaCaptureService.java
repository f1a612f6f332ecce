/*
 * Runs as a started, unbound service whose only work is posting a persistent foreground
 * notification when it is created. On Android O and later, onCreate builds a notification that
 * opens the app's launch activity when tapped. It then registers the notification's channel and
 * calls startForeground with a fixed id. On earlier versions no notification is shown and the
 * service stays an ordinary background service. onStartCommand adds nothing to the base behavior.
 */
package com.calverex.smart.rnplugin.trcthealthwatchmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.common.utils.ThingUtil;

import unnamed.NotificationChannelFactory;
import unnamed.ServiceLocator;

public class MediaCaptureService extends Service {
    /**
     * The builder and the registered channel both use this id, so the notification is posted on
     * the channel created below.
     */
    private final String channelId = "MediaCaptureService_nofity";
    private final String channelName = "MediaCaptureService";
    private final String TAG = "MediaCaptureService";
    private int notificationId = 1000;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Foreground status is requested at creation, before any start command is handled.
        showForegroundNotification();
    }

    public void showForegroundNotification() {
        int sdkVersion = Build.VERSION.SDK_INT;
        L.i(TAG, "notification: " + sdkVersion);
        // Notification channels exist only from API 26, so below that nothing is posted.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            int icon = ThingUtil.getDrawableResId(ThingSmartSdk.getApplication(), "ic_launcher", android.R.drawable.sym_def_app_icon);
            Intent nfIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // Request code 0 with FLAG_UPDATE_CURRENT updates any earlier matching PendingIntent
            // instead of creating another. Newer Android versions require the FLAG_IMMUTABLE
            // mutability flag to be set.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, nfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), icon))
                    .setSmallIcon(icon)
                    .setContentTitle(getApplicationContext().getString(R.string.notificationTitle)) // 标题
                    .setContentText(getApplicationContext().getString(R.string.notificationText)) // 内容
                    .setTicker(ServiceLocator.getApplication().getPackageName())
                    .setContentIntent(pendingIntent)
                    .build();
            // 添加NotificationChannel
            NotificationChannel channel = NotificationChannelFactory.create(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(TAG); // 这里可以设置更详细的通道描述
            // 注册通道
            NotificationManager nm = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
            // Registering an existing channel id again does not fail, so every onCreate can
            // register it.
            nm.createNotificationChannel(channel);
            // The fixed notificationId means a later start replaces the earlier notification
            // instead of adding another.
            this.startForeground(notificationId, notification);//用Notification来为通知信息栏创建一个通知。
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Runs a door-lock incoming-call flow. startCallService checks the launch intent and looks up the
 * device. It then either enqueues a BackupWorker with the call data (API 26 and up) or starts the
 * service directly (older releases). On the service side, handleStartCommand copies the call
 * fields into this object and makes it the active instance held in sInstance. It then posts a
 * heads-up call notification with reject and accept actions, a looping vibration and a ring-out
 * timer. Reject, timeout and a failed notification post end in release, which stops vibration,
 * cancels the timer, destroys the DP helper and clears sInstance; while sInstance is set,
 * startCallService turns away further calls with a busy toast.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.RemoteViews;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.doorlock.ipc.R;
import com.calverex.smart.doorlock.ipc.contract.DoorLockCallingActivity;
import com.calverex.smart.doorlock.ipc.service.BackupWorker;
import com.calverex.smart.doorlock.ipc.service.DoorLockCallBroadcastReceiver;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.ipc.panel.api.AbsCameraDoorbellService;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelUiService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Timer;
import java.util.TimerTask;

@ThingOptionalApi
public class DoorLockCallHandler {

    private static final String TAG = "DoorLockCallHandler";

    /**
     * Kept so stopVibration can cancel the repeating pattern started by startVibration; null when
     * not vibrating.
     */
    private Vibrator vibrator;
    /**
     * The call currently being handled. It is set in handleStartCommand and cleared by release.
     * startCallService checks it to refuse a second call, and scheduleTimeout checks it to notice
     * a call that already ended.
     */
    private static DoorLockCallHandler sInstance;
    /**
     * Ring-out timer; its task runs on the Timer's own background thread, not the main thread.
     */
    private Timer timer;
    /**
     * The call's params bundle, forwarded into the content, reject and accept intents.
     */
    private Bundle params;
    /**
     * Created per call for devId in handleStartCommand and destroyed in release.
     */
    private IThingIPCDpHelper dpHelper;

    /**
     * Call fields copied from the start intent by handleStartCommand. msgId is passed to the
     * doorbell manager on reject, devId and cameraType go to the doorbell service, and title and
     * content fill the notification.
     */
    private String devId;
    private String cameraType;
    private String title;
    private String content;
    private String msgId;
    private String url;


    /**
     * These static values are evaluated once, when the class is first loaded, so the app context
     * must already be available at that point.
     */
    private final static String channelName = AppContext.getContext().getString(R.string.doorlock_call_channel_name);
    /**
     * Prefixed with the package name; handleNotificationAction acts on these two actions and
     * ignores any other.
     */
    public static final String rejectCallAction = AppContext.getContext().getPackageName() + ".REJECT_CALL";
    public static final String acceptCallAction = AppContext.getContext().getPackageName() + ".ACCEPT_CALL";

    /**
     * 接听
     */
    private void acceptCall() {
        //跳转页面
        Intent intent = new Intent("com.calverex.smart.action.router");
        // Builds the same router intent as the notification's accept button, so the routed page
        // gets the extra_doorbell_auto_accept flag along with every call param.
        intent.putExtra("url", url);
        // 标记为直接 accept 的 extra
        Bundle ext = new Bundle();
        ext.putBoolean("extra_doorbell_auto_accept", true);
        // putAll runs after the flag, so a same-named key inside params would replace it.
        ext.putAll(params);
        intent.putExtra("params", ext);
        // 设置显式包名
        intent.setPackage(ServiceLocator.getContext().getPackageName());
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from an application
        // context rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cancelNotification(true);
            dismissCall();
        }
    }

    /**
     * Posts the notification first. If posting fails, showIncomingNotification calls endCall,
     * which clears sInstance, so the identity check stops a timer from being armed for a call that
     * has already ended.
     */
    private void scheduleTimeout() {
        showIncomingNotification();
        if (sInstance != this) {
            return;
        }
        timer = new Timer();
        // When the device's ring-out time elapses, the notification is removed and the call is
        // released, unless release cancelled this timer first.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancelNotification(true);
                endCall();
            }
        }, DeviceInfoUtils.getDoorbellRingOutTimeMillis(devId));
    }

    /**
     * @param intent 携带来电参数的 Intent
     *              启动门锁来电
     */
    public static void startCallService(Intent intent) {
        Bundle bundle = intent.getBundleExtra("params");
        // Without a params bundle the failure is only reported to analytics and nothing is
        // started.
        if (bundle == null) {
            L.e(TAG, "======>>>>>Bundle params is null");
            DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("1006");

            return;
        }
        String devId = bundle.getString("devId");

        // The device lookup is asynchronous, so every later check and the launch itself happen in
        // the callback; a failed lookup is only reported.
        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {

            @Override
            public void failed(String errorCode, String errorMessage) {
                DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("1006");
            }

            @Override
            public void success(DeviceBean deviceBean) {
                // A non-null sInstance means a call is in progress, so this one is turned away
                // with a busy toast that names the device.
                if (sInstance != null) {
                    L.e(TAG, "Tried to start the Doorbell call service when it's already started");
                    ToastUtil.showToast(AppContext.getContext(), deviceBean.name + "\n" + AppContext.getContext().getString(R.string.doorlock_call_busy), 1, 17);
                    DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("2005");
                    return;
                }

                try {
                    // On API 33 and up, notifications must be enabled. When both the device and
                    // the app's target SDK are 34 or higher, the app also needs permission to use
                    // full-screen intents, because the call screen is shown through one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        NotificationManager notificationMgr = (NotificationManager) ServiceLocator.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (!notificationMgr.areNotificationsEnabled()) {
                            L.i(TAG, "startDoorBellCallService areNotificationsEnabled false");
                            DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("2002");
                            return;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            if (ServiceLocator.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                if (!notificationMgr.canUseFullScreenIntent()) {
                                    DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("2003");
                                    L.e(TAG, "startDoorBellCallService canUseFullScreenIntent false");
                                    return;
                                }
                            }
                        }
                        L.i(TAG, "Android >= 34   IPC DoorbellWorker enqueue");
                        // WorkManager Data holds only primitives and strings, so the bundle is
                        // copied field by field. Absent int and long fields arrive as 0, and image
                        // is added only when present.
                        Data.Builder data = new Data.Builder();
                        data.putString("url", intent.getStringExtra("url"));
                        data.putString("devId", bundle.getString("devId"));
                        data.putString("extra_camera_uuid", bundle.getString("extra_camera_uuid"));
                        data.putString("extra_camera_type", bundle.getString("extra_camera_type"));
                        data.putString("msgid", bundle.getString("msgid"));
                        data.putString("title", bundle.getString("title"));
                        data.putString("content", bundle.getString("content"));
                        data.putLong("doorbell_start_time", bundle.getLong("doorbell_start_time"));
                        data.putInt("doorlock", bundle.getInt("doorlock"));
                        data.putInt("extra_doorlock_camera_rotation_angle", bundle.getInt("extra_doorlock_camera_rotation_angle"));
                        if (bundle.getString("image") != null) {
                            data.putString("image", bundle.getString("image"));
                        }
                        Data lockData = data.build();
                        OneTimeWorkRequest oneWork = new OneTimeWorkRequest.Builder(BackupWorker.class).setInputData(lockData).addTag("DoorLockWorker").build();
                        WorkManager.getInstance(AppContext.getContext()).enqueue(oneWork);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Data.Builder data;
                        L.i(TAG, "Android >= 26  IPC DoorbellWorker enqueue");
                        if (!NotificationUtils.areNotificationsEnabled(AppContext.getContext())) {
                            DoorLockAnalyticsTracker.INSTANCE.trackDoorlockError("2002");
                            L.i(TAG, "startDoorBellCallService areNotificationsEnabled false");
                            return;
                        }
                        data = new Data.Builder();
                        data.putString("url", intent.getStringExtra("url"));
                        data.putString("devId", bundle.getString("devId"));
                        data.putString("extra_camera_uuid", bundle.getString("extra_camera_uuid"));
                        data.putString("extra_camera_type", bundle.getString("extra_camera_type"));
                        data.putString("msgid", bundle.getString("msgid"));
                        data.putString("title", bundle.getString("title"));
                        data.putString("content", bundle.getString("content"));
                        data.putLong("doorbell_start_time", bundle.getLong("doorbell_start_time"));
                        data.putInt("doorlock", bundle.getInt("doorlock"));
                        data.putInt("extra_doorlock_camera_rotation_angle", bundle.getInt("extra_doorlock_camera_rotation_angle"));
                        if (bundle.getString("image") != null) {
                            data.putString("image", bundle.getString("image"));
                        }
                        Data lockData = data.build();
                        // create a work request
                        OneTimeWorkRequest oneWork = new OneTimeWorkRequest.Builder(BackupWorker.class).setInputData(lockData).addTag("DoorLockWorker").build();
                        WorkManager.getInstance(AppContext.getContext()).enqueue(oneWork);
                    } else { // Android 8.0以下机型
                        // Before API 26 the original intent goes straight to startService, since
                        // background service starts are not restricted on those releases.
                        AppContext.getContext().startService(intent);
                        DoorLockAnalyticsTracker.INSTANCE.trackDoorlockMqtt();
                    }

                } catch (Throwable e) {
                    // Any Throwable from the branches above leads to an attempt to stop a service
                    // started with this intent; errors from that attempt are swallowed.
                    e.printStackTrace();
                    L.e(TAG, e.toString());
                    try {
                        AppContext.getContext().stopService(intent);
                    } catch (Exception exception) {

                    }
                }
            }
        });

    }

    /**
     * 获取DoorLockCallHandler实例
     *
     * @return DoorLockCallHandler
     */
    public static DoorLockCallHandler getSharedInstance() {
        // When no call is active, a new handler is created and stored as the shared instance.
        if (sInstance == null) {
            L.e(TAG, "sharedInstance is null");
            sInstance = new DoorLockCallHandler();
        }
        return sInstance;
    }

    /**
     * 开始震动
     */
    private void startVibration() {
        try {
            vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern waits 1500 ms and then vibrates 500 ms. Repeat index 0 loops it from the
            // start until stopVibration cancels it; failures to get or start the vibrator are
            // ignored.
            long[] pattern = new long[]{1500, 500};
            vibrator.vibrate(pattern, 0);
        } catch (Exception e) {
        }
    }

    /**
     * 停止互动并清理
     */
    private void dismissCall() {
        release();
    }

    /**
     * 停止震动
     */
    private void stopVibration() {
        // Nulling the field makes a second call do nothing.
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    public void handleNotificationAction(Intent notifyBroadcastIntent) {
        new StringBuilder().append("handleNotificationAction ").append(notifyBroadcastIntent.getAction());
        // Reject refuses the call identified by msgId through the doorbell manager and informs the
        // doorbell service for this device and camera type. It then removes the notification and
        // releases the handler. The notification's own accept button starts the router activity
        // directly rather than broadcasting.
        if (rejectCallAction.equals(notifyBroadcastIntent.getAction())) {
            if (ThingIPCSdk.getDoorbell() != null) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(msgId);
            }
            AbsCameraDoorbellService service = (AbsCameraDoorbellService) ServiceManager.getInstance().getService(AbsCameraDoorbellService.class.getName());
            if (service != null) {
                service.videoCallNotificationTrigger(devId, cameraType);
            }
            cancelNotification(true);
            endCall();
        } else if (acceptCallAction.equals(notifyBroadcastIntent.getAction())) {
            acceptCall();
        }
    }

    /**
     * Stops vibration, cancels the timer, clears sInstance and destroys the DP helper. It does not
     * remove the notification, so callers that need it gone call cancelNotification first.
     */
    public void release() {
        stopVibration();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        sInstance = null;
        if (this.dpHelper != null) {
            this.dpHelper.onDestroy();
            this.dpHelper = null;
        }
    }

    public int handleStartCommand(Intent intent) {
        L.i(TAG, "onStartCommand");
        Bundle bundle = intent.getBundleExtra("params");
        // Without params the handler releases itself. START_NOT_STICKY keeps the system from
        // recreating the service after killing it.
        if (bundle == null) {
            L.e(TAG, "bundle is null");
            dismissCall();
            return Service.START_NOT_STICKY;
        }
        String devId = bundle.getString("devId");
        // Caches every field that the notification, reject and accept paths read later.
        this.params = bundle;
        this.devId = devId;
        cameraType = bundle.getString("extra_camera_type");
        msgId = bundle.getString("msgid");
        title = bundle.getString("title");
        content = bundle.getString("content");
        url = intent.getStringExtra("url");
        // Set before scheduleTimeout, so its identity check passes unless posting the notification
        // ends the call.
        sInstance = this;
        dpHelper = ThingIPCSdk.createIPCDpHelper(devId);
        scheduleTimeout();
        return Service.START_NOT_STICKY;
    }

    /**
     * 显示通知来电UI
     */
    public void showIncomingNotification() {
        int redId = 0;
        AbsCameraPushService service = (AbsCameraPushService) ServiceManager.getInstance().getService(AbsCameraPushService.class.getName());
        if (service != null) {
            redId = service.getNotificationSmallIconResId();
        }
        // Falls back to a base drawable when the push service is absent or reports no icon,
        // because a notification needs a valid small icon.
        if (redId == 0) {
            L.e(TAG, "redId == 0");
            redId = com.calverex.smart.base.R.drawable.transpant_bg;
        }
        AbsCameraPanelUiService cameraPanelUiService = (AbsCameraPanelUiService) ServiceManager.getInstance().getService(AbsCameraPanelUiService.class.getName());
        Intent intent;
        // On API 29 and up with the app in the background, the tap and full-screen target is
        // DoorLockCallingActivity with the params as extras. Otherwise it is the router action
        // carrying url and params, the same shape as the accept intent minus the auto-accept flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppContext.isAppBackground() && cameraPanelUiService != null) {
            intent = new Intent(AppContext.getContext(), DoorLockCallingActivity.class);
            intent.putExtras(params);
            L.i(TAG, "showIncoming App OnBackground");
        } else {
            intent = new Intent();
            intent.setAction("com.calverex.smart.action.router");
            intent.setPackage(AppContext.getContext().getPackageName());
            intent.putExtra("url", url);
            intent.putExtra("params", params);
            L.i(TAG, "showIncoming App not Background");
        }
        // Request code 0 with FLAG_UPDATE_CURRENT refreshes the extras of a matching
        // PendingIntent; apps targeting API 31 and up must declare a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = new Notification.Builder(AppContext.getContext())
                .setSmallIcon(redId)
                .setContentTitle(AppContext.getContext().getString(com.calverex.smart.base.R.string.doorbell_call_title))
                .setContentText(title)
                .setSubText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX);
        // This URI is compared with the channel's sound to decide whether the channel has to be
        // rebuilt.
        Uri defaultRingtoneUri = Uri.parse(PushSound.to(13).medialFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // The older channel id is deleted whenever it exists, so only
                // thing_doorbell_front_new is left.
                NotificationChannel channel = notificationManager.getNotificationChannel("thing_doorbell_front");
                if (channel != null) {
                    notificationManager.deleteNotificationChannel(channel.getId());
                }
                channel = notificationManager.getNotificationChannel("thing_doorbell_front_new");
                //这是判断channle是不是进行了变化
                if (channel == null || channel.getImportance() < NotificationManager.IMPORTANCE_HIGH || !defaultRingtoneUri.equals(channel.getSound()) || !channel.shouldVibrate()) {
                    if (channel != null) {
                        notificationManager.deleteNotificationChannel("thing_doorbell_front_new");
                    }
                    NotificationChannelInit.init();
                    channel = NotificationChannelFactory.create("thing_doorbell_front_new", channelName, NotificationManager.IMPORTANCE_HIGH);
                    // Bypassing Do Not Disturb lets the call sound through, while
                    // VISIBILITY_SECRET keeps it off the secure lock screen.
                    channel.setBypassDnd(true);
                    channel.setSound(Uri.parse(PushSound.to(13).medialFile), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    channel.enableLights(true);
                    channel.canShowBadge();
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }
            } catch (Exception e) {
                // Channel errors are only logged; the builder still uses this channel id.
                e.printStackTrace();
                L.e("DoorLockCallHandler", "NotificationManager createNotificationChannel failed");
            }
            builder.setChannelId("thing_doorbell_front_new");

        } else {
            // Before API 26 there are no channels, so the sound is set on the notification itself,
            // on the ring stream.
            builder.setSound(defaultRingtoneUri, AudioManager.STREAM_RING);
        }

        // 拒接
        Intent rejectCallIntent = new Intent(AppContext.getContext(), DoorLockCallBroadcastReceiver.class);
        // The reject broadcast goes to DoorLockCallBroadcastReceiver and carries the same extras
        // as the content intent.
        rejectCallIntent.setAction(rejectCallAction);
        if (intent.getExtras() != null) {
            rejectCallIntent.putExtras(intent.getExtras());
        } else {
            L.e("DoorLockCallHandler", "===>>> intent.getExtras is null");
        }
        // FLAG_CANCEL_CURRENT discards any PendingIntent left from an earlier call, so stale
        // extras are not delivered.
        int flags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent rejectCallPendingIntent = PendingIntent.getBroadcast(AppContext.getContext(), 0, rejectCallIntent, flags);
        builder.addAction(com.calverex.smart.doorlock.ipc.R.drawable.doorlock_reject_icon, "", rejectCallPendingIntent);

        //接听
        Intent acceptCallIntent = new Intent("com.calverex.smart.action.router");
        acceptCallIntent.putExtra("url", url);
        Bundle autoAcceptBundle = new Bundle();
        autoAcceptBundle.putBoolean("extra_doorbell_auto_accept", true);
        autoAcceptBundle.putAll(params);
        acceptCallIntent.putExtra("params", autoAcceptBundle);
        acceptCallIntent.setPackage(ServiceLocator.getContext().getPackageName());
        acceptCallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 keeps this separate from the content intent's code 0. Both router intents
        // have the same action and package, and extras and flags are not compared, so with one
        // code this request would cancel the content intent.
        PendingIntent acceptCallPendingIntent = PendingIntent.getActivity(AppContext.getContext(), 1, acceptCallIntent, flags);
        builder.addAction(com.calverex.smart.doorlock.ipc.R.drawable.doorlock_accept_icon, "", acceptCallPendingIntent);
        builder.setShowWhen(false);
        builder.setColor(0xffeb5729);
        // The builder's vibration is an empty pattern; the repeating vibration comes from
        // startVibration.
        builder.setVibrate(new long[0]);
        builder.setCategory(Notification.CATEGORY_CALL);
        // The content PendingIntent also serves as the full-screen intent, so on a locked or idle
        // device the call screen can open directly.
        builder.setFullScreenIntent(pendingIntent, true);
        try {
            // Uses the app's launcher icon as the large icon; if the lookup fails, it is left
            // unset.
            PackageManager packageManager = AppContext.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(AppContext.getContext().getApplicationInfo().packageName, 0);
            int icon = packageInfo.applicationInfo.icon;
            builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getContext().getResources(), icon));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Notification incomingCallNotification = builder.build();
        // One custom layout replaces the collapsed, expanded and heads-up views, and its accept
        // and reject buttons are wired to the PendingIntents built above.
        RemoteViews contentView = new RemoteViews(AppContext.getContext().getPackageName(), R.layout.doorlock_call_notification);

        try {
            PackageManager manager = AppContext.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AppContext.getContext().getApplicationInfo().packageName, 0);
            int iconRes = info.applicationInfo.icon;
            contentView.setImageViewResource(R.id.iv_app_icon, iconRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        contentView.setTextViewText(R.id.tv_call_title, title);
        contentView.setTextViewText(R.id.tv_call_content, content);
        contentView.setOnClickPendingIntent(R.id.iv_accept, acceptCallPendingIntent);
        contentView.setOnClickPendingIntent(R.id.iv_reject, rejectCallPendingIntent);
        incomingCallNotification.bigContentView = contentView;
        incomingCallNotification.headsUpContentView = contentView;
        incomingCallNotification.contentView = contentView;
        try {
            L.i(TAG, "NotificationManager startForeground");
            NotificationManager manager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 202 is also the id cancelNotification removes, and reposting replaces any earlier
            // call notification. If posting throws, vibration never starts and the call is ended,
            // which clears sInstance.
            manager.notify(202, incomingCallNotification);
            startVibration();
        } catch (Exception e) {
            L.e(TAG, "startForeground Exception：" + e);
            endCall();
        }
    }

    /**
     * 取消来电UI
     *
     * @param nm true则清除通知
     */
    public void cancelNotification(boolean nm) {
        // Removes the notification only when nm is true; with false the method has no effect.
        try {
            NotificationManager notificationManager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm) {
                notificationManager.cancel(202);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as dismissCall: releases state but leaves the notification, so callers pair it with
     * cancelNotification.
     */
    public void endCall() {
        dismissCall();
    }
}

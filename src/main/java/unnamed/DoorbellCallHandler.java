/*
 * Runs an incoming doorbell call that arrives as a push intent. startDoorbellService refuses a
 * second call while one is active, checks that notifications (and, on API 34+, full-screen
 * intents) are allowed, then passes the push data to a one-time DoorbellWorker job, or on pre-26
 * devices starts a service with the intent. onStartCommand copies the push bundle into fields,
 * registers this object as the static instance and starts ringing: a full-screen call notification
 * with reject and accept actions, a repeating vibration and a timeout timer. Reject and timeout
 * end in releaseResources, which clears the static instance so a later push can start a new call;
 * accept does so only on API 33 and above.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.push.DoorbellCallBroadcastReceiver;
import com.calverex.smart.camera.push.DoorbellWorker;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraEventReportService;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelUiService;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@ThingOptionalApi
public class DoorbellCallHandler {

    /**
     * The active call: set in onStartCommand, cleared in releaseResources, and checked by
     * startDoorbellService to turn away a second call while this one is non-null.
     */
    private static DoorbellCallHandler instance;

    /**
     * Resolved once when the class loads and used as the user-visible name of the call
     * notification channel.
     */
    private static final String channelName = AppContext.getAppContext().getString(R.string.doorbell_channel_name);

    /**
     * Both actions are prefixed with the app package and compared against the incoming intent's
     * action in handleNotificationAction; the reject action is the one set on the notification's
     * broadcast intent.
     */
    public static final String rejectCallAction = AppContext.getAppContext().getPackageName() + ".REJECT_CALL";
    public static final String acceptCallAction = AppContext.getAppContext().getPackageName() + ".ACCEPT_CALL";

    /**
     * Created for the call's device in onStartCommand, used by answerCall to publish the answered
     * state, and destroyed in releaseResources.
     */
    private IThingIPCDpHelper dpHelper;
    private Timer ringTimer;
    private Vibrator vibrator;

    /**
     * The raw push bundle, forwarded unchanged into the notification's content, cancel and accept
     * intents and into the launched call screen.
     */
    private Bundle params;

    private String deviceId;
    private String msgId;
    private String cameraType;
    private String title;
    private String content;
    private String url;

    /**
     * Opens the call screen through the router action with the auto-accept flag added. putAll runs
     * after putBoolean, so a key of the same name inside params would replace the flag.
     */
    private void launchAcceptedCall() {
        Intent intent = new Intent("com.calverex.smart.action.router");
        intent.putExtra("url", url);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_doorbell_auto_accept", true);
        bundle.putAll(this.params);
        intent.putExtra("params", bundle);
        intent.setPackage(ServiceLocator.getApplication().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getAppContext().startActivity(intent);
        // Only on API 33 and above does accepting also clear the notifications and release the
        // call state here; below that the ring timer and vibration are left as they are.
        if (Build.VERSION.SDK_INT >= 33) {
            cancelNotifications(true);
            stopDoorbellService();
        }
    }

    /**
     * Publishes the answered state to the device first and opens the call screen 500 ms later on
     * the ring timer's thread, so the state update is sent before the screen takes over.
     */
    private void answerCall() {
        this.dpHelper.publishDps("ipc_doorbell_fb", DoorbellCallState.ANSWERED.getDpValue(), null);
        this.ringTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DoorbellCallHandler.this.launchAcceptedCall();
            }
        }, 500);
    }

    /**
     * Logs an error and creates a new, unpopulated handler when no call is registered, so callers
     * always get an object, but its fields stay null until onStartCommand runs on it.
     */
    public static DoorbellCallHandler getInstance() {
        if (instance == null) {
            AppLogger.error("DoorBellCallHandler", "sharedInstance is null");
            instance = new DoorbellCallHandler();
        }
        return instance;
    }

    /**
     * Static entry point for a doorbell push; all work happens in the device lookup callback, and
     * if the lookup fails nothing is started and nothing is reported.
     */
    public static void startDoorbellService(final Intent intent) {
        Bundle params = intent.getBundleExtra("params");

        final String devId = params.getString("devId");
        final String cameraType = params.getString("extra_camera_type");

        DeviceInfoUtils.getDeviceBean(devId, new DeviceInfoUtils.GetDeviceBeanCallback() {
            @Override
            public void failed(String errorCode, String erroMessage) {
            }

            @Override
            public void success(DeviceBean deviceBean) {
                // A registered instance means a call is still ringing or in progress, so the new
                // push only shows a toast naming the device.
                if (DoorbellCallHandler.instance != null) {
                    AppLogger.error("DoorBellCallHandler", "Tried to start the Doorbell call service when it's already started");
                    ToastUtil.showToast(AppContext.getAppContext(), deviceBean.name + "\n" + AppContext.getAppContext().getString(R.string.doorbell_call_already_started), 1, 17);
                } else {
                    try {
                        // On API 33+ a push is dropped when notifications are disabled, and it is
                        // reported to the event service with error reason 2002 if that service is
                        // found.
                        if (Build.VERSION.SDK_INT >= 33) {
                            NotificationManager notificationManager =
                                    (NotificationManager) ServiceLocator.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                            if (!notificationManager.areNotificationsEnabled()) {
                                AppLogger.info("DoorBellCallHandler", "startDoorBellCallService areNotificationsEnabled false");
                                AbsCameraEventReportService eventManager = (AbsCameraEventReportService) ServiceManager.getInstance().findService(AbsCameraEventReportService.class.getName());
                                if (eventManager != null) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("type", cameraType);
                                    map.put("errorReason", "2002");
                                    eventManager.send43FailStatEvent(map);
                                }
                                return;
                            } else {
                                // The full-screen intent check is applied only when both the
                                // device and the app's target SDK are 34 or higher; when it fails
                                // the push is dropped and reported with error reason 2003.
                                if (Build.VERSION.SDK_INT >= 34 && ServiceLocator.getApplication().getApplicationInfo().targetSdkVersion >= 34 && !notificationManager.canUseFullScreenIntent()) {
                                    AppLogger.error("DoorBellCallHandler", "startDoorBellCallService canUseFullScreenIntent false");
                                    AbsCameraEventReportService eventManager = (AbsCameraEventReportService) ServiceManager.getInstance().findService(AbsCameraEventReportService.class.getName());
                                    if (eventManager != null) {
                                        Map<String, Object> map = new HashMap<String, Object>();
                                        map.put("type", cameraType);
                                        map.put("errorReason", "2003");
                                        eventManager.send43FailStatEvent(map);
                                    }
                                    return;
                                } else {
                                    AppLogger.info("DoorBellCallHandler", "Android >= 34   IPC DoorbellWorker enqueue");

                                    // The worker gets only the listed keys, flattened from params
                                    // plus the top-level url; doorbell_start_time becomes 0 when
                                    // the bundle lacks it, since Bundle.getLong defaults to 0.
                                    Data.Builder inputDataF = new Data.Builder();
                                    inputDataF.putString("url", intent.getStringExtra("url"));
                                    inputDataF.putString("devId", params.getString("devId"))
                                            .putString("extra_camera_uuid", params.getString("extra_camera_uuid"))
                                            .putString("extra_camera_type", params.getString("extra_camera_type"))
                                            .putString("msgid", params.getString("msgid"))
                                            .putString("title", params.getString("title"))
                                            .putString("content", params.getString("content"))
                                            .putLong("doorbell_start_time", params.getLong("doorbell_start_time"));
                                    Data inputData = inputDataF.build();

                                    OneTimeWorkRequest requestBuilder
                                            = new OneTimeWorkRequest.Builder(DoorbellWorker.class)
                                            .setInputData(inputData)
                                            .addTag("IPC-DoorbellWorker").build();

                                    WorkManager ipcWorkManager = WorkManager.getInstance(AppContext.getAppContext());
                                    ipcWorkManager.enqueue(requestBuilder);
                                }
                            }
                        } else if (Build.VERSION.SDK_INT >= 26) {
                            AppLogger.info("DoorBellCallHandler", "Android >= 26  IPC DoorbellWorker enqueue");
                            if (!NotificationUtils.areNotificationsEnabled(AppContext.getAppContext())) {
                                AppLogger.info("DoorBellCallHandler", "startDoorBellCallService areNotificationsEnabled false");
                                AbsCameraEventReportService eventManager = (AbsCameraEventReportService) ServiceManager.getInstance().findService(AbsCameraEventReportService.class.getName());
                                if (eventManager != null) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("type", cameraType);
                                    map.put("errorReason", "2002");
                                    eventManager.send43FailStatEvent(map);
                                }
                                return;
                            }
                            Data.Builder inputDataF = new Data.Builder();
                            inputDataF.putString("url", intent.getStringExtra("url"));
                            inputDataF.putString("devId", params.getString("devId"))
                                    .putString("extra_camera_uuid", params.getString("extra_camera_uuid"))
                                    .putString("extra_camera_type", params.getString("extra_camera_type"))
                                    .putString("msgid", params.getString("msgid"))
                                    .putString("title", params.getString("title"))
                                    .putString("content", params.getString("content"))
                                    .putLong("doorbell_start_time", params.getLong("doorbell_start_time"));
                            Data inputData = inputDataF.build();

                            OneTimeWorkRequest requestBuilder
                                    = new OneTimeWorkRequest.Builder(DoorbellWorker.class)
                                    .setInputData(inputData)
                                    .addTag("IPC-DoorbellWorker").build();

                            WorkManager ipcWorkManager = WorkManager.getInstance(AppContext.getAppContext());
                            ipcWorkManager.enqueue(requestBuilder);
                        } else {
                            AppContext.getAppContext().startService(intent);
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                        AppLogger.error("DoorBellCallHandler", e.toString());
                        try {
                            AppContext.getAppContext().stopService(intent);
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        });


    }

    /**
     * Shows the notification before arming the timeout; if showing failed, endCall has already
     * cleared instance, so the identity check stops a timer being scheduled for a call that has
     * ended.
     */
    private void startRingTimer() {
        showIncomingNotification();
        if (instance != this) {
            return;
        }
        this.ringTimer = new Timer();
        // When the device's ring-out time passes without an answer, every notification is cleared
        // and the call is released on the timer thread.
        this.ringTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                cancelNotifications(true);
                endCall();
            }
        }, DeviceInfoUtils.getDoorbellRingOutTimeMillis(this.deviceId));
    }

    private void startVibration() {
        try {
            this.vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            // With repeat index 0 the pattern loops: wait 1500 ms, vibrate 500 ms, and again until
            // stopVibration cancels it; any failure here leaves the call running without
            // vibration.
            this.vibrator.vibrate(new long[]{1500, 500}, 0);
        } catch (Exception ignored) {
        }
    }

    private void stopDoorbellService() {
        releaseResources();
    }

    private void stopVibration() {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            vibrator.cancel();
            this.vibrator = null;
        }
    }

    /**
     * Reject asks the doorbell manager to refuse the call by its message id (skipped when no
     * doorbell manager exists) and then ends the call; accept for the doorbell camera type goes
     * through answerCall, other types open the call screen at once.
     */
    public void handleNotificationAction(Intent intent) {
        AppLogger.debug("DoorBellCallHandler", "handleNotificationAction " + intent.getAction());
        if (rejectCallAction.equals(intent.getAction())) {
            if (ThingIPCSdk.getDoorbell() != null) {
                ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(this.msgId);
            }
            cancelNotifications(true);
            endCall();
        } else if (acceptCallAction.equals(intent.getAction())) {
            if ("doorbell".equals(this.cameraType)) {
                answerCall();
            } else {
                launchAcceptedCall();
            }
        }
    }

    /**
     * Can be called more than once: each resource is null-checked and nulled after release.
     * Clearing instance here is what lets startDoorbellService accept the next push.
     */
    public void releaseResources() {
        stopVibration();
        Timer timer = this.ringTimer;
        if (timer != null) {
            timer.cancel();
            this.ringTimer = null;
        }
        instance = null;
        IThingIPCDpHelper iThingIPCDpHelper = this.dpHelper;
        if (iThingIPCDpHelper != null) {
            iThingIPCDpHelper.onDestroy();
            this.dpHelper = null;
        }
    }


    /**
     * Reads the push bundle from the params extra; without it the call is released at once. Either
     * way the result asks the system not to restart the service after it is killed.
     */
    public int onStartCommand(Intent intent) {
        AppLogger.info("DoorBellCallHandler", "onStartCommand");
        Bundle bundle = intent.getBundleExtra("params");
        if (bundle == null) {
            AppLogger.error("DoorBellCallHandler", "bundle is null");
            stopDoorbellService();
            return Service.START_NOT_STICKY;
        }
        this.params = bundle;
        String deviceId = bundle.getString("devId");

        this.deviceId = deviceId;
        this.cameraType = bundle.getString("extra_camera_type");
        this.msgId = bundle.getString("msgid");
        this.title = bundle.getString("title");
        this.content = bundle.getString("content");
        this.url = intent.getStringExtra("url");
        // instance must be set before startRingTimer, whose identity check would otherwise skip
        // the timeout.
        instance = this;
        this.dpHelper = ThingIPCSdk.createIPCDpHelper(deviceId);
        startRingTimer();
        return Service.START_NOT_STICKY;
    }

    /**
     * Builds and posts the incoming-call notification under a fixed id, then starts vibration; on
     * a posting failure it ends the call instead.
     */
    public void showIncomingNotification() {
        int redId = 0;
        AbsCameraPushService pushService = (AbsCameraPushService) ServiceManager.getInstance().findService(AbsCameraPushService.class.getName());
        if (pushService != null) {
            redId = pushService.getNotificationSmallIconResId();
        }
        // A zero id means the push service was not found or gave no icon, so a fallback drawable
        // is used to avoid building a notification without a small icon.
        if (redId == 0) {
            AppLogger.error("DoorBellCallHandler", "redId == 0");
            redId = com.calverex.smart.base.R.drawable.transpant_bg;
        }

        Intent intent;
        AbsCameraPanelUiService service = (AbsCameraPanelUiService) ServiceManager.getInstance().findService(AbsCameraPanelUiService.class.getName());
        // From API 29 on, with the app in the background and the panel UI service present, the
        // notification opens the doorbell activity for the camera type directly, with params
        // spread as top-level extras; otherwise it uses the router action with url and params
        // nested under params.
        if (Build.VERSION.SDK_INT >= 29 && AppContext.isAppBackground() && service != null) {
            intent = new Intent(AppContext.getAppContext(), service.getDoorbellActivityClass(this.cameraType));
            intent.putExtras(this.params);
            AppLogger.info("DoorBellCallHandler", "showIncoming App OnBackground");
        } else {
            intent = new Intent();
            intent.setAction("com.calverex.smart.action.router");
            intent.setPackage(AppContext.getAppContext().getPackageName());
            intent.putExtra("url", url);
            intent.putExtra("params", this.params);
            AppLogger.info("DoorBellCallHandler", "showIncoming App not Background");
        }

        // This one PendingIntent is both the tap action and the full-screen intent that can bring
        // up the call screen on top of other apps.
        PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(AppContext.getAppContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder notification = new Notification.Builder(AppContext.getAppContext())
                .setSmallIcon(redId)
                .setContentTitle(AppContext.getAppContext().getString(R.string.doorbell_incoming_call_title))
                .setContentText(this.title)
                .setSubText(this.content)
                .setContentIntent(fullScreenPendingIntent)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX);
        Uri soundUri = Uri.parse(PushSound.to(13).medialFile);
        // On API 26+ sound and importance come from the channel, so the channel is checked before
        // the notification is bound to it.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                NotificationManager notificationManager = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
                // A channel under the other doorbell id is deleted so only the current channel
                // remains.
                NotificationChannel channel = notificationManager.getNotificationChannel("thing_doorbell_front");
                if (channel != null) {
                    notificationManager.deleteNotificationChannel(channel.getId());
                }

                NotificationChannel channel_ = notificationManager.getNotificationChannel("thing_doorbell_front_new");
                boolean needCreate = true;
                if (channel_ != null) {
                    // An app cannot change a channel's importance or sound once it exists, so a
                    // channel that the user lowered below high importance, gave another sound or
                    // stopped vibrating is deleted and created again.
                    if (channel_.getImportance() >= NotificationManager.IMPORTANCE_HIGH && soundUri.equals(channel_.getSound())
                            && channel_.shouldVibrate()) {
                        needCreate = false;
                        AppLogger.debug("DoorBellCallHandler", "needCreate = false no need create channel");
                    } else {
                        AppLogger.debug("DoorBellCallHandler", "User messed up the notification channel; deleting it and creating a proper one");
                        notificationManager.deleteNotificationChannel("thing_doorbell_front_new");
                    }
                }

                if (needCreate) {
                    NotificationChannelInit.prepare();
                    NotificationChannel notificationChannel = NotificationChannelFactory.create("thing_doorbell_front_new",
                            channelName, NotificationManager.IMPORTANCE_HIGH);
                    notificationChannel.setBypassDnd(true);
                    notificationChannel.setSound(Uri.parse(PushSound.to(13).medialFile), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                    notificationChannel.enableLights(true);
                    notificationChannel.canShowBadge();
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
                AppLogger.error("DoorBellCallHandler", "NotificationManager createNotificationChannel failed");
            }
            notification.setChannelId("thing_doorbell_front_new");
        } else
            notification.setSound(soundUri, AudioManager.STREAM_RING);


        // The reject action is a broadcast carrying the same extras as the content intent, so the
        // receiver sees the call's data in either layout.
        Intent cancel = new Intent(AppContext.getAppContext(), DoorbellCallBroadcastReceiver.class);
        cancel.setAction(rejectCallAction);
        cancel.putExtras(intent.getExtras());
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(AppContext.getAppContext(), 0, cancel, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.addAction(R.drawable.camera_speaker_btn_cancel, "", cancelPendingIntent);

        Intent acceptIntent = new Intent("com.calverex.smart.action.router");
        acceptIntent.putExtra("url", url);

        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_doorbell_auto_accept", true);
        bundle.putAll(this.params);
        acceptIntent.putExtra("params", bundle);
        acceptIntent.setPackage(ServiceLocator.getApplication().getPackageName());
        acceptIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 1 keeps this PendingIntent apart from the full-screen one: PendingIntent
        // matching ignores extras, so with code 0 the two router intents could resolve to one
        // PendingIntent and FLAG_CANCEL_CURRENT would drop the full-screen one.
        PendingIntent acceptPendingIntent = PendingIntent.getActivity(AppContext.getAppContext(), 1, acceptIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.addAction(R.drawable.camera_speaker_btn_active, "", acceptPendingIntent);

        notification.setShowWhen(false);
        notification.setColor(0xffeb5729);
        // An empty pattern adds no notification vibration; the call vibration comes from
        // startVibration once the notification is posted.
        notification.setVibrate(new long[0]);
        notification.setCategory(Notification.CATEGORY_CALL);
        notification.setFullScreenIntent(fullScreenPendingIntent, true);
        Notification notification_ = notification.build();


        // The custom call layout replaces the collapsed, expanded and heads-up views so the accept
        // and reject buttons appear in each of them; if the app icon lookup fails the icon view
        // stays unset.
        RemoteViews contentView = new RemoteViews(AppContext.getAppContext().getPackageName(), R.layout.doorbell_call_notification);
        int appIcon = 0;
        try {
            appIcon = AppContext.getAppContext().getPackageManager().getPackageInfo(AppContext.getAppContext().getApplicationInfo().packageName, 0).applicationInfo.icon;
            contentView.setImageViewResource(R.id.iv_app_icon, appIcon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        contentView.setTextViewText(R.id.tv_title, title);
        contentView.setTextViewText(R.id.tv_content, content);
        contentView.setOnClickPendingIntent(R.id.btn_accept, acceptPendingIntent);
        contentView.setOnClickPendingIntent(R.id.btn_reject, cancelPendingIntent);

        notification_.bigContentView = contentView;
        notification_.headsUpContentView = contentView;
        notification_.contentView = contentView;

        // The large icon is decoded from the same app icon resource; on lookup failure the
        // notification has no large icon.
        try {
            appIcon = AppContext.getAppContext().getPackageManager().getPackageInfo(AppContext.getAppContext().getApplicationInfo().packageName, 0).applicationInfo.icon;
            Bitmap icon = BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), appIcon);
            notification_.largeIcon = icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        try {
            AppLogger.info("DoorBellCallHandler", "NotificationManager startForeground");
            NotificationManager mNotificationManager = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(202, notification_);
            startVibration();
        } catch (Exception ignored) {
            // A notification that cannot be shown leaves no way to answer, so the call is released
            // and instance is cleared.
            AppLogger.error("DoorBellCallHandler", "startForeground Exception：" + ignored);
            // end the doorbell call
            endCall();
        }
    }

    /**
     * With false nothing is cancelled; with true every notification this app has posted is
     * removed, not only the call notification.
     */
    public void cancelNotifications(boolean cancelAll) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (cancelAll) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ending a call and stopping the service both come down to releaseResources.
     */
    public void endCall() {
        stopDoorbellService();
    }
}

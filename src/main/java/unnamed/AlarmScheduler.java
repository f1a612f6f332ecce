package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.R;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.bean.AlarmBean;
import com.calverex.smart.rnplugin.trctlocalalarmmanager.alarm.event.EventOfAlarm;

import java.util.ArrayList;
import java.util.List;

/**
 * The panels' local alarms (TRCTLocalAlarmManager): each alarm is kept on the phone by its id and
 * armed with the system's alarm service at its notifyTime; a paused one is kept unarmed. When one
 * goes off it is forgotten, posted on the bus (EventOfAlarm) and, when isPush is 1, shown as a
 * notification with its name and content.
 */
public final class AlarmScheduler {
    private static final AlarmScheduler INSTANCE = new AlarmScheduler();
    private static final String PREFS = "trct_local_alarms";
    private static final String ACTION = "com.calverex.smart.rnplugin.LOCAL_ALARM";
    private static final String CHANNEL_ID = "trct_local_alarm";

    private AlarmScheduler() {
    }

    public static AlarmScheduler getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return ThingSmartSdk.getApplication();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the alarm (replacing one with its id) and arms it, or disarms it when paused. */
    public void setAlarm(AlarmBean alarm) {
        if (alarm == null || TextUtils.isEmpty(alarm.getId())) {
            return;
        }
        prefs().edit().putString(alarm.getId(), JSON.toJSONString(alarm)).apply();
        if (alarm.getIsPause() == 1) {
            disarm(alarm.getId());
        } else {
            arm(alarm);
        }
    }

    public void deleteAlarm(String alarmId) {
        if (TextUtils.isEmpty(alarmId)) {
            return;
        }
        disarm(alarmId);
        prefs().edit().remove(alarmId).apply();
    }

    /**
     * Arms again every kept alarm of the panel's business (bizId) that is not paused and answers
     * them all as a JSON array, or null when none is kept. The events go out under the module's one
     * event name, whatever eventChannel the panel gives.
     */
    public String setAllAlarm(String bizId, String eventChannel) {
        List<AlarmBean> alarms = new ArrayList<>();
        for (Object value : prefs().getAll().values()) {
            AlarmBean alarm = JSON.parseObject(String.valueOf(value), AlarmBean.class);
            if (alarm != null && TextUtils.equals(bizId, alarm.getBizId())) {
                alarms.add(alarm);
                if (alarm.getIsPause() != 1) {
                    arm(alarm);
                }
            }
        }
        return alarms.isEmpty() ? null : JSON.toJSONString(alarms);
    }

    private static PendingIntent operation(String alarmId) {
        // The id is the intent's data too, so two alarms never share one pending intent.
        Intent intent = new Intent(ACTION, Uri.fromParts("alarm", alarmId, null))
                .setClass(context(), AlarmReceiver.class).putExtra("id", alarmId);
        return PendingIntent.getBroadcast(context(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
    }

    private static void arm(AlarmBean alarm) {
        alarmManager().setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, (long) alarm.getNotifyTime(),
                operation(alarm.getId()));
    }

    private static void disarm(String alarmId) {
        alarmManager().cancel(operation(alarmId));
    }

    /** An alarm went off: forgotten, told on the bus, and shown when it asks to be pushed. */
    void onAlarm(Context context, String alarmId) {
        String json = alarmId == null ? null : prefs().getString(alarmId, null);
        if (json == null) {
            return;
        }
        prefs().edit().remove(alarmId).apply();
        AlarmBean alarm = JSON.parseObject(json, AlarmBean.class);
        ThingLiveBus.of(EventOfAlarm.class).liveData().postValue(alarm);
        if (alarm.getIsPush() == 1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = NotificationChannelFactory.create(CHANNEL_ID,
                        context.getString(R.string.alarmStringId), NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
            manager.notify(alarmId.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_48)
                    .setContentTitle(alarm.getName())
                    .setContentText(alarm.getContent())
                    .setAutoCancel(true)
                    .build());
        }
    }

    /** The system's alarm service calls this when an armed alarm goes off (declared in the manifest). */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getInstance().onAlarm(context, intent.getStringExtra("id"));
        }
    }
}

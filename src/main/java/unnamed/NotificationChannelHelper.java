/*
 * Registers push notification channels on Android 8.0 and later, one for each entry of the
 * parallel id, name and sound arrays in PushChannelConfig. Each channel gets high importance, its
 * own sound, a fixed vibration pattern, do-not-disturb bypass and secret lock-screen visibility.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;

public class NotificationChannelHelper {

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(String channelId, String channelName, int importance,
                                      String soundType) {
        // TextUtils.isEmpty covers both null and empty ids, and either one skips the channel.
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        NotificationChannel channel = NotificationChannelFactory.create(channelId, channelName, importance);
        channel.setSound(Uri.parse(soundType), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Android reads the first value as a delay, so this waits 300 ms, vibrates 1000 ms, pauses
        // 300 ms, then vibrates 1000 ms.
        channel.setVibrationPattern(new long[]{300, 1000, 300, 1000});
        channel.canBypassDnd();
        channel.setBypassDnd(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        NotificationManager notificationManager = (NotificationManager) ServiceLocator.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public static void createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            L.i("Push-NotificationUtils", "create notification");
            // The loop is bounded by channelIds, so channelNames and channelSounds must be at
            // least as long, or indexing throws.
            for (int i = 0; i < PushChannelConfig.channelIds.length; i++) {
                String newMedialFile = PushSound.to(PushChannelConfig.channelSounds[i]).medialFile;
                createChannel(PushChannelConfig.channelIds[i], PushChannelConfig.channelNames[i], NotificationManager.IMPORTANCE_HIGH, newMedialFile);
            }
        }

    }
}

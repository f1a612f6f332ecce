package unnamed;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Builds a notification channel in the app's channel group (see {@link NotificationChannelInit}). */
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static NotificationChannel create(String id, CharSequence name, int importance) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setGroup(NotificationChannelInit.GROUP_ID);
        return channel;
    }
}

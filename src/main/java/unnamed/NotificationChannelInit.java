/*
 * Creates the app's notification channel group once per process, on API 26 and above. The done
 * flag is only set after the group has been created, so a call that finds no context or no manager
 * leaves the next call free to try again.
 */
package unnamed;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Creates, once, the channel group that the app's notification channels belong to. */
public final class NotificationChannelInit {
    static final String GROUP_ID = "thing_app_notifications";
    private static volatile boolean done;

    private NotificationChannelInit() {
    }

    public static void prepare() {
        init();
    }

    /**
     * The method is synchronized so that two threads cannot both pass the done check and create
     * the group twice.
     */
    public static synchronized void init() {
        if (done || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Context context = ApplicationContextHolder.getContext();
        // With no context yet, done stays false, so a later init can still create the group.
        if (context == null) {
            return;
        }
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.createNotificationChannelGroup(new NotificationChannelGroup(GROUP_ID, "App"));
            done = true;
        }
    }
}

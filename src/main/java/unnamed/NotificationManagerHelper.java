package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The notification of an incoming device call: a call page marks it cleared (answered or ended, so it
 * is not shown again) and takes it off the phone's notifications.
 */
public final class NotificationManagerHelper {
    /** The id the incoming call's notification is posted under. */
    static final int CALL_NOTIFICATION_ID = 0x5c11;

    private static final NotificationManagerHelper INSTANCE = new NotificationManagerHelper();

    private volatile boolean cleared;

    private NotificationManagerHelper() {
    }

    public static NotificationManagerHelper getInstance() {
        return INSTANCE;
    }

    public void setCleared(boolean cleared) {
        this.cleared = cleared;
    }


    public void clear() {
        NotificationManager manager = (NotificationManager) AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.cancel(CALL_NOTIFICATION_ID);
    }
}

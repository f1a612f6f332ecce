/*
 * Reports whether the app is in the foreground through a lifecycle callback, and otherwise moves
 * this app's task to the front using the running-task list.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.calverex.smart.android.device.utils.ThingActivityLifecycleCallback;

import java.util.List;

public class AppForegroundUtils {

    /**
     * Check if the application is in the foreground
     */
    public static boolean isAppForeground(Context context) {
        // The application context must be an Application instance, since it is cast before the
        // lookup.
        return ThingActivityLifecycleCallback.getInstance((Application) context.getApplicationContext()).isForeground();
    }

    /**
     * Bring the current application to the foreground
     */
    public static void bringAppToFront(Context context) {
        if (!isAppForeground(context)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only up to 100 tasks are scanned. The first one whose top activity belongs to this
            // package is moved, and nothing happens if none matches.
            List<ActivityManager.RunningTaskInfo> rs = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo taskInfo : rs) {
                if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    am.moveTaskToFront(taskInfo.id, 0);
                    return;
                }
            }
        }
    }
}

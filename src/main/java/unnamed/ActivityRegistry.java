/*
 * Records the most recently resumed activity, holding every reference weakly so that no screen or
 * app is kept alive. register notes an activity passed in as the top at once. The first time it
 * sees a given Application, it adds lifecycle callbacks that update the top on resume and clear it
 * on destroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.calverex.smart.api.start.LauncherApplicationAgent;

import java.lang.ref.WeakReference;

/**
 * Follows the app's screens for the camera pages: once registered (from a page, or with the
 * Application), it knows the screen on top.
 */
public final class ActivityRegistry {
    private static WeakReference<Application> registered = new WeakReference<>(null);
    private static WeakReference<Activity> top = new WeakReference<>(null);

    private ActivityRegistry() {
    }

    public static void init(Application application) {
        register(application);
    }

    public static synchronized void register(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            top = new WeakReference<>((Activity) context);
        }
        Application application = (Application) context.getApplicationContext();
        // Comparing with the recorded Application stops the callbacks from being added twice for
        // the same app.
        if (application == null || registered.get() == application) {
            return;
        }
        registered = new WeakReference<>(application);
        application.registerActivityLifecycleCallbacks(new LauncherApplicationAgent.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the current top is cleared, so destroying an older screen leaves a newer
                // top in place.
                if (top.get() == activity) {
                    top.clear();
                }
            }
        });
    }
}

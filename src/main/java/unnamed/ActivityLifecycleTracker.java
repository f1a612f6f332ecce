package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.start.LauncherApplicationAgent;

/**
 * Keeps {@link ActivityStack}: an activity joins it when created and leaves it when destroyed.
 */
public class ActivityLifecycleTracker extends LauncherApplicationAgent.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStack.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStack.pop(activity);
    }
}

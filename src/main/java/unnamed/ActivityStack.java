package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first. Screens put themselves on it when created (BaseActivity
 * does) and take themselves off when destroyed.
 */
public final class ActivityStack {

    private static final List<Activity> STACK = new ArrayList<>();

    private ActivityStack() {
    }

    public static synchronized void push(Activity activity) {
        if (activity != null && !STACK.contains(activity)) STACK.add(activity);
    }

    public static void add(Activity activity) {
        push(activity);
    }

    public static synchronized void pop(Activity activity) {
        STACK.remove(activity);
    }

    public static void remove(Activity activity) {
        pop(activity);
    }

    /**
     * The newest screen that is still open, or null.
     */
    public static synchronized Activity getTopActivity() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity a = STACK.get(i);
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    public static Activity currentActivity() {
        return getTopActivity();
    }

    public static Activity getForeActivity() {
        return getTopActivity();
    }

    /**
     * The newest open screen of that class name, or null.
     */
    public static synchronized Activity findActivity(String className) {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity a = STACK.get(i);
            if (a.getClass().getName().equals(className) && !a.isFinishing()) return a;
        }
        return null;
    }

    public static Activity getActivityByName(String className) {
        return findActivity(className);
    }

    public static synchronized void finishAll() {
        for (Activity a : new ArrayList<>(STACK)) {
            if (!a.isFinishing()) a.finish();
        }
        STACK.clear();
    }

    public static void clear() {
        finishAll();
    }

    /**
     * Closes every screen but the ones whose local class name is given.
     */
    public static synchronized void finishOthers(String localClassName) {
        for (Activity a : new ArrayList<>(STACK)) {
            if (!a.getLocalClassName().equals(localClassName) && !a.isFinishing()) {
                a.finish();
                STACK.remove(a);
            }
        }
    }

    /**
     * A screen asked to go back to where the stack began: closes every screen above the first.
     */
    public static synchronized void handleResult() {
        for (int i = STACK.size() - 1; i > 0; i--) {
            Activity a = STACK.remove(i);
            if (!a.isFinishing()) a.finish();
        }
    }
}

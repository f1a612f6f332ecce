package com.calverex.smart.api.start;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppStateListener;

/**
 * The running app as the start-up sees it: the Application, whether this is the main process,
 * whether the start has finished, foreground and background, and activity callbacks across all
 * activities.
 */
public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();

    private final List<CrossActivityLifecycleCallback> crossCallbacks = new CopyOnWriteArrayList<>();
    private final List<AppStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private Application application;
    private volatile boolean ready;

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    /** Takes the Application and forwards its activity callbacks to the cross callbacks. */
    public void init(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (CrossActivityLifecycleCallback callback : crossCallbacks) {
                    callback.onCreated(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    for (AppStateListener listener : stateListeners) {
                        listener.onForeground();
                    }
                }
                for (CrossActivityLifecycleCallback callback : crossCallbacks) {
                    callback.onStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0 && --startedActivities == 0) {
                    for (AppStateListener listener : stateListeners) {
                        listener.onBackground();
                    }
                }
                for (CrossActivityLifecycleCallback callback : crossCallbacks) {
                    callback.onStopped(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (CrossActivityLifecycleCallback callback : crossCallbacks) {
                    callback.onDestroyed(activity);
                }
            }
        });
    }

    public Application getApplication() {
        return application;
    }

    public String getPackageName() {
        return application == null ? null : application.getPackageName();
    }

    /** The app's label. */
    public String getAppName() {
        if (application == null) {
            return null;
        }
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    /** True unless this process is another than the package's own. */
    public boolean isMainProcess() {
        String process = Application.getProcessName();
        return process == null || application == null || process.equals(application.getPackageName());
    }

    /** True once the core has started. */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Log upload needs the log service, which this build has not: off. */
    public boolean isLogUploadEnabled() {
        return false;
    }

    /** Adds a listener that hears the app go to the foreground and to the background. */
    public void addAppStateListener(AppStateListener listener) {
        stateListeners.add(listener);
    }

    /** Adds a callback that hears every activity's creation, start, stop and destruction. */
    public void addCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        crossCallbacks.add(callback);
    }

    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    /** Activity callbacks that do nothing unless overridden. */
    public abstract static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public abstract static class ActivityLifecycleCallbacksAdapter extends ActivityLifecycleCallbacks {
    }
}

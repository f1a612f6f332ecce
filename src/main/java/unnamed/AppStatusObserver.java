package unnamed;

import android.app.Activity;
import android.app.Application;

import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.OnApplicationStatusChangedListener;
import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.OnMiniAppLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one observer of mini app containers: lifecycle listeners are told when a container
 * goes (no container reports it yet: the mini app runtime is not in the tree); status listeners (a
 * running MiniApp) when one of the app's pages stops or is destroyed.
 */
public final class AppStatusObserver {
    private static final AppStatusObserver INSTANCE = new AppStatusObserver();

    private final List<OnMiniAppLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<OnApplicationStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
    private Application watched;

    private AppStatusObserver() {
    }

    public static AppStatusObserver getInstance() {
        return INSTANCE;
    }

    /** A listener is kept once, however often it registers. */
    public void register(OnMiniAppLifecycleListener listener) {
        if (listener != null && !lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
    }

    /**
     * A running mini app is told when one of the app's pages stops or is destroyed; the app's
     * activity callbacks are watched from the first registration on.
     */
    public void register(OnApplicationStatusChangedListener listener) {
        if (listener == null || statusListeners.contains(listener)) {
            return;
        }
        statusListeners.add(listener);
        watchApplication(ServiceLocator.getApplication());
    }

    /** The container's start: the app's activity callbacks are watched from now on. */
    public void attach(Application app) {
        watchApplication(app);
    }

    public void unregister(OnApplicationStatusChangedListener listener) {
        statusListeners.remove(listener);
    }

    private synchronized void watchApplication(Application app) {
        if (app == null || app == watched) {
            return;
        }
        watched = app;
        app.registerActivityLifecycleCallbacks(new EmptyActivityLifecycleCallbacks() {
            @Override
            public void onActivityStopped(Activity activity) {
                for (OnApplicationStatusChangedListener listener : statusListeners) {
                    listener.onActivityStopped(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (OnApplicationStatusChangedListener listener : statusListeners) {
                    listener.onActivityDestroyed(activity);
                }
            }
        });
    }
}

package unnamed;

import com.zenlanex.smart.gzlminiapp.core.api.lifecycle.OnMiniAppLifecycleListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one observer of mini app containers: listeners registered here are told when a
 * container goes. No mini app container runs in this build (its runtime is not in the tree), so no
 * container is reported yet.
 */
public final class AppStatusObserver {
    private static final AppStatusObserver INSTANCE = new AppStatusObserver();

    private final List<OnMiniAppLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();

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
}

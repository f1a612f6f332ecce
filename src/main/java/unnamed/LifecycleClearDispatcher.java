package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleClearDispatcher implements ActivityRetainedLifecycle, ViewModelLifecycle {
    private final Set<RetainedLifecycle.OnClearedListener> clearedListeners = new HashSet<>();
    private boolean cleared = false;

    /**
     * The flag is set before any listener runs, so listeners see the cleared state. Calls follow
     * HashSet order, which is not defined.
     */
    public void dispatchCleared() {
        ThreadChecker.check();
        this.cleared = true;

        for(RetainedLifecycle.OnClearedListener listener : this.clearedListeners) {
            listener.onCleared();
        }

    }
}

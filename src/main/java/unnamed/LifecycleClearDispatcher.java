/*
 * Hilt lifecycle for retained activities and ViewModels that collects cleared listeners and
 * notifies them when dispatchCleared runs. Every method checks that it is called on the main
 * thread.
 */
package unnamed;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.ThreadUtil;
import dagger.hilt.android.lifecycle.RetainedLifecycle;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleClearDispatcher implements ActivityRetainedLifecycle, ViewModelLifecycle {
    private final Set<RetainedLifecycle.OnClearedListener> clearedListeners = new HashSet<>();
    /**
     * Once set it stays true, so any later add or remove throws IllegalStateException.
     */
    private boolean cleared = false;

    public void dispatchCleared() {
        ThreadUtil.ensureMainThread();
        this.cleared = true;

        // Listeners run in HashSet order, which is not defined. A listener added twice is stored
        // and called once.
        for(RetainedLifecycle.OnClearedListener listener : this.clearedListeners) {
            listener.onCleared();
        }

    }

    @Override
    public void addOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        throwIfCleared();
        this.clearedListeners.add(listener);
    }

    @Override
    public void removeOnClearedListener(RetainedLifecycle.OnClearedListener listener) {
        ThreadUtil.ensureMainThread();
        throwIfCleared();
        this.clearedListeners.remove(listener);
    }

    private void throwIfCleared() {
        if (this.cleared) {
            throw new IllegalStateException("There was a race between the call to add/remove an "
                    + "OnClearedListener and onCleared().");
        }
    }
}

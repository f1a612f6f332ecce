package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task run on a scheduler: the runnable, the thread running it, and the future it was scheduled
 * under (DONE once it has run).
 */
public abstract class FutureTaskBase extends AtomicReference<Future<?>> {
    private static final long serialVersionUID = 1L;

    protected static final FutureTask<Void> DONE = new FutureTask<>(() -> { }, null);

    protected final Runnable runnable;
    protected Thread runner;

    protected FutureTaskBase(Runnable runnable) {
        this.runnable = runnable;
    }
}

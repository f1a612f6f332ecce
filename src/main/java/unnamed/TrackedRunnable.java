package unnamed;

import com.calverex.smart.asynclib.schedulers.ITaskTracker;
import com.calverex.smart.asynclib.threadpool.ITaskPriority;

/** A pool task with its run times; it keeps the wrapped task's priority (0 if it has none). */
public class TrackedRunnable extends TaskTimes implements Runnable, ITaskTracker, ITaskPriority {
    private final Runnable runnable;

    public TrackedRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }

    @Override
    public int priority() {
        return runnable instanceof ITaskPriority ? ((ITaskPriority) runnable).priority() : 0;
    }

    @Override
    public String toString() {
        return "TrackedRunnable{" + runnable + "}";
    }
}

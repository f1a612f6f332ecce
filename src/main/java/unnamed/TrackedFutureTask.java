package unnamed;

import com.calverex.smart.asynclib.schedulers.ITaskTracker;
import com.calverex.smart.asynclib.threadpool.ITaskPriority;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A pool future with its run times in {@link #tracker}; it keeps the task's priority (0 if none). */
public class TrackedFutureTask<T> extends FutureTask<T> implements ITaskTracker, ITaskPriority {
    public final TaskTimes tracker = new TaskTimes();
    private final Object task;

    public TrackedFutureTask(Runnable runnable, T value) {
        super(runnable, value);
        this.task = runnable;
    }

    public TrackedFutureTask(Callable<T> callable) {
        super(callable);
        this.task = callable;
    }

    @Override
    public int priority() {
        return task instanceof ITaskPriority ? ((ITaskPriority) task).priority() : 0;
    }
}

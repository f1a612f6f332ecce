package unnamed;

import com.calverex.smart.asynclib.AsyncLog;
import com.calverex.smart.asynclib.schedulers.ITaskTracker;

/**
 * Watches the worker pools: the sizes and ratios they grow and shrink by, their scale events, and
 * tasks that ran longer than {@link ThreadPoolMonitor#SLOW_TASK_MS}.
 */
public final class AsyncMonitor {
    public static final AsyncMonitor INSTANCE = new AsyncMonitor();

    private AsyncMonitor() {
    }

    /** Core size of a pool made without one: the processor count, at least 2. */
    public int defaultCoreSize() {
        return Math.max(2, Runtime.getRuntime().availableProcessors());
    }

    /** Share of busy (or idle) workers at which a pool grows (or shrinks). */
    public static float ratioThreshold() {
        return 0.8f;
    }

    /** How much a growing pool adds, as a share of its core size. */
    public static float expandFactor() {
        return ThreadPoolMonitor.getScaleFactor();
    }

    /** Tasks beyond the grown size that count as an overload. */
    public static int overloadMargin() {
        return ThreadPoolMonitor.getOverloadThreshold();
    }

    public void onPoolExpanded(ThreadWorkerPool pool) {
        AsyncLog.c.logError("AsyncMonitor", pool.getName() + " expanded to " + pool.getTargetSize());
    }

    public void onPoolOverloaded(ThreadWorkerPool pool) {
        AsyncLog.c.logError("AsyncMonitor", pool.getName() + " overloaded: " + pool.getTrackers().size() + " tasks");
    }

    public void onPoolShrunk(ThreadWorkerPool pool) {
        AsyncLog.c.logError("AsyncMonitor", pool.getName() + " shrunk to " + pool.getTargetSize());
    }

    public void onTaskFinished(ITaskTracker task, String poolName) {
        ThreadPoolMonitor.INSTANCE.onTaskFinished(task, poolName);
    }
}

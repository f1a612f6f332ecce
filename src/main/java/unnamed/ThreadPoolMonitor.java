package unnamed;

import com.calverex.smart.asynclib.AsyncLog;
import com.calverex.smart.asynclib.schedulers.ITaskTracker;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Watches the priority pools: the thresholds they scale by, their scale events, and per pool the
 * number of finished tasks and their total run time. A task that ran longer than
 * {@link #SLOW_TASK_MS} is logged.
 */
public final class ThreadPoolMonitor {
    public static final ThreadPoolMonitor INSTANCE = new ThreadPoolMonitor();
    static final long SLOW_TASK_MS = 5_000L;

    /** Pending work beyond the base size, as a share of it, that makes a pool grow or shrink. */
    private static volatile float scaleThreshold = 0.5f;
    /** How much a growing pool adds, as a share of its base size. */
    private static volatile float scaleFactor = 0.5f;
    /** Tasks beyond the grown core size that count as an overload. */
    private static volatile int overloadThreshold = 16;

    private final ConcurrentHashMap<String, AtomicLong> finished = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, AtomicLong> totalCost = new ConcurrentHashMap<>();

    private ThreadPoolMonitor() {
    }

    public static float getScaleThreshold() {
        return scaleThreshold;
    }

    public static float getScaleFactor() {
        return scaleFactor;
    }

    public static int getOverloadThreshold() {
        return overloadThreshold;
    }

    public static void setThresholds(float threshold, float factor, int overload) {
        scaleThreshold = threshold;
        scaleFactor = factor;
        overloadThreshold = overload;
    }

    public void onExpanded(PriorityThreadPool pool) {
        AsyncLog.c.logError("ThreadPoolMonitor", pool.getThreadName() + " expanded to " + pool.getCorePoolSize());
    }

    public void onOverloaded(PriorityThreadPool pool) {
        AsyncLog.c.logError("ThreadPoolMonitor", pool.getThreadName() + " overloaded: " + pool.getActiveTaskCount() + " tasks");
    }

    public void onShrunk(PriorityThreadPool pool) {
        AsyncLog.c.logError("ThreadPoolMonitor", pool.getThreadName() + " shrunk to " + pool.getCorePoolSize());
    }

    public void onTaskFinished(ITaskTracker task, String threadName) {
        TaskTimes times = task instanceof TaskTimes ? (TaskTimes) task
                : task instanceof TrackedFutureTask ? ((TrackedFutureTask<?>) task).tracker : null;
        long cost = times == null ? 0 : times.cost();
        finished.computeIfAbsent(threadName, k -> new AtomicLong()).incrementAndGet();
        totalCost.computeIfAbsent(threadName, k -> new AtomicLong()).addAndGet(cost);
        if (cost > SLOW_TASK_MS) {
            AsyncLog.c.logError("ThreadPoolMonitor", threadName + " task ran " + cost + " ms: " + task);
        }
    }

    public long getFinishedCount(String threadName) {
        AtomicLong count = finished.get(threadName);
        return count == null ? 0 : count.get();
    }

    public long getTotalCost(String threadName) {
        AtomicLong cost = totalCost.get(threadName);
        return cost == null ? 0 : cost.get();
    }
}

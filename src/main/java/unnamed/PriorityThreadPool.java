/*
 * Thread pool whose queue orders tasks by priority and whose core size grows and shrinks with
 * load. Each task is wrapped or created as a tracked task and counted in activeTaskCount, which
 * covers queued and running tasks alike. beforeExecute and afterExecute stamp start and end times,
 * keep runningTasks current and report finished tracked tasks to ThreadPoolMonitor. The count is
 * compared with ThreadPoolMonitor thresholds to expand on submit, to flag overload, and to return
 * to baseSize after tasks finish. Pools are also kept in a weak registry.
 */
package unnamed;

import com.calverex.smart.asynclib.AsyncLog;
import com.calverex.smart.asynclib.schedulers.ITaskTracker;
import com.calverex.smart.asynclib.threadpool.ITaskPriority;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadPool extends ThreadPoolExecutor {
    private static final Object LOCK = new Object();
    /**
     * Used as a weak set: keys are the pools and LOCK is only a filler value, so a pool referenced
     * nowhere else can still be collected. Access is synchronized because WeakHashMap is not
     * thread-safe.
     */
    private static final WeakHashMap<PriorityThreadPool, Object> INSTANCES = new WeakHashMap<>();
    private static void registerInstance(PriorityThreadPool pool) {
        synchronized (PriorityThreadPool.class) {
            INSTANCES.put(pool, LOCK);
        }
    }
    public static Set<PriorityThreadPool> getAllInstances() {
        synchronized (PriorityThreadPool.class) {
            return new HashSet<>(INSTANCES.keySet());
        }
    }

    private final String threadName;

    private final int baseSize;

    /**
     * Equals baseSize when not expanded and the expanded size after growth; compare-and-set on it
     * lets only one thread perform each resize.
     */
    private final AtomicInteger currentCoreSize;

    private final AtomicBoolean scalingUp = new AtomicBoolean(false);
    private final AtomicInteger activeTaskCount = new AtomicInteger(0);
    private final ConcurrentHashMap<Runnable, Object> runningTasks = new ConcurrentHashMap<>();

    public PriorityThreadPool(int baseSize, String threadName) {
        super(baseSize, baseSize, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<>(11, new PriorityComparator()),
                new NamedThreadFactory("PriorityComputationThread", 10), new RejectedExecutionHandler() {
                    @Override
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        // A rejected task is only logged; it never runs.
                        AsyncLog.c.logError("PriorityComputationThread", "priority thread pool happened reject execution!!");
                    }
                });
        this.threadName = threadName;
        this.baseSize = baseSize;
        currentCoreSize = new AtomicInteger(baseSize);
        allowCoreThreadTimeOut(true);
        registerInstance(this);
    }

    @Override
    public void execute(Runnable command) {
        // submit() builds a TrackedFutureTask through newTaskFor, which already counted it, and
        // then calls execute; skipping the wrap here keeps that task from being counted twice.
        if (!(command instanceof TrackedFutureTask)) {
            command = wrapTask(command);
        }
        super.execute(command);
    }

    protected Runnable wrapTask(Runnable runnable) {
        activeTaskCount.incrementAndGet();
        tryExpandCoreSize();
        return new TrackedRunnable(runnable);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        activeTaskCount.incrementAndGet();
        tryExpandCoreSize();
        return new TrackedFutureTask<>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        activeTaskCount.incrementAndGet();
        tryExpandCoreSize();
        return new TrackedFutureTask<>(callable);
    }

    private void tryExpandCoreSize() {
        if (!scalingUp.get()) {
            int currentActiveSize = activeTaskCount.get();
            int poolCoreSize = getCorePoolSize();
            if (currentActiveSize > poolCoreSize) {
                if (poolCoreSize <= baseSize) {//当水位没有超过基础水位时，动态扩容
                    // Example with an assumed threshold of 0.5 and factor of 0.5: baseSize 4 and 6
                    // counted tasks give (6-4)/4 = 0.5, so the new size is (int)(4*1.5+0.5) = 6,
                    // where adding 0.5 before the cast rounds to nearest.
                    if (((float) (currentActiveSize - baseSize) / baseSize) >= ThreadPoolMonitor.getScaleThreshold()) {
                        int value = (int) (baseSize * (1 + ThreadPoolMonitor.getScaleFactor()) + 0.5f);
                        // Succeeds only while no expansion is in effect, so concurrent submitters
                        // cannot expand twice.
                        if (currentCoreSize.compareAndSet(baseSize, value)) {
                            // The maximum goes up first: a core size above it is rejected.
                            setMaximumPoolSize(value);
                            setCorePoolSize(value);
                            ThreadPoolMonitor.INSTANCE.onExpanded(this);
                        }
                    }
                } else if (poolCoreSize >= currentCoreSize.get() &&
                        !scalingUp.get()) {
                    // Already expanded: with a current size of 6 and an overload threshold of 3, a
                    // count of 9 or more reports overload once, and the flag then blocks further
                    // checks until a shrink.
                    if (currentActiveSize >= currentCoreSize.get() + ThreadPoolMonitor.getOverloadThreshold()) {
                        if (scalingUp.compareAndSet(false,true)) {
                            ThreadPoolMonitor.INSTANCE.onOverloaded(this);
                        }
                    }
                }
            }
        }
    }

    private void tryShrinkCoreSize() {
        int currentScaledSize = currentCoreSize.get();
        int realTimeSize = getActiveTaskCount();
        // Runs when overload was flagged, or when the pool is expanded and the counted tasks fall
        // below baseSize.
        if (scalingUp.get() || (currentScaledSize > baseSize && realTimeSize < baseSize)) {
            // Relative headroom below baseSize: base 4 with 2 tasks gives (4-2)/2 = 1.0, and with
            // 3 tasks gives 1/3. No tasks counts as 1.0. Above baseSize the value is negative, so
            // a flagged pool still under load stays expanded.
            float diff = realTimeSize == 0 ? 1.0f : (float) (baseSize - realTimeSize) / realTimeSize;
            if (diff >= ThreadPoolMonitor.getScaleThreshold()) {
                if (currentCoreSize.compareAndSet(currentScaledSize, baseSize)) {
                    // Core is lowered before the maximum, the reverse of expansion, so core never
                    // exceeds the maximum.
                    setCorePoolSize(baseSize);
                    setMaximumPoolSize(baseSize);
                    scalingUp.set(false);
                    ThreadPoolMonitor.INSTANCE.onShrunk(this);
                }
            }
        }
    }

    public int getActiveTaskCount() {
        return activeTaskCount.get();
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        runningTasks.put(r, this);

        if (r instanceof TrackedRunnable) {
            ((TrackedRunnable) r).startTime = System.currentTimeMillis();
        } else if (r instanceof TrackedFutureTask) {
            ((TrackedFutureTask<?>) r).tracker.startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        // Decremented before tryShrinkCoreSize below, so the finished task no longer counts toward
        // load.
        activeTaskCount.decrementAndGet();
        runningTasks.remove(r);
        super.afterExecute(r, t);
        if (r instanceof TrackedRunnable) {
            ((TrackedRunnable) r).endTime = System.currentTimeMillis();
            ThreadPoolMonitor.INSTANCE.onTaskFinished((ITaskTracker) r, threadName);
        } else if (r instanceof TrackedFutureTask) {
            ((TrackedFutureTask<?>) r).tracker.endTime = System.currentTimeMillis();
            ThreadPoolMonitor.INSTANCE.onTaskFinished((ITaskTracker) r, threadName);
        }
        tryShrinkCoreSize();
    }

    public Set<Runnable> getPendingAndRunningTasks() {
        HashSet<Runnable> tasks = new HashSet<>(getQueue());
        tasks.addAll(runningTasks.keySet());
        return tasks;
    }

    public String getThreadName() {
        return threadName;
    }

    private static class PriorityComparator implements Comparator<Runnable> {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            // Lower priority() values come first, since PriorityBlockingQueue takes the least
            // element; if either task lacks ITaskPriority the two compare equal and their order is
            // not defined.
            if (lhs instanceof ITaskPriority && rhs instanceof ITaskPriority) {
                return ((ITaskPriority) lhs).priority() - ((ITaskPriority) rhs).priority();
            }
            return 0;
        }
    }

}

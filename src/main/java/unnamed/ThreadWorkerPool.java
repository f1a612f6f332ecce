/*
 * Hands out ThreadWorker objects from an idle queue and a working queue, bounded by a target size
 * that starts at coreSize and grows while registered task trackers outnumber it. obtainWorker
 * reuses an idle worker, creates one while under the target, or at the limit shares an already
 * working one; releaseWorker returns finished idle workers to the idle queue with an expiry time.
 * Every constructed pool joins a weak registry swept by one shared scheduler thread every 60
 * seconds, which destroys expired idle workers. Tracker count, changed through addTracker and
 * removeTracker, drives both expansion and the return to coreSize.
 */
package unnamed;

import com.calverex.smart.asynclib.schedulers.ITaskTracker;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadWorkerPool implements Runnable {

    /**
     * Shared placeholder value for maps used as sets.
     */
    private static final Object PRESENT = new Object();
    /**
     * Weak keys let a pool with no other references drop out of the registry; every access holds
     * the class lock because WeakHashMap is not thread-safe.
     */
    private static final WeakHashMap<ThreadWorkerPool, Object> allInstances = new WeakHashMap<>();

    /**
     * 60,000 ms: both how long a worker may stay idle and the period of the recycle sweep.
     */
    private static final long IDLE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60L);
    /**
     * Created by the first registered pool and shared by all later ones.
     */
    private static ScheduledExecutorService scheduler;

    private final ConcurrentLinkedQueue<ThreadWorker> idleQueue;
    private final ConcurrentLinkedQueue<ThreadWorker> workingQueue;

    /**
     * Workers created and not yet destroyed; a new worker is only made while this is below
     * targetSize.
     */
    private final AtomicInteger threadCount = new AtomicInteger(0);
    private final int coreSize;
    /**
     * Current ceiling, equal to coreSize until obtainWorker expands it and adjustPoolSize brings
     * it back.
     */
    private final AtomicInteger targetSize;
    private final String name;
    private final ConcurrentMap<ITaskTracker, Object> trackers = new ConcurrentHashMap<>();
    /**
     * Set once an expanded pool is still overloaded; while set, adjustPoolSize skips its usual
     * precondition.
     */
    private final AtomicBoolean expanding = new AtomicBoolean(false);

    public ThreadWorkerPool(int coreSize, String name) {
        this.name = name;
        // Sizes below 1 fall back to AsyncMonitor's default.
        if (coreSize < 1) {
            coreSize = AsyncMonitor.INSTANCE.defaultCoreSize();
        }
        this.coreSize = coreSize;
        this.targetSize = new AtomicInteger(coreSize);
        this.idleQueue = new ConcurrentLinkedQueue<>();
        this.workingQueue = new ConcurrentLinkedQueue<>();
        register(this);
    }

    /**
     * Copies the keys under the lock so callers can iterate without holding it.
     */
    public static Set<ThreadWorkerPool> getAllInstances() {
        synchronized (ThreadWorkerPool.class) {
            return new HashSet<>(allInstances.keySet());
        }
    }

    private static void register(ThreadWorkerPool pool) {
        synchronized (ThreadWorkerPool.class) {
            allInstances.put(pool, PRESENT);
            if (scheduler == null) {
                scheduler = Executors.newScheduledThreadPool(1, new NamedThreadFactory("AsyncRecycleThread"));
                // The first sweep runs after 60 s, then 60 s after each one ends; holding the
                // class lock during the loop keeps register from changing the map mid-iteration.
                scheduler.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (ThreadWorkerPool.class) {
                            for (ThreadWorkerPool instance : allInstances.keySet()) {
                                instance.run();
                            }
                        }
                    }
                }, IDLE_TIMEOUT_MS, IDLE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            }
        }
    }

    /**
     * Example: coreSize 4, 2 trackers, target 6 gives idleRatio (4-2)/2 = 1.0, and the target
     * resets to 4 if that reaches the threshold. Shrinking destroys nothing; surplus workers just
     * idle out and are not replaced.
     */
    private void adjustPoolSize() {
        int current = targetSize.get();
        int trackerCount = trackers.size();
        boolean shouldAdjust = true;
        if (!expanding.get()) {
            shouldAdjust = current > coreSize && coreSize > trackerCount;
        }
        if (!shouldAdjust) {
            return;
        }
        // Zero trackers counts as ratio 1.0 to avoid dividing by zero.
        float idleRatio = trackerCount == 0 ? 1.0f : (coreSize - trackerCount) / (float) trackerCount;
        if (idleRatio < AsyncMonitor.ratioThreshold()) {
            return;
        }
        // The compare-and-set fails if another thread changed the target since it was read, so
        // only one thread performs the shrink and its notification.
        if (targetSize.compareAndSet(current, coreSize)) {
            expanding.set(false);
            AsyncMonitor.INSTANCE.onPoolShrunk(this);
        }
    }

    void recycleIdleThreads() {
        if (idleQueue.isEmpty()) {
            return;
        }
        long now = now();
        for (ThreadWorker worker : idleQueue) {
            // remove returns true for only one caller, so each worker is counted down and
            // destroyed once even if obtainWorker polls it at the same time.
            if (worker.getExpireTime() <= now && idleQueue.remove(worker)) {
                threadCount.decrementAndGet();
                new StringBuilder().append("thread worker destroy : ").append(worker.hashCode());
                worker.destroy();
            }
        }
    }

    /**
     * Loops until it has a worker, so it never returns null: an idle one first, then a new one
     * under the target, otherwise a working one that is shared.
     */
    public ThreadWorker obtainWorker() {
        new StringBuilder().append("current thread count: ").append(threadCount.get());
        ThreadWorker worker = null;
        while (worker == null) {
            while (!idleQueue.isEmpty()) {
                ThreadWorker idle = idleQueue.poll();
                if (idle != null) {
                    new StringBuilder().append("reuse thread in idleQueue : ").append(idle.hashCode());
                    adjustPoolSize();
                    workingQueue.offer(idle);
                    return idle;
                }
            }
            int current = threadCount.get();
            if (current >= targetSize.get()) {
                if (!expanding.get()) {
                    if (targetSize.get() == coreSize) {
                        // Example: coreSize 4 and 6 trackers give (6-4)/4 = 0.5; at or above the
                        // threshold the target becomes coreSize times (expandFactor + 1), rounded,
                        // such as 6 for a factor of 0.5, and the loop retries creation.
                        float busyRatio = (float) (trackers.size() - coreSize) / coreSize;
                        if (busyRatio >= AsyncMonitor.ratioThreshold()) {
                            int newTarget = (int) ((coreSize * (AsyncMonitor.expandFactor() + 1.0f)) + 0.5f);
                            if (targetSize.compareAndSet(coreSize, newTarget)) {
                                AsyncMonitor.INSTANCE.onPoolExpanded(this);
                                continue;
                            }
                        }
                    } else if (targetSize.get() > coreSize && trackers.size() >= targetSize.get() + AsyncMonitor.overloadMargin() && expanding.compareAndSet(false, true)) {
                        // Reported once: expanding flips to true by compare-and-set only when
                        // trackers exceed the expanded target by at least the margin.
                        AsyncMonitor.INSTANCE.onPoolOverloaded(this);
                    }
                }
                // At the limit the head of workingQueue is handed out again and moved to the tail,
                // spreading callers over busy workers in turn.
                worker = workingQueue.poll();
                if (worker != null) {
                    new StringBuilder().append("reuse thread in workingQueue : ").append(worker.hashCode());
                    workingQueue.offer(worker);
                }
                continue;
            }
            // Concurrent callers race for the last free slot here; a loser loops and re-reads the
            // count.
            if (threadCount.compareAndSet(current, current + 1)) {
                worker = new ThreadWorker();
                workingQueue.offer(worker);
                new StringBuilder().append("create new thread worker:").append(worker.hashCode());
                break;
            }
        }
        return worker;
    }

    void addTracker(ITaskTracker tracker) {
        trackers.put(tracker, PRESENT);
    }

    /**
     * Only a worker still in workingQueue is moved; an idle one gets a fresh 60 s expiry, a busy
     * one goes back to the tail.
     */
    void releaseWorker(ThreadWorker worker, WorkerTask task) {
        AsyncMonitor.INSTANCE.onTaskFinished(task, name);
        if (workingQueue.remove(worker)) {
            if (worker.isIdle()) {
                new StringBuilder().append("worker offer into idle : ").append(worker.hashCode());
                worker.setExpireTime(now() + IDLE_TIMEOUT_MS);
                idleQueue.offer(worker);
            } else {
                workingQueue.offer(worker);
            }
        }
    }

    /**
     * Wall-clock milliseconds, used both to set expiry times and to check them.
     */
    long now() {
        return System.currentTimeMillis();
    }

    void removeTracker(ITaskTracker tracker) {
        trackers.remove(tracker);
    }

    /**
     * Returns the live key view of the concurrent map, not a copy.
     */
    public Set<ITaskTracker> getTrackers() {
        return trackers.keySet();
    }

    public int getTargetSize() {
        return targetSize.get();
    }

    public String getName() {
        return this.name;
    }

    /**
     * Called by the shared scheduler on each sweep.
     */
    @Override
    public void run() {
        recycleIdleThreads();
    }
}

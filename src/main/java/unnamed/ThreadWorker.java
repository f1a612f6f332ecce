package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One thread of a {@link ThreadWorkerPool}: it runs its tasks in order, and after each one hands
 * itself back to the pool. Idle while it holds no task; an idle worker expires at its expire time.
 */
public class ThreadWorker {
    private static final AtomicInteger COUNT = new AtomicInteger();

    private final HandlerThread thread;
    private final Handler handler;
    private final AtomicInteger pending = new AtomicInteger();
    private volatile long expireTime = Long.MAX_VALUE;

    public ThreadWorker() {
        thread = new HandlerThread("ThreadWorker-" + COUNT.incrementAndGet());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** Runs task on this worker's thread; the pool gets the worker back when it is done. */
    public void execute(ThreadWorkerPool pool, WorkerTask task) {
        pending.incrementAndGet();
        pool.addTracker(task);
        handler.post(() -> {
            try {
                task.run();
            } finally {
                pending.decrementAndGet();
                pool.removeTracker(task);
                pool.releaseWorker(this, task);
            }
        });
    }

    public boolean isIdle() {
        return pending.get() == 0;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void destroy() {
        thread.quitSafely();
    }
}

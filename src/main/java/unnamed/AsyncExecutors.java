/*
 * Provides two shared static dispatchers: a Handler bound to the main looper, and a small bounded
 * thread pool built once in the static initializer. The pool takes its threads from
 * WorkerThreadFactory and sends overflow to RejectedTaskHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncExecutors {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final ThreadPoolExecutor EXECUTOR;

    static {
        ThreadFactory factory = new WorkerThreadFactory();
        RejectedExecutionHandler rejectedHandler = new RejectedTaskHandler();
        // With one busy worker, the next five tasks wait here. A seventh task starts the second
        // thread, and an eighth, arriving while both threads run and the queue is full, goes to
        // RejectedTaskHandler.
        BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(5);
        int corePoolSize = 1;
        int maxPoolSize = 2;
        long keepAliveTime = 30;
        ThreadPoolExecutor executor =
                new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, queue, factory,
                        rejectedHandler);
        // Even the single core thread exits after 30 idle seconds, so the pool can shrink to zero
        // threads.
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

}

package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the worker threads "async-worker-N" and keeps them from holding the process open. */
public class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "async-worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}

/*
 * A ThreadFactory that names each thread it makes with a prefix and a running number, and gives
 * all of them one priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names threads "prefix-N" and gives them the given priority. */
public class NamedThreadFactory implements ThreadFactory {
    private final String prefix;
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY);
    }

    public NamedThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        // Clamps the priority into 1..10, so 15 becomes 10 and 0 becomes 1, and setPriority never
        // throws.
        this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
    }

    @Override
    public Thread newThread(Runnable r) {
        // Numbering starts at 1 and stays unique across threads.
        Thread thread = new Thread(r, prefix + "-" + count.incrementAndGet());
        thread.setPriority(priority);
        return thread;
    }
}

/*
 * Acquires the lock in the constructor and releases it in close, so try-with-resources holds it
 * for the block's scope.
 */
package unnamed;

import java.util.concurrent.locks.Lock;

public class LockGuard implements AutoCloseable {
    public final Lock lock;

    public LockGuard(Lock lock) {
        this.lock = lock;
        lock.lock();
    }

    @Override
    public void close() {
        this.lock.unlock();
    }
}

/*
 * Hands every caller the one cached background pool that ThreadPools.getExecutor returns.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The shared background executor.
 */
public final class ThreadPoolProvider {

    private ThreadPoolProvider() {
    }

    public static Executor getExecutor() {
        return ThreadPools.getExecutor();
    }
}

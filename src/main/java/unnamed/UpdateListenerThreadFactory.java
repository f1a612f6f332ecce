/*
 * Shared singleton thread factory that names every thread it creates "UpdateListenerExecutor".
 * Other thread settings, such as daemon status and priority, are inherited from the creating
 * thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class UpdateListenerThreadFactory implements ThreadFactory {
    static final ThreadFactory FACTORY = new UpdateListenerThreadFactory();

    private UpdateListenerThreadFactory() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "UpdateListenerExecutor");
    }
}

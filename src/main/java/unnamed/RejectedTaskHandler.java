package unnamed;

import android.util.Log;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/** A task the full pool turns away runs on the caller's thread, unless the pool is shut down. */
public class RejectedTaskHandler implements RejectedExecutionHandler {
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            Log.w("AsyncExecutors", "task rejected after shutdown");
            return;
        }
        r.run();
    }
}

/*
 * Wraps a runnable so that each run stamps the inherited startTime before calling it and sets
 * endTime in a finally block. As a result, endTime is set even when the runnable throws.
 */
package unnamed;

import com.calverex.smart.asynclib.schedulers.ITaskTracker;

/** A task a worker runs, with its run times. */
public class WorkerTask extends TaskTimes implements Runnable, ITaskTracker {
    private final Runnable runnable;

    public WorkerTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        startTime = System.currentTimeMillis();
        try {
            runnable.run();
        } finally {
            endTime = System.currentTimeMillis();
        }
    }
}

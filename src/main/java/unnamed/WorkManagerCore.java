package unnamed;

import androidx.annotation.NonNull;
import androidx.work.WorkManager;

import java.util.concurrent.Executor;

/**
 * The work manager a {@link WorkContinuationImpl} is enqueued into: the library's WorkManager, and
 * the background executor that runs the enqueueing off the caller's thread.
 */
public class WorkManagerCore {

    private final WorkManager workManager;
    private final TaskExecutor taskExecutor;

    public WorkManagerCore(@NonNull WorkManager workManager, @NonNull Executor backgroundExecutor) {
        this.workManager = workManager;
        this.taskExecutor = new TaskExecutor(backgroundExecutor);
    }

    @NonNull
    public WorkManager getWorkManager() {
        return workManager;
    }

    @NonNull
    public TaskExecutor getTaskExecutor() {
        return taskExecutor;
    }

    /** Runs tasks on the background executor. */
    public static final class TaskExecutor {
        private final Executor backgroundExecutor;

        TaskExecutor(@NonNull Executor backgroundExecutor) {
            this.backgroundExecutor = backgroundExecutor;
        }

        public void executeOnBackgroundThread(@NonNull Runnable runnable) {
            backgroundExecutor.execute(runnable);
        }
    }
}

/*
 * Puts a running WorkManager job into foreground service mode. setForegroundAsync returns a future
 * at once and does the work on the task executor thread. There it looks up the job's WorkSpec and
 * fails if the spec is missing or finished. Otherwise it tells the foreground processor to start
 * and starts the SystemForegroundDispatcher service with the job's generational id and foreground
 * info. Every throwable inside the task completes the future exceptionally instead of escaping the
 * executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkManagerForegroundUpdater implements ForegroundUpdater {
    private final static String TAG = LogTags.tagWithPrefix("WMFgUpdater");
    private final TaskExecutor taskExecutor;
    final ForegroundProcessor foregroundProcessor;
    final WorkSpecDao workSpecDao;

    public WorkManagerForegroundUpdater(@NonNull WorkDatabase workDatabase,
                                        @NonNull ForegroundProcessor foregroundProcessor,
                                        @NonNull TaskExecutor taskExecutor) {
        this.foregroundProcessor = foregroundProcessor;
        this.taskExecutor = taskExecutor;
        // The DAO is taken once here and reused for every lookup.
        workSpecDao = workDatabase.workSpecDao();
    }

    @NonNull
    @Override
    public ListenableFuture<Void> setForegroundAsync(
            @NonNull final Context context,
            @NonNull final UUID id,
            @NonNull final ForegroundInfo foregroundInfo) {
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnTaskThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A future cancelled before the task runs skips all work; the later set(null)
                    // then has no effect on it.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        WorkSpec workSpec = workSpecDao.getWorkSpec(workSpecId);
                        // A missing spec and a finished one are both rejected, and the exception
                        // reaches the caller through the future.
                        if (workSpec == null || workSpec.state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a "
                                    + "ListenableWorker signals completion of work by returning an "
                                    + "instance of Result.");
                        }

                        // The processor is told first, then the start intent goes to the
                        // dispatcher's service.
                        foregroundProcessor.startForeground(workSpecId, foregroundInfo);
                        Intent intent =
                                SystemForegroundDispatcher.createStartForegroundIntent(
                                        context, WorkSpecKt.generationalId(workSpec), foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        });

        return future;
    }
}

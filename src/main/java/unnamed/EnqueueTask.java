package unnamed;

import androidx.annotation.NonNull;
import androidx.work.Operation;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.OperationImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Enqueues a {@link WorkContinuationImpl} into the library's WorkManager, parents first: a chain
 * with cycles is refused, each continuation not yet enqueued becomes the library's chain (a named
 * root as unique work under its policy) and is marked enqueued. Parents enqueued before are left
 * out of the new chain: the library's chain can't wait on work already queued. The operation is
 * in progress until the task has run, then a success or the failure that stopped it.
 */
public class EnqueueTask implements Runnable {

    private final WorkContinuationImpl continuation;
    private final OperationImpl operation = new OperationImpl();

    public EnqueueTask(@NonNull WorkContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @NonNull
    public Operation getOperation() {
        return operation;
    }

    @Override
    public void run() {
        try {
            if (continuation.hasCycles()) {
                throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ")");
            }
            Map<WorkContinuationImpl, WorkContinuation> enqueued = new LinkedHashMap<>();
            WorkContinuation chain = chain(continuation.getWorkManagerImpl().getWorkManager(), continuation, enqueued);
            if (chain != null) {
                chain.enqueue();
            }
            for (WorkContinuationImpl each : enqueued.keySet()) {
                each.markEnqueued();
            }
            operation.markState(Operation.SUCCESS);
        } catch (Throwable e) {
            operation.markState(new Operation.State.FAILURE(e));
        }
    }

    /**
     * The library's chain for this continuation and its parents not yet enqueued, each built once
     * (a parent shared by two branches is one chain both wait on); null when all are enqueued.
     */
    private static WorkContinuation chain(WorkManager workManager, WorkContinuationImpl continuation,
                                          Map<WorkContinuationImpl, WorkContinuation> enqueued) {
        if (continuation.isEnqueued()) {
            return null;
        }
        if (enqueued.containsKey(continuation)) {
            return enqueued.get(continuation);
        }
        List<WorkContinuation> parents = new ArrayList<>();
        if (continuation.getParents() != null) {
            for (WorkContinuationImpl parent : continuation.getParents()) {
                WorkContinuation parentChain = chain(workManager, parent, enqueued);
                if (parentChain != null) {
                    parents.add(parentChain);
                }
            }
        }
        List<OneTimeWorkRequest> work = new ArrayList<>();
        for (WorkRequest request : continuation.getWork()) {
            if (!(request instanceof OneTimeWorkRequest)) {
                throw new IllegalArgumentException("Only one-time work can be chained: " + request.getStringId());
            }
            work.add((OneTimeWorkRequest) request);
        }
        WorkContinuation result;
        if (parents.isEmpty()) {
            result = work.isEmpty() ? null
                    : continuation.getName() == null
                    ? workManager.beginWith(work)
                    : workManager.beginUniqueWork(continuation.getName(), continuation.getExistingWorkPolicy(), work);
        } else {
            WorkContinuation joined = parents.size() == 1 ? parents.get(0) : WorkContinuation.combine(parents);
            result = work.isEmpty() ? joined : joined.then(work);
        }
        enqueued.put(continuation, result);
        return result;
    }
}

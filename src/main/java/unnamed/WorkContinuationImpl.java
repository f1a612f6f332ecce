/*
 * Represents one step in a chain of work requests: the requests enqueued together, an optional
 * name and existing-work policy, and the parent continuations whose ids count as this step's
 * prerequisites. The constructor collects each request's id and also the ids of all ancestors.
 * enqueue hands the continuation to an EnqueueTask on the background executor and returns the
 * task's Operation, and it skips this once markEnqueued has been called. hasCycles walks up
 * through the parents to find a request that is listed among its own prerequisites.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.ExistingWorkPolicy;
import androidx.work.Operation;
import androidx.work.WorkRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkContinuationImpl extends WorkContinuationBase {
    private static final String TAG = LogTags.tagWithPrefix("WorkContinuationImpl");

    private final WorkManagerCore workManagerImpl;
    private final String name;

    private final ExistingWorkPolicy existingWorkPolicy;

    private final List<? extends WorkRequest> work;

    /**
     * Ids of this continuation's own requests, in the same order as work.
     */
    private final List<String> ids;

    // ids of this continuation together with those of all its parents
    private final List<String> allIds;

    private final List<WorkContinuationImpl> parents;

    /**
     * Set only by markEnqueued; enqueue reads this flag but never sets it.
     */
    private boolean enqueued;

    /**
     * Operation from the EnqueueTask; it stays null if the first call to enqueue comes after
     * markEnqueued.
     */
    private Operation operation;

    public WorkContinuationImpl(@NonNull WorkManagerCore workManagerImpl,
                                @NonNull List<? extends WorkRequest> work) {
        // Creates an unnamed continuation with the KEEP policy and no parents.
        this(workManagerImpl, null, ExistingWorkPolicy.KEEP, work, null);
    }

    public WorkContinuationImpl(@NonNull WorkManagerCore workManagerImpl,
                                @Nullable String name,
                                @NonNull ExistingWorkPolicy existingWorkPolicy,
                                @NonNull List<? extends WorkRequest> work) {
        this(workManagerImpl, name, existingWorkPolicy, work, null);
    }

    public WorkContinuationImpl(@NonNull WorkManagerCore workManagerImpl,
                                @Nullable String name,
                                @NonNull ExistingWorkPolicy existingWorkPolicy,
                                @NonNull List<? extends WorkRequest> work,
                                @Nullable List<WorkContinuationImpl> parents) {
        this.workManagerImpl = workManagerImpl;
        this.name = name;
        this.existingWorkPolicy = existingWorkPolicy;
        this.work = work;
        this.parents = parents;
        this.ids = new ArrayList<>(work.size());
        this.allIds = new ArrayList<>();
        // Parent ids come first, then this continuation's own ids; duplicates are kept, so two
        // parents that share ancestor A contribute A's ids twice.
        if (parents != null) {
            for (WorkContinuationImpl parent : parents) {
                this.allIds.addAll(parent.allIds);
            }
        }
        for (int i = 0; i < work.size(); i++) {
            String id = work.get(i).getStringId();
            this.ids.add(id);
            this.allIds.add(id);
        }
    }

    @NonNull
    public Operation enqueue() {
        if (!enqueued) {
            // Scheduling happens on the background executor, and the task's Operation is read
            // right away, before the task has necessarily run.
            EnqueueTask runnable = new EnqueueTask(this);
            workManagerImpl.getTaskExecutor().executeOnBackgroundThread(runnable);
            operation = runnable.getOperation();
        } else {
            LogTags.get().warning(TAG, "Already enqueued work ids (" + TextUtils.join(", ", ids) + ")");
        }
        return operation;
    }

    @NonNull
    public ExistingWorkPolicy getExistingWorkPolicy() {
        return existingWorkPolicy;
    }

    @NonNull
    public List<String> getIds() {
        return ids;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public List<WorkContinuationImpl> getParents() {
        return parents;
    }

    @NonNull
    public List<? extends WorkRequest> getWork() {
        return work;
    }

    @NonNull
    public WorkManagerCore getWorkManagerImpl() {
        return workManagerImpl;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public boolean hasCycles() {
        // Starts from an empty visited set, which the search fills and empties as it recurses.
        return hasCycle(this, new HashSet<String>());
    }

    public boolean isEnqueued() {
        return enqueued;
    }

    public void markEnqueued() {
        enqueued = true;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private static boolean hasCycle(@NonNull WorkContinuationImpl continuation,
                                    @NonNull Set<String> visited) {
        // visited holds the ids on the path from the starting continuation up to this one; if any
        // of them appears among this node's direct parent ids, some request depends on itself.
        visited.addAll(continuation.getIds());
        Set<String> prerequisites = prerequisiteIds(continuation);
        for (String id : visited) {
            if (prerequisites.contains(id)) {
                return true;
            }
        }

        List<WorkContinuationImpl> parents = continuation.getParents();
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuationImpl parent : parents) {
                if (hasCycle(parent, visited)) {
                    return true;
                }
            }
        }

        // Backtracks so this branch's ids do not trip a sibling branch; for example, a diamond
        // where two parents share one ancestor is not reported as a cycle.
        visited.removeAll(continuation.getIds());
        return false;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static Set<String> prerequisiteIds(@NonNull WorkContinuationImpl continuation) {
        Set<String> result = new HashSet<>();
        List<WorkContinuationImpl> parents = continuation.getParents();
        if (parents != null && !parents.isEmpty()) {
            for (WorkContinuationImpl parent : parents) {
                result.addAll(parent.getIds());
            }
        }
        return result;
    }
}

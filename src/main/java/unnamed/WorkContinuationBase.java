package unnamed;

import androidx.annotation.NonNull;
import androidx.work.Operation;

/**
 * A chain of work that is enqueued as one piece (the background-work library's continuation; its
 * chaining and status calls have no caller here).
 */
public abstract class WorkContinuationBase {

    /** Enqueues the chain; the operation tells when that is done and whether it worked. */
    @NonNull
    public abstract Operation enqueue();
}

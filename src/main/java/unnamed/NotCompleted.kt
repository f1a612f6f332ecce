package unnamed

/** Marks a job state that has not completed yet. */
internal interface NotCompleted

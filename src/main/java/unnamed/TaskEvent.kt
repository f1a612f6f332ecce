package unnamed

/** A task the SKT camera engine runs (ISktCamera.execute) and reports on (ITaskObserver); no line of the tree names one. */
class TaskEvent

package unnamed;

/** When a task started and ended running, in ms since the epoch; 0 while not yet set. */
public class TaskTimes {
    public volatile long startTime;
    public volatile long endTime;

    public long cost() {
        return endTime >= startTime ? endTime - startTime : 0;
    }
}

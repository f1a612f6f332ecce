package unnamed;

/** Takes the result of one network check. */
public interface ResultReceiver {
    void deliver(NetworkCheckResult result);
}

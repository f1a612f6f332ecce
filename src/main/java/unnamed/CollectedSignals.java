package unnamed;

/** What one collection of signals ends with: the last failure, if any. */
public class CollectedSignals {
    private String failure;

    public void setFailure(String failure) {
        this.failure = failure;
    }
}

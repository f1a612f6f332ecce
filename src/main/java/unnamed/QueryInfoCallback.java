package unnamed;

/** Ends one placement's signal request: the signal is stored, or the failure kept; either way the group counts it. */
public class QueryInfoCallback<T> {
    private final SignalsGroup group;
    private final SignalsStorage<T> storage;
    private final CollectedSignals signals;

    public QueryInfoCallback(SignalsGroup group, SignalsStorage<T> storage, CollectedSignals signals) {
        this.group = group;
        this.storage = storage;
        this.signals = signals;
    }

    public void onSuccess(String placementId, T signal) {
        storage.put(placementId, signal);
        group.leave();
    }

    public void onFailure(String error) {
        signals.setFailure(error);
        group.leave();
    }
}

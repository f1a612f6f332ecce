package unnamed;

import android.content.Context;

/** Collects an ad network's signals for an ad format, without or with a placement id. */
public abstract class BaseSignalsCollector {
    public abstract void collectSignals(Context context, AdUnitFormat adFormat, SignalsGroup group, CollectedSignals signals);

    public abstract void collectSignals(Context context, String placementId, AdUnitFormat adFormat, SignalsGroup group, CollectedSignals signals);

    /** The request failed: the collection keeps the reason and the group counts the request finished. */
    protected void reportFailure(String error, SignalsGroup group, CollectedSignals signals) {
        signals.setFailure(error);
        group.leave();
    }
}

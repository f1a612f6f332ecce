/*
 * Gathers Google Mobile Ads query-info signals for one placement and hands them to the listeners.
 * The variant without a placement id reports failure at once. The other builds a default AdRequest
 * and lets QueryInfo.generate call back into a PlacementQueryInfoCallback. That callback wraps a
 * QueryInfoCallback holding the listeners and the shared storage.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.signals.ISignalsCollector;

/**
 * Collects GMA query info signals for a placement.
 */
public class GmaSignalCollector extends BaseSignalsCollector implements ISignalsCollector {

    private SignalsStorage<QueryInfo> queryInfoProvider;

    public GmaSignalCollector(SignalsStorage<QueryInfo> queryInfoProvider) {
        this.queryInfoProvider = queryInfoProvider;
    }

    @Override
    public void collectSignals(Context context, AdUnitFormat adFormat, SignalsGroup isListener, CollectedSignals loadListener) {
        reportFailure("GMA v2000 - SCAR signal retrieval without a placementId not relevant", isListener, loadListener);
    }

    @Override
    public void collectSignals(Context context, String placementId, AdUnitFormat adFormat, SignalsGroup isListener, CollectedSignals loadListener) {
        // A request built with default options and no targeting.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The result arrives asynchronously through the callback chain, not as a return value.
        QueryInfo.generate(
            context,
            toAdFormat(adFormat),
            adRequest,
            new PlacementQueryInfoCallback(placementId,
                new QueryInfoCallback<>(isListener, queryInfoProvider, loadListener)));
    }

    public AdFormat toAdFormat(AdUnitFormat format) {
        switch (format) {
            case BANNER:
                return AdFormat.BANNER;
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            // Any format not listed is requested as a banner; a null format makes the switch
            // throw.
            default:
                return AdFormat.BANNER;
        }
    }
}

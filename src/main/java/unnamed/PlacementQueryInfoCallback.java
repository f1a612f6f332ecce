package unnamed;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/** Hands a query's result to its request's callback under the placement it was made for. */
public class PlacementQueryInfoCallback extends QueryInfoGenerationCallback {
    private final String placementId;
    private final QueryInfoCallback<QueryInfo> callback;

    public PlacementQueryInfoCallback(String placementId, QueryInfoCallback<QueryInfo> callback) {
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        callback.onSuccess(placementId, queryInfo);
    }

    @Override
    public void onFailure(String error) {
        callback.onFailure(error);
    }
}

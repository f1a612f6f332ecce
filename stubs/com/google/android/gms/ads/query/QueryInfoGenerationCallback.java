// Stands in for Google Mobile Ads' query-info callback (that SDK is not served by Maven Central).
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public abstract void onSuccess(QueryInfo queryInfo);

    public abstract void onFailure(String error);
}

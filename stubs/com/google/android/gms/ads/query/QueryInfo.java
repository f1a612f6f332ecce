// Stands in for Google Mobile Ads' query info (that SDK is not served by Maven Central; ads get
// stand-ins): the signal string an ad query carries. Nothing here generates one: no ad is served.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /** No ad is served, so a query is never made: the callback is told so. */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        callback.onFailure("no ad: ads are not served");
    }
}

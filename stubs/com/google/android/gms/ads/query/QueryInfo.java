// Stands in for Google Mobile Ads' query info (that SDK is not served by Maven Central; ads get
// stand-ins): the signal string an ad query carries. Nothing here generates one: no ad is served.
package com.google.android.gms.ads.query;

public class QueryInfo {
    private final String query;

    public QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}

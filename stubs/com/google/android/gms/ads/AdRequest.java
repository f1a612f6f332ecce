// Stands in for Google Mobile Ads' ad request (that SDK is not served by Maven Central; ads get stand-ins): a request with nothing set.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stands in for Google Mobile Ads' ad formats (that SDK is not served by Maven Central; ads get stand-ins).
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}

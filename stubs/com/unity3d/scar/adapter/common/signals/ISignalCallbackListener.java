// Stands in for the Unity Ads SCAR adapter's signal listener (that SDK is not served by any registry).
package com.unity3d.scar.adapter.common.signals;

public interface ISignalCallbackListener {
    /** A signal was collected for an ad format: its query string and the raw query object. */
    void a(String adFormat, String query, Object queryInfo);

    void onFailure(String error);
}

// Stands in for the Unity Ads SCAR adapter's error type (that SDK is not served by any registry).
package com.unity3d.scar.adapter.common;

public interface IUnityAdsError {
    int getCode();

    String getDescription();

    String getDomain();
}

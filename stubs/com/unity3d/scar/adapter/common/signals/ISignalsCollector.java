// Stands in for the Unity Ads SCAR adapter's signal collector type (that SDK is not served by any registry).
package com.unity3d.scar.adapter.common.signals;

public interface ISignalsCollector {
}

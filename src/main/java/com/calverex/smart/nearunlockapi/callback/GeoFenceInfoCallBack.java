package com.calverex.smart.nearunlockapi.callback;

/** The answer of NearUnlockService.fetchGeoFenceInfo; no caller names a member. */
public interface GeoFenceInfoCallBack {
}

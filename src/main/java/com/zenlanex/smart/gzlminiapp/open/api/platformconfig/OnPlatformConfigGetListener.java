package com.zenlanex.smart.gzlminiapp.open.api.platformconfig;

/** Told when a mini app's platform configuration request ends; the flag says whether a cached one was there. */
public interface OnPlatformConfigGetListener {
    void onFailure(boolean hasCache);

    void onSuccess(boolean hasCache);
}

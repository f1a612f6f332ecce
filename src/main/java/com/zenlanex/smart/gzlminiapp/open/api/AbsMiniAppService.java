package com.zenlanex.smart.gzlminiapp.open.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BaseService;

/**
 * The mini app container: opens a mini app by its route ({@code miniApp?...}) over the given
 * activity, with an opening animation type and the icon shown while it loads.
 */
public abstract class AbsMiniAppService extends BaseService {
    public abstract void openMiniAppWithAnimationType(@NonNull Activity activity, @NonNull String url,
                                                      int animationType, @Nullable String iconUri);
}

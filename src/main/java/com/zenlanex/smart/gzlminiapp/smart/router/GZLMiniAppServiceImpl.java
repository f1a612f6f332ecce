package com.zenlanex.smart.gzlminiapp.smart.router;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.thingmodule_annotation.ThingService;
import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppService;

import unnamed.Router;

/**
 * The mini app container's service: a mini app's route ({@code miniApp?...}) is opened over the
 * activity, its loading page taking the animation type and the icon given.
 */
@ThingService
public class GZLMiniAppServiceImpl extends AbsMiniAppService {
    @Override
    public void openMiniAppWithAnimationType(@NonNull Activity activity, @NonNull String url, int animationType,
                                             @Nullable String iconUri) {
        Bundle extras = new Bundle();
        extras.putInt("animationType", animationType);
        extras.putString("launchIcon", iconUri);
        Router.open(Router.build(activity, url, extras));
    }
}

package com.zenlanex.smart.gzlminiapp.core.api.lifecycle;

import androidx.annotation.Nullable;

import unnamed.PluginClient;

/** Told of a mini app container's lifecycle: the container (its plug-in caller) is destroyed. */
public interface OnMiniAppLifecycleListener {
    void onDestroy(@Nullable PluginClient client);
}

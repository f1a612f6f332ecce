/*
 * Every method takes the same four arguments, and any of them may be null. That includes the flag,
 * a boxed Integer rather than an int, so an implementation must check it before unboxing. The
 * caller, not this interface, chooses which method a url reaches.
 */
package com.zenlanex.smart.gzlminiapp.smart_api.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/** Opens, for the mini app container, each kind of route a mini app asks the app for. */
public interface OnRouterListener {
    void routeDebugSetting(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag);

    void routeMiniApp(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag);

    void routeBundle(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag);

    void routeAddIdeMiniApp(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag);

    void routeUrl(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag);

    void routeScheme(@Nullable Context context, @Nullable String url, @Nullable Bundle bundle, @Nullable Integer flag);
}

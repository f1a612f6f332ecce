package com.zenlanex.smart.gzlminiapp.core.api.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

/** Told when one of the app's pages stops or is destroyed. */
public interface OnApplicationStatusChangedListener {
    void onActivityStopped(@NonNull Activity activity);

    void onActivityDestroyed(@NonNull Activity activity);
}

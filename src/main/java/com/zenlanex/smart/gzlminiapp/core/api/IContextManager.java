package com.zenlanex.smart.gzlminiapp.core.api;

import android.app.Activity;
import android.content.Context;

/** Holds the page a mini app shows on. */
public interface IContextManager {
    Activity getCurrentActivity();

    void attachContext(Context context);
}

package com.zenlanex.smart.gzlminiapp.core.api;

import java.util.Map;

/** A mini app's life: shown, hidden, paused, resumed, unloaded, closed. */
public interface ILifeCycle {
    void onAppShow(Map<String, Object> options);

    void onAppHide();

    void onAppPause();

    void onAppResume();

    void onAppUnload();

    void onAppClose();

    boolean isUnloaded();
}

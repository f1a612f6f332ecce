package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** The developer IDE built the debugged mini app anew (IDEDebugHotReloadModel). */
public interface IDEDebugHotReloadEvent {
    ThingLiveData<IDEDebugHotReloadModel> hotReload();
}

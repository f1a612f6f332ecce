package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A mini app closed (MiniAppManager.notifyClose). */
public interface MiniAppCloseEvent {
    ThingLiveData<MiniAppCloseModel> a();
}

package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A hosted mini app is to load again (its pages drop their render view and reopen). */
public interface MiniAppExternalRestartEvent {
    ThingLiveData<MiniAppExternalRestartModel> a();
}

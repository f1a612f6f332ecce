package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A device panel mini app's pages are to close (a device panel's container page closes on it). */
public interface MiniAppPanelCloseEvent {
    ThingLiveData<MiniAppPanelCloseModel> a();
}

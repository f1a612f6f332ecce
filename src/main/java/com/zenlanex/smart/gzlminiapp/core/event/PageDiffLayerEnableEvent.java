package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A page's diff layer (native views under its web view) was turned on or off. */
public interface PageDiffLayerEnableEvent {
    ThingLiveData<PageDiffLayerEnableModel> diffLayerEnable();
}

package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** The loading page is to close: the mini app's first page is up. */
public interface LoadingPageCloseEvent {
    ThingLiveData<Object> loadingPageClose();
}

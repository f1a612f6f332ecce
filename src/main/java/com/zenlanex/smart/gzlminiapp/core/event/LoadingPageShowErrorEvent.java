package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A launch check failed: the loading page shows the error. */
public interface LoadingPageShowErrorEvent {
    ThingLiveData<LoadingPageShowErrorModel> loadingPageShowError();
}

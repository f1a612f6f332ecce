package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A tab-hosted mini app redirects to a page. */
public interface TabMiniAppRedirectToEvent {
    ThingLiveData<TabMiniAppRedirectToModel> a();
}

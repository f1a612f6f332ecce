package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A tab-hosted mini app relaunches onto a page. */
public interface TabMiniAppRelaunchEvent {
    ThingLiveData<TabMiniAppRelaunchModel> a();
}

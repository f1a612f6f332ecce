/*
 * Names the live-data channel that observers watch for GZLPreFetchEventBean arrivals.
 */
package com.zenlanex.smart.gzlminiapp.core.api.prefetch;

import com.calverex.android.eventbus.ThingLiveData;

/** A prefetched answer arrived. */
public interface EventDefineOfGZLPreFetchEvent {
    ThingLiveData<GZLPreFetchEventBean> preFetchEvent();
}

package com.zenlanex.smart.gzlminiapp.core.event;

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.calverex.android.eventbus.ThingLiveData;

/** A mini app's info, sent once the container has it (the loading page shows its icon). */
public interface UpdateMiniAppInfoEvent {
    ThingLiveData<MiniAppInfo> a();
}

package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** The debugged mini app was closed on the phone: the IDE is told (IDEDebugAppCloseModel). */
public interface IDEDebugAppCloseEvent {
    ThingLiveData<IDEDebugAppCloseModel> appClose();
}

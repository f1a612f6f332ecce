package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** The developer IDE closed its debug session (IDEDebugIdeCloseModel). */
public interface IDEDebugIdeCloseEvent {
    ThingLiveData<IDEDebugIdeCloseModel> ideClose();
}

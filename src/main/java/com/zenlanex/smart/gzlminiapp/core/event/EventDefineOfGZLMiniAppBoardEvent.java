package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** A mini app's "more" board: a red dot was added or removed (its key). */
public interface EventDefineOfGZLMiniAppBoardEvent {
    ThingLiveData<String> redBotChanged();
}

package com.zenlanex.smart.gzlminiapp.widget.event;

import com.calverex.android.eventbus.ThingLiveData;

import unnamed.WidgetContent;

public interface EventDefineOfGZLInnerLifeEvent {
    ThingLiveData<WidgetContent> getLiveData();
}

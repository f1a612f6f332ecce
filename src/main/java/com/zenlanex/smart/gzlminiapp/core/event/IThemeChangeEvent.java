package com.zenlanex.smart.gzlminiapp.core.event;

import com.calverex.android.eventbus.ThingLiveData;

/** The app's theme changed to dark or light. */
public interface IThemeChangeEvent {
    ThingLiveData<ThemeChangeModel> themeChanged();
}

package com.calverex.smart.rnplugin.trctcountryselectmanager;

import com.facebook.react.bridge.Callback;

/** The country choice module as a panel's JavaScript calls it: show the country list, answer the chosen country. */
public interface ITRCTCountrySelectManagerSpec {
    void show(Callback callback);
}

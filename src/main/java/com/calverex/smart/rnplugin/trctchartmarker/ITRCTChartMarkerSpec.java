package com.calverex.smart.rnplugin.trctchartmarker;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;

/** The chart marker view (a T) as a panel's JavaScript sets it. */
public interface ITRCTChartMarkerSpec<T extends View> {
    void setOffset(View view, ReadableMap map);
}

/*
 * Registers a React Native view manager that builds ChartMarkerView instances and applies the
 * "offset" prop as x and y floats; createViewInstance records the context that
 * getReactApplicationContext later returns.
 */
package com.calverex.smart.rnplugin.trctchartmarker;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.ChartMarkerView;

public class TRCTChartMarkerManager extends SimpleViewManager<ChartMarkerView>
        implements ITRCTChartMarkerSpec<ChartMarkerView> {
    public static final String REACT_CLASS = "TYRCTChartMarker";
    /**
     * Stays null until the first view is created, then holds the context of the most recent one.
     */
    private ReactContext mReactContext;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    public ReactContext getReactApplicationContext() {
        return mReactContext;
    }


    @ReactProp(name = "offset")
    public void setOffset(View view, ReadableMap map) {
        // Casts the generic View and delegates to the ChartMarkerView overload.
        setOffset(((ChartMarkerView) view), map);
    }

    @Override
    protected ChartMarkerView createViewInstance(ThemedReactContext reactContext) {
        mReactContext = reactContext;
        return new ChartMarkerView(reactContext);
    }

    @ReactProp(name = "offset")
    public void setOffset(ChartMarkerView view, ReadableMap value) {
        // Reads the map's "x" and "y" doubles and narrows each to float.
        view.setOffset((float) value.getDouble("x"), (float) value.getDouble("y"));
    }

}

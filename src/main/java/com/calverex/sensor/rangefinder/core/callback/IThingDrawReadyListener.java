package com.calverex.sensor.rangefinder.core.callback;

import com.calverex.sensor.rangefinder.core.IThingDrawInfo;

/** Told once the canvas has been laid out and can take items. */
public interface IThingDrawReadyListener {
    void onReady(IThingDrawInfo canvasDataInfo);
}

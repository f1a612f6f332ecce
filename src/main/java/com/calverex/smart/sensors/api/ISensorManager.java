package com.calverex.smart.sensors.api;

/** An analytics event manager (ISensorsService.createSensorManager); no caller names a member. */
public interface ISensorManager {
}

package com.calverex.smart.sensors.api;

import android.content.Context;

/** Hands out the analytics event managers ("sensors"), one per server URL and environment. */
public interface ISensorsService {
    ISensorManager createSensorManager(Context context, String analyticsUrl, int env);
}

/*
 * Supplies the concrete sensor manager for the service layer: createSensorManager builds a
 * SensorManagerImpl from the given context, analytics URL and environment value.
 */
package com.calverex.smart.sensors;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calverex.smart.sensors.api.AbsSensorsService;
import com.calverex.smart.sensors.api.ISensorManager;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.SensorManagerImpl;

@ThingService
public class SensorsService extends AbsSensorsService {
    @Override
    public ISensorManager createSensorManager(@NonNull Context context, @NonNull String analyticsUrl, int env) {
        // Each call makes a new instance; nothing is cached here.
        return new SensorManagerImpl(context, analyticsUrl, env);
    }
}

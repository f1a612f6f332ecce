package com.calverex.smart.scene.device.datapoint.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; BaseDeviceConditionDetailActivity.inject() casts that component to it. */
@OriginatingElement(topLevelClass = DeviceConditionDetailActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface DeviceConditionDetailActivity_GeneratedInjector {
    void injectDeviceConditionDetailActivity(DeviceConditionDetailActivity activity);
}

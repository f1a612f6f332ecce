package com.calverex.smart.scene.device.choose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the activity component; Hilt_DeviceChooseActivity.inject() casts that component to it. */
@OriginatingElement(topLevelClass = DeviceChooseActivity.class)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface DeviceChooseActivity_GeneratedInjector {
    void injectDeviceChooseActivity(DeviceChooseActivity activity);
}

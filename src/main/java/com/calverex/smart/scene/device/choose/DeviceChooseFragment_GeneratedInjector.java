package com.calverex.smart.scene.device.choose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the fragment component; Hilt_DeviceChooseFragment's inject() casts that component to it. */
@OriginatingElement(topLevelClass = DeviceChooseFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface DeviceChooseFragment_GeneratedInjector {
    void injectDeviceChooseFragment(DeviceChooseFragment fragment);
}

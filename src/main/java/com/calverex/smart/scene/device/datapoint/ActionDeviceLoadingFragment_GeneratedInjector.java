package com.calverex.smart.scene.device.datapoint;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the fragment component; Hilt_ActionDeviceLoadingFragment's inject() casts that component to it. */
@OriginatingElement(topLevelClass = ActionDeviceLoadingFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface ActionDeviceLoadingFragment_GeneratedInjector {
    void injectActionDeviceLoadingFragment(ActionDeviceLoadingFragment fragment);
}

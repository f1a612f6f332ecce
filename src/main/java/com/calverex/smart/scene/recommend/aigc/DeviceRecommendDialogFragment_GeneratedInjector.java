package com.calverex.smart.scene.recommend.aigc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point cast from generatedComponent() to inject the device recommendation dialog.
 */
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = DeviceRecommendDialogFragment.class)
@GeneratedEntryPoint
public interface DeviceRecommendDialogFragment_GeneratedInjector {
    void injectFragment(DeviceRecommendDialogFragment fragment);
}

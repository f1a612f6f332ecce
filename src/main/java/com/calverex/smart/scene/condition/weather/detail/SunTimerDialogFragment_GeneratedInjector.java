package com.calverex.smart.scene.condition.weather.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the fragment component; Hilt_SunTimerDialogFragment's inject() casts that component to it. */
@OriginatingElement(topLevelClass = SunTimerDialogFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SunTimerDialogFragment_GeneratedInjector {
    void injectSunTimerDialogFragment(SunTimerDialogFragment fragment);
}

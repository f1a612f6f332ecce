package com.calverex.smart.scene.condition.weather.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Hilt installs this entry point in the Fragment component; Hilt_WeatherEnumFragment.inject() casts to it. */
@OriginatingElement(topLevelClass = WeatherEnumFragment.class)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface WeatherEnumFragment_GeneratedInjector {
    void injectWeatherEnumFragment(WeatherEnumFragment weatherEnumFragment);
}
